/*
 * Application subclass that stores itself in the shared static app on construction, so
 * getInstance() and BaseApplication.app return the instance built last.
 */
package com.elrano.mobilecho.app;

import app.camera.BaseSessionActivity;

import com.elrano.mobilecho.abl.app.BaseApplication;

public class AcronisAccessApplication extends BaseApplication
{
    /** The screen started last (BaseSessionActivity.onStart). */
    public BaseSessionActivity currentActivity;

    public AcronisAccessApplication()
    {
        app = this;
    }

    public static AcronisAccessApplication getInstance() {
        return app;
    }
}
