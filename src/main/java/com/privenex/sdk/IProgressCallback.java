package com.privenex.sdk;

/** The host app shows progress itself: start (true) and end (false) of a step. */
public interface IProgressCallback {
    enum CALLBACK_PROGRESS_TYPE { OPEN }

    void onProgressCallback(CALLBACK_PROGRESS_TYPE type, boolean start);
}
