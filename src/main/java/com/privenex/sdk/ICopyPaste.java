package com.privenex.sdk;

/** The host app hears copy, paste and selection. */
public interface ICopyPaste {
    /** What the host calls back when it lets a paste go on. */
    interface CallBackListener {
        void performPaste();
    }

    void afterCopy(String text, String contentsDir);
    void afterSelection(String text);
    /** A paste is asked for; the host calls listener.performPaste() to let it run. */
    void beforePaste(CallBackListener listener);
    /** A paste ran, with the clipboard text it used. */
    void afterPaste(String text);
}
