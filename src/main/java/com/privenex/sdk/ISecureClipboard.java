package com.privenex.sdk;

/** The host app keeps the clipboard: text passes through it on copy/cut and on paste. */
public interface ISecureClipboard {
    String setBeforeCopyCut(String text);
    String setBeforePaste(String text);
    boolean hasContent();
}
