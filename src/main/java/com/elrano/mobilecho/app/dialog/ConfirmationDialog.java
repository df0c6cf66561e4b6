package com.elrano.mobilecho.app.dialog;

/**
 * The confirmation dialog (app.dialogs.AlertMessageDialog shows it): its host is told which button
 * answered it (DialogClickListener kind 16).
 */
public final class ConfirmationDialog {
    private ConfirmationDialog() {
    }

    /** The screen that shows confirmation dialogs and takes their answers (the main activity). */
    public interface ConfirmationListener {
    }
}
