package com.privenex.sdk;

/** The host app serves the document's bytes itself (memory open): transfers go through it. */
public interface ISecureFile {
    enum IFT_MODE { READ, SAVE }

    int prepareFileTransfer(IFT_MODE mode, String fileName);
    void endFileTransfer(IFT_MODE mode, String fileName);
    void IsExportPdf(boolean isPdf);
    long length(String fileName);
    String getFileNameForZeroBytePPT(String fileName);
    void sendStatusText(String text);
    void onError(String type);

    byte[] readFileData(String fileName) throws com.elrano.mobilecho.abl.core.ABLIOException;

    void saveFileData(String fileName, byte[] data, boolean isLast) throws com.elrano.mobilecho.abl.core.ABLIOException;
}
