package com.privenex.sdk;

/** The host app hears the office going to the background and coming back. */
public interface IOfficeResume {
    void onOfficeResume();
    void onOfficePause();
}
