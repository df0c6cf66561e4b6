/*
 * Native crash component over a FileStore of per-session file sets. beginSession records the
 * session id under the instance lock and installs a NativeSessionInstaller for it only when
 * enabled. hasPendingSession then asks hasCrashFiles about that recorded id, and it gives false
 * until a session has begun. getSessionFiles wraps a session's file set in an AppHelper.
 */
package app.crash;

import data.ValueHolder;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import nativecrash.NativeComponent;
import nativecrash.NativeSessionFileProvider;

import java.io.File;

public final class NdkCrashSession implements NativeComponent {

    public final FileStore fileStore;
    public final boolean enabled;
    public String sessionId;

    public NdkCrashSession(FileStore fileStore, boolean enabled) {
        this.fileStore = fileStore;
        this.enabled = enabled;
    }

    @Override
    public final NativeSessionFileProvider getSessionFiles(String sessionId) {
        return new AppHelper(0, this.fileStore.getSessionFileSet(sessionId));
    }

    @Override
    public final boolean hasPendingSession() {
        final String sessionId = this.sessionId;
        return sessionId != null && hasCrashFiles(sessionId);
    }

    @Override
    public final boolean hasCrashFiles(String sessionId) {
        // True only when the report holder exists and either its file exists on disk or its other
        // value is non-null. A holder with a missing file and a null other gives false, and so
        // does a null holder.
        SessionFileSet files = this.fileStore.getSessionFileSet(sessionId);
        ValueHolder temp = files.report;
        boolean result = false;
        if (temp != null) {
            File file = (File) temp.file;
            if (file == null || !file.exists()) {
                if ((CrashlyticsReport.ApplicationExitInfo) temp.other == null) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }
    
    @Override
    public final void beginSession(String sessionId, String reportMetadataString,
                                   long sessionStartTime, StaticSessionData settingsProvider) {
        synchronized (this) {
            this.sessionId = sessionId;
            // The installer is built on every call, but install runs only when enabled; the
            // session id is recorded either way.
            NativeSessionInstaller task = new NativeSessionInstaller(this,
                    sessionId, reportMetadataString, sessionStartTime, settingsProvider);
            if (this.enabled) {
                task.install();
            }
        }
    }
}
