package com.google.firebase.crashlytics.internal.common;

/**
 * Crashlytics' step that opens a new session on the background worker (DispatchRunnable case 14),
 * over the real CrashlyticsController, whose openSession is package-private in the library.
 */
public final class SessionOpener {
    public final CrashlyticsController controller;

    public SessionOpener(CrashlyticsController controller) {
        this.controller = controller;
    }

    public void openSession(Boolean onDemand, String sessionId) {
        controller.openSession(sessionId);
    }
}
