/*
 * Static helpers for node grouping: a visibility test by node type, and the minimum server version
 * together with the pattern used to parse version strings.
 */
package app.nodes;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.regex.Pattern;

public final class NodeUtils {

    public static final int[] minimumVersion = {7, 0, 3};
    /**
     * Accepts three dot-separated numbers, optionally followed by a non-digit and any text, such
     * as 7.0.3 or 7.0.3-rc; groups 1 to 3 hold the three numbers.
     */
    public static final Pattern versionPattern =
            Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:\\D.*)?");

    /**
     * Visible means the type lies outside 11 through 16; e.g. type 10 is visible, type 13 is not.
     */
    public static boolean isNodeVisible(final ABLDeviceNode node) {
        final int type = node.type;
        return (type != 11)
                && (type != 12)
                && (type != 13)
                && (type != 14)
                && (type != 15)
                && (type != 16);
    }
}
