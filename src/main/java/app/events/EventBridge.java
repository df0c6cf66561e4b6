package app.events;

import android.content.Intent;
import android.net.Uri;

import app.dialog.LinkType;

/** Tells which LinkType an incoming intent carries. */
public final class EventBridge {
    public static final String ACTION_ENROLL = "com.acronis.cyberfiles.action.ENROLL";

    public static LinkType parseLinkType(Intent intent) {
        if (intent == null) return LinkType.NULL;
        String action = intent.getAction();
        if (ACTION_ENROLL.equals(action)) return LinkType.ENROLL;
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) return LinkType.IMPORT_FILE;
        Uri data = intent.getData();
        if (data == null || !Intent.ACTION_VIEW.equals(action)) return LinkType.NULL;
        String path = data.getPath();
        String lower = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".p12") || lower.endsWith(".pfx")) return LinkType.CERTIFICATE;
        return LinkType.OPEN_FILE;
    }

    /** parseLinkType under the name the first-run screen calls. */
    public static LinkType parseLink(Intent intent) {
        return parseLinkType(intent);
    }
}
