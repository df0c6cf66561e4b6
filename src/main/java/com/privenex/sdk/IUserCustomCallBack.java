package com.privenex.sdk;

/** The host app hears office events. */
public interface IUserCustomCallBack {
    enum CALLBACK_TYPE { DESTORY }

    void customCallBack(CALLBACK_TYPE type);
}
