package app.net.errors;

import java.util.LinkedHashSet;

/**
 * Server addresses whose untrusted certificate the user chose to ignore for this run of the app
 * (kept in memory only, in the order they were added).
 */
public final class IgnoredServerStore {
    public static final LinkedHashSet ignoredServers = new LinkedHashSet();

    private IgnoredServerStore() {
    }
}
