/*
 * Turns one incoming argument into a dialog, an activity launch or a share intent on MainActivity,
 * choosing the action by kind. Each branch casts the argument to the type its kind expects and
 * checks it for null. It then builds any arguments Bundle and shows the result through the
 * activity's fragment manager, its activity-result launcher or an AppUtils helper. Where a branch
 * builds a dialog from a NodeInfo, it stores the node in the arguments through
 * UiHelpers.writeNodeInfo. Every branch returns Unit.INSTANCE.
 */
package app.camera;

import app.browser.ConfirmDeleteDialog;
import app.browser.ConfirmDeleteParams;
import app.dialogs.AddServerDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.CreateOptionsFragment;
import app.dialogs.InfoDialogFragment;
import app.dialogs.MissingBookmarkDialog;
import app.dialogs.AddSyncFolderDialog;
import app.dialogs.RenameNodeFragment;
import app.edit.FabButtonData;
import app.enrollment.CrashReportingDialogFragment;
import app.menu.NodeInfo;
import app.sharing.ShareLinkDialogFragment;
import app.ui.UiHelpers;
import app.ui.dialog.ConfirmDeleteDialogFragment;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.app.activity.AddNetworkFolderActivity;
import com.elrano.mobilecho.app.activity.AddServerWizardActivity;
import com.elrano.mobilecho.app.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * One Function1 per UI action. The kind set in the constructor picks the branch, and each branch
 * casts obj to the type that branch expects, so a callback built with the wrong kind throws
 * ClassCastException. Every kind from 18 upward lands in the default branch.
 */
public final class ActionHandler implements Function1 {

    /**
     * Chooses the branch in invoke and never changes, so one instance always performs the same
     * action.
     */
    public final int kind;

    /**
     * Context for every branch and owner of the fragment manager, the launcher and the coroutine
     * scope; it is held for as long as this callback lives.
     */
    public final MainActivity activity;

