/*
 * Holds the three switches of the crash-reporting settings' features part; all are final, so they
 * are fixed at construction.
 */
package app.parser;

/** The "features" part of the crash-reporting settings. */
public final class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
