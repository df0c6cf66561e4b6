package com.elrano.mobilecho.app.activity.interfaces;

/** The screen that hosts the password fragments and is told when the password was changed (the main activity). */
public interface OnPasswordChangedListener {
}
