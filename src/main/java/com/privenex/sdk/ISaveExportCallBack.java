package com.privenex.sdk;

/** The host app hears finished saves and exports, with their outcome. */
public interface ISaveExportCallBack {
    void OnSave(boolean success, String docPath, String filePath, boolean saveAndFinish);
    void OnExport(boolean success, String docPath, String filePath);
}
