package app.crash;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Crashlytics NDK's native component controller as NdkCrashSession uses it: the files kept for a
 * session, and the start of native crash handling for a new session (false when it fails).
 */
public interface FileStore {
    SessionFileSet getSessionFileSet(String sessionId);

    boolean initialize(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData);
}
