package nativecrash;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Crashlytics NDK's native component (CrashlyticsNativeComponent) under the names
 * app.crash.NdkCrashSession gives it: per-session files, whether crash data is pending, and the
 * session start that installs the native handler.
 */
public interface NativeComponent {
    NativeSessionFileProvider getSessionFiles(String sessionId);

    boolean hasPendingSession();

    boolean hasCrashFiles(String sessionId);

    void beginSession(String sessionId, String reportMetadataString, long sessionStartTime, StaticSessionData settingsProvider);
}
