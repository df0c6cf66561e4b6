package G2;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

/**
 * Stands in for Crashlytics NDK's per-session file provider (NativeSessionFileProvider) under the
 * names app.crash.AppHelper (kind 0, over a SessionFileSet) gives its files.
 */
public interface DirectoryProvider {
    File getTempDirectory();

    File getExportDirectory();

    File getReportsDirectory();

    File getLogDirectory();

    File getFilesDirectory();

    File getCacheDirectory();

    CrashlyticsReport.ApplicationExitInfo getRepository();
}
