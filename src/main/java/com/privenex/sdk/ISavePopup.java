package com.privenex.sdk;

/** The host app hears the answer to the save prompt. */
public interface ISavePopup {
    void onDone();
    void onCancel();
}
