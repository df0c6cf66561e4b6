package com.privenex.sdk;

/** The host app hears a finished save. */
public interface ISaveCallBack {
    void OnSave(String filePath, boolean saveAndFinish);
}
