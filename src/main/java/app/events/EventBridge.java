package app.events;

import android.content.Intent;
import android.net.Uri;

import app.dialog.LinkType;
import unnamed.IntMapper;

/**
 * Tells which LinkType an incoming intent carries. As an IntMapper it is the page indicator's
 * behaviour for documents other than type 2 (InfoTagSnackbar): it maps the engine's last draw
 * command to the indicator mode, 2 (page number) after a page move, 3 (zoom ratio) after a zoom,
 * else 1 (hidden).
 */
public final class EventBridge implements IntMapper {
    public static final String ACTION_ENROLL = "com.elrano.mobilecho.action.ENROLL";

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

    @Override
    public int map(int drawCommand) {
        switch (drawCommand) {
            case 11:
                return 2;
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 887:
                return 3;
            default:
                return 1;
        }
    }
}
