package com.google.firebase.crashlytics.ndk;

import android.util.Log;

import app.crash.NdkCrashSession;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Crashlytics NDK's session installer that NdkCrashSession.beginSession builds: a() starts native
 * crash handling for the session through the session's FileStore.
 */
public final class b_2 {
    public final NdkCrashSession session;
    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;
    public final StaticSessionData sessionData;

    public b_2(NdkCrashSession session, String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData) {
        this.session = session;
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionData = sessionData;
    }

    public final void a() {
        Log.d("FirebaseCrashlytics", "Initializing native session: " + sessionId);
        if (!session.fileStore.initialize(sessionId, generator, startedAtSeconds, sessionData)) {
            Log.w("FirebaseCrashlytics", "Failed to initialize Crashlytics NDK for session " + sessionId);
        }
    }
}
