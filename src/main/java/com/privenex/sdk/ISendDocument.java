package com.privenex.sdk;

/** The host app sends a document itself. */
public interface ISendDocument {
    void onClickSendDocument(String filePath);
}
