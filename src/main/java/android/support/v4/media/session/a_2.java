package android.support.v4.media.session;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.Map;
import java.util.WeakHashMap;

import app.enrollment.ProgressDialogFragment;
import app.menu.MenuNode;
import app.menu.NodeInfo;

/**
 * The app's merged static helpers: progress dialogs, short messages, layout checks, node
 * arguments, sizes and a few library shortcuts (Kotlin stdlib, AndroidX core).
 */
public final class a_2 {
    private static final String PROGRESS_TAG = "progress_dialog";
    private static final String KEY_NODE_ID = "node_id";
    private static final String KEY_PARENT_ID = "parent_node_id";
    private static final String KEY_NODE_NAME = "node_name";

    /** Progress dialogs added but maybe not yet executed, so a quick hide still finds them. */
    private static final Map<FragmentManager, DialogFragment> shownProgress = new WeakHashMap<>();

    private a_2() {
    }

    // ---- progress -------------------------------------------------------------------------

    private static void showProgress(FragmentManager fm, String message, boolean finishOwner) {
        if (fm.isDestroyed()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putBoolean("FINISH_OWNER_ACTIVITY", finishOwner);
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        Fragment old = progressOf(fm);
        if (old != null) {
            ft.remove(old);
        }
        ft.add(dialog, PROGRESS_TAG).commitAllowingStateLoss();
        shownProgress.put(fm, dialog);
    }

    private static Fragment progressOf(FragmentManager fm) {
        Fragment found = fm.findFragmentByTag(PROGRESS_TAG);
        return found != null ? found : shownProgress.get(fm);
    }

    private static void hideProgress(FragmentManager fm) {
        Fragment progress = progressOf(fm);
        shownProgress.remove(fm);
        if (progress instanceof DialogFragment && !fm.isDestroyed()) {
            ((DialogFragment) progress).dismissAllowingStateLoss();
        }
    }

    /** Shows the activity's progress dialog; cancelling it finishes the activity when finishOwner. */
    public static void X(FragmentActivity activity, String message, boolean finishOwner) {
        showProgress(activity.getSupportFragmentManager(), message, finishOwner);
    }

    /** X with defaults: bit 1 of mask leaves out the message, bit 2 keeps finishOwner at true. */
    public static void a0(FragmentActivity activity, int mask) {
        X(activity, null, (mask & 2) != 0);
    }

    public static void C(FragmentActivity activity) {
        hideProgress(activity.getSupportFragmentManager());
    }

    /** A fragment's progress is its activity's; it never finishes the activity. */
    public static void W(Fragment fragment, String message) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            X(activity, message, false);
        }
    }

    public static void Z(Fragment fragment) {
        W(fragment, null);
    }

    public static void B(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            C(activity);
        }
    }

    /** A dialog fragment's progress sits in its own child manager, above the dialog. */
    public static void V(Fragment dialogFragment, String message) {
        if (dialogFragment.isAdded()) {
            showProgress(dialogFragment.getChildFragmentManager(), message, false);
        }
    }

    public static void Y(Fragment dialogFragment) {
        V(dialogFragment, null);
    }

    public static void A(Fragment dialogFragment) {
        if (dialogFragment.isAdded()) {
            hideProgress(dialogFragment.getChildFragmentManager());
        }
    }

    // ---- messages -------------------------------------------------------------------------

    public static void g0(Fragment fragment, int messageId) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
        }
    }

    public static void h0(Fragment fragment, String message) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    // ---- layout checks --------------------------------------------------------------------

    /** Large screens (tablets) get dialogs and a fixed side panel instead of full screens. */
    public static boolean H(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean G(Fragment fragment) {
        return H(fragment.requireContext());
    }

    public static boolean F(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---- nodes ----------------------------------------------------------------------------

    public static NodeInfo s(ABLDeviceNode node) {
        return new NodeInfo(node.name, node.nodeId, node.parentNodeId);
    }

    /** Reads the node written by T. */
    public static NodeInfo r(Bundle bundle) {
        String name = bundle.getString(KEY_NODE_NAME);
        return new NodeInfo(name == null ? "" : name, bundle.getLong(KEY_NODE_ID), bundle.getLong(KEY_PARENT_ID));
    }

    public static void T(Bundle bundle, NodeInfo nodeInfo) {
        bundle.putLong(KEY_NODE_ID, nodeInfo.id);
        bundle.putLong(KEY_PARENT_ID, nodeInfo.parentId);
        bundle.putString(KEY_NODE_NAME, nodeInfo.name);
    }

    /** Side-menu entries are the top-level nodes, children of root 0. */
    public static NodeInfo J(MenuNode menuNode) {
        return new NodeInfo(menuNode.getName(), menuNode.getId(), 0L);
    }

    // ---- library shortcuts ----------------------------------------------------------------

    /** The app's integer array resource, boxed (for indexOf). */
    public static Integer[] n(int arrayId) {
        return kotlin.collections.ArraysKt.toTypedArray(android.app.ActivityThread.currentApplication().getResources().getIntArray(arrayId));
    }

    /** The app's string array resource. */
    public static String[] w(int arrayId) {
        return android.app.ActivityThread.currentApplication().getResources().getStringArray(arrayId);
    }

    /** The last element of the progression start..end by step (Kotlin's progression rule). */
    public static int v(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