    public ActionHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Function1 must return an Object, and no branch has anything to return but Unit.
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Unit unit2 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit2, "it");
                // The scope is a late-initialised property, so a kind 0 call made before the
                // activity sets it throws UninitializedPropertyAccessException instead of
                // launching.
                CoroutineScope coroutineScope = mainActivity.coroutineScope;
                if (coroutineScope == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                    throw null;
                }
                // Starts the load coroutine on the activity's scope with no extra context and
                // returns without waiting for it; cancelling that scope cancels the coroutine.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainLoadCoroutine(mainActivity, null));
                return unit;
            case 1:
                Unit unit3 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit3, "it");
                // Tells the activity its options menu changed, so the menu is prepared again and
                // shows the new state.
                mainActivity.invalidateOptionsMenu();
                return unit;
            case 2:
                FabButtonData fabButtonData = (FabButtonData) obj;
                Intrinsics.checkNotNullParameter(fabButtonData, "it");
                mainActivity.getClass();
                // The parent id is stored as a Serializable in the arguments, and the fragment
                // manager keeps arguments when the dialog is recreated.
                CreateOptionsFragment createOptionsFragment = new CreateOptionsFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putSerializable("extra.parent.node.id", fabButtonData.parentNodeId);
                createOptionsFragment.setArguments(bundle0);
                // requireArguments returns the bundle set just above, so both create flags join
                // the parent id in one bundle; calling it before setArguments would throw
                // IllegalStateException.
                BaseBundle arguments = createOptionsFragment.requireArguments();
                arguments.putBoolean("can.create.files", fabButtonData.canCreateFiles);
                arguments.putBoolean("can.create.folders", fabButtonData.canCreateFolders);
                createOptionsFragment.show(mainActivity.getSupportFragmentManager(), "dialog_add_content");
                return unit;
            case 3:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // The list must hold at least one node. The first node's parent becomes the
                // dialog's parentNodeId, whatever the other nodes are.
                long parentNodeId = ((ABLDeviceNode) CollectionsKt.first(list)).parentNodeId;
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                ShareLinkDialogFragment shareDialog = new ShareLinkDialogFragment();
                // The dialog gets its own copy of the list, so later changes to the caller's list
                // do not reach it.
                shareDialog.selectedNodes = new ArrayList(list);
                shareDialog.parentNodeId = parentNodeId;
                // With a null tag, findFragmentByTag cannot locate this dialog later.
                shareDialog.show(mainActivity.getSupportFragmentManager(), null);
                return unit;
            case 4:
                Unit unit4 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit4, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                new AddServerDialog().show(mainActivity.getSupportFragmentManager(), "b");
                return unit;
            case 5:
                NodeInfo nodeInfo = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                Bundle bundle = new Bundle();
                // Keeping the node in the arguments rather than in a field lets it survive the
                // dialog being recreated.
                UiHelpers.writeNodeInfo(bundle, nodeInfo);
                MissingBookmarkDialog missingBookmarkDialog = new MissingBookmarkDialog();
                missingBookmarkDialog.setArguments(bundle);
                missingBookmarkDialog.show(mainActivity.getSupportFragmentManager(), "dialog_missing_bookmark_data_source");
                return unit;
            case 6:
                NodeInfo nodeInfo2 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo2, "it");
                // Kinds 6 and 15 take the same path and hand the node straight to
                // AppUtils.showBookmarkDialog.
                AppUtils.showBookmarkDialog(mainActivity, nodeInfo2);
                return unit;
            case 7:
                Unit unit5 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit5, "it");
                mainActivity.getClass();
                new CrashReportingDialogFragment().show(mainActivity.getSupportFragmentManager(), "crash_reporting_fragment");
                return unit;
            case 8:
                NodeInfo nodeInfo3 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo3, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                Bundle bundle2 = new Bundle();
                UiHelpers.writeNodeInfo(bundle2, nodeInfo3);
                ConfirmDeleteDialogFragment confirmDeleteDialogFragment = new ConfirmDeleteDialogFragment();
                confirmDeleteDialogFragment.setArguments(bundle2);
                confirmDeleteDialogFragment.show(mainActivity.getSupportFragmentManager(), "dialog_sync_needs_conformation_download_new_version");
                return unit;
            case 9:
                NodeInfo nodeInfo4 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo4, "it");
                mainActivity.getClass();
                Bundle bundle3 = new Bundle();
                UiHelpers.writeNodeInfo(bundle3, nodeInfo4);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setArguments(bundle3);
                confirmDialog.show(mainActivity.getSupportFragmentManager(), "sync_no_longer_exists_dialog");
                return unit;
            case 10:
                Unit unit6 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit6, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                new InfoDialogFragment().show(mainActivity.getSupportFragmentManager(), "dialog_cancel_sync");
                return unit;
            case 11:
                Unit unit7 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit7, "it");
                mainActivity.getClass();
                // Kinds 11 and 12 both start through the first registered launcher, so their results arrive
                // at the same result handler.
                Intent intent = new Intent(mainActivity, AddServerWizardActivity.class);
                intent.putExtra("SERVER_ACTION", "ADD");
                // Unlike the dialog branches, this starts a full activity and expects its result
                // to come back through the launcher.
                mainActivity.getPermissionLauncher().launch(intent);
                return unit;
            case 12:
                Unit unit8 = (Unit) obj;
                Intrinsics.checkNotNullParameter(unit8, "it");
                mainActivity.getClass();
                Intent intent2 = new Intent(mainActivity, AddNetworkFolderActivity.class);
                mainActivity.getPermissionLauncher().launch(intent2);
                return unit;
            case 13:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "it");
                // The cast needs an actual ArrayList, not just any List.
                AppUtils.shareTextByEmail(mainActivity, arrayList);
                return unit;
            case 14:
                NodeInfo nodeInfo5 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo5, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                Bundle bundle4 = new Bundle();
                UiHelpers.writeNodeInfo(bundle4, nodeInfo5);
                AddSyncFolderDialog syncFolderDialog = new AddSyncFolderDialog();
                syncFolderDialog.setArguments(bundle4);
                syncFolderDialog.show(mainActivity.getSupportFragmentManager(), "AddSyncFolderDialog");
                return unit;
            case 15:
                NodeInfo nodeInfo6 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo6, "it");
                AppUtils.showBookmarkDialog(mainActivity, nodeInfo6);
                return unit;
            case 16:
                ConfirmDeleteParams confirmDeleteParams = (ConfirmDeleteParams) obj;
                Intrinsics.checkNotNullParameter(confirmDeleteParams, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "context");
                // The count both picks the plural form and fills the format argument: with
                // nodesCount 3, the entry for 3 is chosen and "3" is inserted.
                String quantityString = mainActivity.getResources().getQuantityString(R.plurals.dialog_confirm_delete_message, confirmDeleteParams.nodesCount, Integer.valueOf(confirmDeleteParams.nodesCount));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                // The warning goes first, followed by a blank line, so it appears above the count
                // message.
                if (confirmDeleteParams.showContentDeletionWarning) {
                    quantityString = mainActivity.getString(R.string.dialog_confirm_delete_data_warning) + "\n\n" + quantityString;
                    Intrinsics.checkNotNullExpressionValue(quantityString, "toString(...)");
                }
                // The finished text is the only argument this dialog gets, under the key
                // "message".
                Bundle createStringBundle = unnamed.AppUtils.createStringBundle("message", quantityString);
                ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                confirmDeleteDialog.setArguments(createStringBundle);
                confirmDeleteDialog.show(mainActivity.getSupportFragmentManager(), "dialog_confirm_delete");
                return unit;
            case 17:
                NodeInfo nodeInfo7 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo7, "it");
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                Bundle bundle5 = new Bundle();
                UiHelpers.writeNodeInfo(bundle5, nodeInfo7);
                RenameNodeFragment renameNodeFragment = new RenameNodeFragment();
                renameNodeFragment.setArguments(bundle5);
                renameNodeFragment.show(mainActivity.getSupportFragmentManager(), "edit_node_name_dialog");
                return unit;
            default:
                // Each element must be a File, and the collection must hold at least one. ClipData
                // below starts from the first URI, so an empty collection makes get(0) throw
                // IndexOutOfBoundsException.
                Iterable iterable = (Collection) obj;
                Intrinsics.checkNotNullParameter(iterable, "it");
                ArrayList arrayList2 = new ArrayList();
                HashSet hashSet = new HashSet();
                ContentResolver contentResolver = mainActivity.getContentResolver();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Exposes each file as a content URI under the authority
                    // "<package>.fileprovider"; getUriForFile throws IllegalArgumentException for
                    // a file outside that provider's configured paths.
                    Uri uriForFile = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", (File) it.next());
                    arrayList2.add(uriForFile);
                    // The set keeps each distinct MIME type once and feeds both the intent's
                    // single type and the ClipData type list.
                    hashSet.add(contentResolver.getType(uriForFile));
                }
                // SEND_MULTIPLE carries all URIs as one list in EXTRA_STREAM.
                Intent intent3 = new Intent("android.intent.action.SEND_MULTIPLE");
                // Reduce all MIME types to one, using "*" for the parts that differ.
                Iterator it2 = hashSet.iterator();
                String commonType = null;
                String commonSubtype = null;
                while (it2.hasNext()) {
                    String mimeType = (String) it2.next();
                    // 47 is '/'; a type without it has no subtype to compare.
                    if (mimeType.indexOf(47) < 0) {
                        throw new IllegalArgumentException(unnamed.AppUtils.joinWithBuilder("Mime type ", mimeType, " doesn't contain a slash"));
                    }
                    String[] split = mimeType.split("/");
                    String type = split[0];
                    String subtype = split[1];
                    // 59 is ';', so parameters are dropped: "text/plain; charset=utf-8" gives the
                    // subtype "plain".
                    int indexOf = subtype.indexOf(59);
                    if (indexOf >= 0) {
                        subtype = subtype.substring(0, indexOf);
                    }
                    if (commonType == null) {
                        commonType = type;
                        commonSubtype = subtype;
                    } else if (!type.equals(commonType)) {
                        commonType = "*";
                        commonSubtype = commonType;
                        break;
                    } else if (!subtype.equals(commonSubtype)) {
                        commonSubtype = "*";
                    }
                }
                // With one file, or with files that all share a type, the exact type survives, for
                // example "application/pdf".
                intent3.setType(commonType + "/" + commonSubtype);
                intent3.putExtra("android.intent.extra.SUBJECT", mainActivity.getString(R.string.email_share_by_default_subject, "Sample Drive"));
                intent3.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList2);
                // Every URI also goes into ClipData, and the read-permission flag below applies to
                // the URIs listed there.
                ClipData clipData = new ClipData(null, (String[]) hashSet.toArray(new String[hashSet.size()]), new ClipData.Item((Uri) arrayList2.get(0)));
                for (int i = 1; i < arrayList2.size(); i++) {
                    Uri uri = (Uri) arrayList2.get(i);
                    clipData.addItem(new ClipData.Item(uri));
                }
                intent3.setClipData(clipData);
                // setFlags replaces any earlier flags on this intent.
                intent3.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                AppUtils.startExternalActivity(mainActivity, intent3);
                return unit;
        }
    }
}
