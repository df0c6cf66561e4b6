package nativecrash;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

/**
 * Stands in for Crashlytics NDK's per-session file provider (NativeSessionFileProvider; the
 * library's current one has other files) as app.crash.AppHelper (kind 0, over a SessionFileSet)
 * gives its files.
 */
public interface NativeSessionFileProvider {
    File getMinidumpFile();

    File getSessionFile();

    File getBinaryImagesFile();

    File getLogFile();

    File getMetadataFile();

    File getUserFile();

    CrashlyticsReport.ApplicationExitInfo getApplicationExitInto();
}
