package com.privenex.sdk;

/** The host app hears why a document did not open; it returns whether the office shows its own dialog. */
public interface ILoadFail {
    enum LOAD_FAIL_TYPE { NONE, OPEN_FAIL, PASSWORD_DIFF, UNSUPPORTED_FILE, ALREADY_OPEN, ETC }

    boolean onLoadFail(LOAD_FAIL_TYPE type);
}
