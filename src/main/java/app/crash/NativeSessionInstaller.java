/*
 * Keeps the arguments for starting native crash handling of one session and hands them to the
 * session's file store when install runs. Debug and warning lines are logged under the Crashlytics
 * tag.
 */
package app.crash;

import android.util.Log;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Crashlytics NDK's session installer that NdkCrashSession.beginSession builds: install() starts
 * native crash handling for the session through the session's FileStore.
 */
public final class NativeSessionInstaller {
    public final NdkCrashSession session;
    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;
    public final StaticSessionData sessionData;

    public NativeSessionInstaller(NdkCrashSession session, String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData) {
        this.session = session;
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionData = sessionData;
    }

    public final void install() {
        // Logged before the attempt, so any failure warning below follows this line for the same
        // session id.
        Log.d("FirebaseCrashlytics", "Initializing native session: " + sessionId);
        // A false result is only logged; install neither throws nor retries.
        if (!session.fileStore.initialize(sessionId, generator, startedAtSeconds, sessionData)) {
            Log.w("FirebaseCrashlytics", "Failed to initialize Crashlytics NDK for session " + sessionId);
        }
    }
}
