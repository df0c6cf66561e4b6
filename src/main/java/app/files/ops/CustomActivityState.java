package app.files.ops;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.menu.NodeInfo;
import app.ui.UiHelpers;

import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity;

/**
 * The office viewer's custom screens (OfficeEventAdapter as IUserCustomActivity): the save-as
 * screen for the node the document was opened from, started from the activity that opened it.
 */
public final class CustomActivityState {
    /** What the custom screen is asked to show. */
    public static final class Options {
        public boolean showSaveAs;
    }

    public final Options options = new Options();
    public Activity activity;
    public NodeInfo nodeInfo;

    /** The save-as screen, with the node in the bundle it reads (NODE_INFO_BUNDLE). */
    public final Intent buildIntent() {
        Bundle nodeBundle = new Bundle();
        if (nodeInfo != null) {
            UiHelpers.writeNodeInfo(nodeBundle, nodeInfo);
        }
        return new Intent(activity, PolarisSaveAsActivity.class).putExtra("NODE_INFO_BUNDLE", nodeBundle);
    }
}
