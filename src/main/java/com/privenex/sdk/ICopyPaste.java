package com.privenex.sdk;

/** The host app hears copy, paste and selection. */
public interface ICopyPaste {
    void afterCopy(String text, String contentsDir);
    void afterSelection(String text);
}
