package com.privenex.sdk;

/** The host app hears "open in" and save steps. */
public interface ISecureCallBack {
    enum CALLBACK_TYPE { OPEN_IN, SAVE }

    void callISecure(CALLBACK_TYPE type);
}
