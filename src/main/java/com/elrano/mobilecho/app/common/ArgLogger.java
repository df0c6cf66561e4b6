package com.elrano.mobilecho.app.common;

import androidx.lifecycle.D_2;

import async.dispatch.Event;

/** Posts a value, wrapped in a one-shot Event, on the given live data. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static void postEvent(Object value, D_2 liveData) {
        liveData.j(new Event(value));
    }
}
