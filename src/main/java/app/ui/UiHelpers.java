/*
 * Static screen helpers, mostly for one progress dialog per fragment manager, plus long toasts,
 * screen-size and orientation checks, node conversion to and from bundles, and reading the
 * application's array resources. Showing builds a ProgressDialogFragment, swaps it in for any
 * earlier one under the shared tag, and records it in shownProgress. Hiding finds the dialog by
 * tag, or else in that map, drops the map entry and dismisses it. The map covers the gap between
 * committing an add and the manager executing it.
 */
package app.ui;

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
 * The app's static screen helpers: progress dialogs, short messages, layout checks, node arguments
 * and the app's array resources.
 */
public final class UiHelpers {
    /**
     * The one tag both show and hide look up, so a manager holds at most one progress dialog.
     */
    private static final String PROGRESS_TAG = "progress_dialog";
    private static final String KEY_NODE_ID = "node_id";
    private static final String KEY_PARENT_ID = "parent_node_id";
    private static final String KEY_NODE_NAME = "node_name";

    /** Progress dialogs added but maybe not yet executed, so a quick hide still finds them. */
    private static final Map<FragmentManager, DialogFragment> shownProgress = new WeakHashMap<>();

    private UiHelpers() {
    }

    // ---- progress -------------------------------------------------------------------------

    private static void showProgressIn(FragmentManager fm, String message, boolean finishOwner) {
        // A destroyed manager can't take a new transaction, so showing there does nothing.
        if (fm.isDestroyed()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putBoolean("FINISH_OWNER_ACTIVITY", finishOwner);
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        // Removing the earlier dialog in the same transaction as the add keeps a single progress
        // dialog per manager.
        Fragment old = progressOf(fm);
        if (old != null) {
            ft.remove(old);
        }
        // The commit allows state loss, so showing still works after the state is saved. The add
        // runs later, so findFragmentByTag may not see it yet; the map entry on the next line
        // covers that.
        ft.add(dialog, PROGRESS_TAG).commitAllowingStateLoss();
        shownProgress.put(fm, dialog);
    }

    /**
     * The tag lookup sees added fragments, including ones the manager restored itself; the map
     * only knows dialogs shown here.
     */
    private static Fragment progressOf(FragmentManager fm) {
        Fragment found = fm.findFragmentByTag(PROGRESS_TAG);
        return found != null ? found : shownProgress.get(fm);
    }

    private static void hideProgressIn(FragmentManager fm) {
        Fragment progress = progressOf(fm);
        // The entry is dropped even when the manager is destroyed, so the map never keeps a dialog
        // once hide was asked.
        shownProgress.remove(fm);
        // instanceof is false for null, so hiding with no dialog shown does nothing.
        if (progress instanceof DialogFragment && !fm.isDestroyed()) {
            ((DialogFragment) progress).dismissAllowingStateLoss();
        }
    }

    /** Shows the activity's progress dialog; cancelling it finishes the activity when finishOwner. */
    public static void showProgress(FragmentActivity activity, String message, boolean finishOwner) {
        showProgressIn(activity.getSupportFragmentManager(), message, finishOwner);
    }

    public static void hideProgress(FragmentActivity activity) {
        hideProgressIn(activity.getSupportFragmentManager());
    }

    /** A fragment's progress is its activity's; it never finishes the activity. */
    public static void showProgress(Fragment fragment, String message) {
        // A detached fragment has no activity, and then nothing is shown.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            showProgress(activity, message, false);
        }
    }

    public static void showProgress(Fragment fragment) {
        showProgress(fragment, null);
    }

    public static void hideProgress(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            hideProgress(activity);
        }
    }

    /** A dialog fragment's progress sits in its own child manager, above the dialog. */
    public static void showProgressInDialog(Fragment dialogFragment, String message) {
        // getChildFragmentManager throws on a fragment that isn't attached, so a dialog not yet or
        // no longer added is skipped.
        if (dialogFragment.isAdded()) {
            showProgressIn(dialogFragment.getChildFragmentManager(), message, false);
        }
    }

    public static void showProgressInDialog(Fragment dialogFragment) {
        showProgressInDialog(dialogFragment, null);
    }

    public static void hideProgressInDialog(Fragment dialogFragment) {
        if (dialogFragment.isAdded()) {
            hideProgressIn(dialogFragment.getChildFragmentManager());
        }
    }

    // ---- messages -------------------------------------------------------------------------

    public static void showMessage(Fragment fragment, int messageId) {
        // A null context means the fragment is detached, and the message is dropped.
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showMessage(Fragment fragment, String message) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    // ---- layout checks --------------------------------------------------------------------

    /** Large screens (tablets) get dialogs and a fixed side panel instead of full screens. */
    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout: small 1, normal 2, large 3, xlarge 4.
        // Both large and xlarge pass the test below.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Fragment fragment) {
        return isLargeScreen(fragment.requireContext());
    }

    public static boolean isLandscape(Context context) {
        // Any orientation other than landscape, including undefined, counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---- nodes ----------------------------------------------------------------------------

    public static NodeInfo toNodeInfo(ABLDeviceNode node) {
        return new NodeInfo(node.name, node.nodeId, node.parentNodeId);
    }

    /** Reads the node written by writeNodeInfo. */
    public static NodeInfo readNodeInfo(Bundle bundle) {
        String name = bundle.getString(KEY_NODE_NAME);
        // A bundle with no node gives name "", and id and parent 0, because getLong defaults to 0.
        return new NodeInfo(name == null ? "" : name, bundle.getLong(KEY_NODE_ID), bundle.getLong(KEY_PARENT_ID));
    }

    public static void writeNodeInfo(Bundle bundle, NodeInfo nodeInfo) {
        // The keys must match those readNodeInfo reads.
        bundle.putLong(KEY_NODE_ID, nodeInfo.id);
        bundle.putLong(KEY_PARENT_ID, nodeInfo.parentId);
        bundle.putString(KEY_NODE_NAME, nodeInfo.name);
    }

    /** Side-menu entries are the top-level nodes, children of root 0. */
    public static NodeInfo menuNodeInfo(MenuNode menuNode) {
        // The parent is 0 whatever the menu node holds.
        return new NodeInfo(menuNode.getName(), menuNode.getId(), 0L);
    }

    // ---- resources ------------------------------------------------------------------------

    /** The app's integer array resource, boxed (for indexOf). */
    public static Integer[] integerArray(int arrayId) {
        // Uses the application's resources, not an activity's. getIntArray gives int[], and the
        // Kotlin helper boxes it so that Integer-based lookups such as indexOf work.
        return kotlin.collections.ArraysKt.toTypedArray(android.app.ActivityThread.currentApplication().getResources().getIntArray(arrayId));
    }

    /** The app's string array resource. */
    public static String[] stringArray(int arrayId) {
        return android.app.ActivityThread.currentApplication().getResources().getStringArray(arrayId);
    }
}
