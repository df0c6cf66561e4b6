/*
 * Routes many unrelated platform, menu and document-host callbacks to one untyped delegate object,
 * so an instance serves only the interfaces whose methods can cast that delegate to the type they
 * expect; a call meant for another role throws ClassCastException. The file-transfer callbacks
 * share one FileTransferState: prepareFileTransfer hands an open or fetch task to x_2.r, then
 * length, readFileData and saveFileData use the active handle or else the preview handle, and
 * endFileTransfer closes both handles, commits the save and clears them. The regex helpers chain
 * through nested adapters: an instance built with code 20 holds one built with 22, which holds the
 * LruCacheMap, so matchesFilter reaches getCachedPattern one level down. The menu and activity
 * methods forward to presenters, popups, listeners and hosts held in the same field.
 */
package app.office.events;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstaller;

import app.common.AppUtils;
import app.dialog.CallbackHost;
import app.devicecontrol.ControlSession;
import app.editor.FileEditPresenter;
import app.enroll.EnrollViewModelBase;
import app.fileinfo.OpenFileSyncError;
import app.files.ops.ActivityHost;
import app.files.ops.CreateTempFileCoroutine;
import app.files.ops.CustomActivityState;
import app.files.ops.FileTransferState;
import app.files.ops.FetchStateCoroutine;
import app.files.ops.WriteChunkCoroutine;
import app.files.result.FileWriteResult;
import app.menu.NodeInfo;
import app.session.OfficeSessionState;
import app.sync.NodeAction;
import app.ui.UiHelpers;

import async.dispatch.Event;

import handles.OpenFileHandle;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLIOException;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.privenex.sdk.IActivityEvent;
import com.privenex.sdk.IOfficeResume;
import com.privenex.sdk.ISecureFile;
import com.privenex.sdk.IUserCustomActivity;

import abl.sync.FileTarget;
import abl.sync.SyncCommand;
import abl.sync.SyncErrorResult;
import abl.sync.SyncStatus;

import app.scheduling.x_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import androidx.appcompat.widget.MenuItemHoverListener;

import unnamed.FileSessionState;
import unnamed.OnSelectListener;
import unnamed.SlideMasterAdapter;
import unnamed.TableCellRange;
import kotlin.text.StringsKt;

public final class OfficeEventAdapter
implements MenuItemHoverListener, MenuPresenter.Callback, MenuBuilder.Callback, CallbackHost, OnSelectListener, ProfileInstaller.DiagnosticsCallback, IActivityEvent, IOfficeResume, ISecureFile, IUserCustomActivity {

    /**
     * The only state. Its runtime type, set by whichever constructor ran, decides which interface
     * methods can run on this instance; it is also replaced directly, as readFileInfoFromIntent's
     * parent does not but the 22 branch does on its nested adapter.
     */
    public Object delegate;

    public OfficeEventAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Builds the delegate from a code: 14 gives a ConcurrentHashMap with initial capacity 16, 20
     * gives a nested adapter built with 22, 22 gives a nested adapter wrapping LruCacheMap(134,
     * 0.75f, true), and any other value gives a new FileSessionState. The chain matters for the
     * regex helpers: code 20 yields adapter(20) -> adapter(22) -> adapter -> LruCacheMap, so
     * matchesFilter works on the code-20 instance and getCachedPattern on the code-22 one.
     */
    public OfficeEventAdapter(int i) {
        if (i == 14) {
            this.delegate = new ConcurrentHashMap(16);
        } else if (i == 20) {
            this.delegate = new OfficeEventAdapter(22);
        } else if (i != 22) {
            this.delegate = new FileSessionState();
        } else {
            // The no-argument constructor is used so the nested adapter starts with a null
            // delegate before the map is stored; calling the int constructor here would pick the
            // FileSessionState branch instead.
            OfficeEventAdapter adapter = new OfficeEventAdapter();
            adapter.delegate = new LruCacheMap(134, 0.75f, true);
            this.delegate = adapter;
        }
    }

    public OfficeEventAdapter(FileEditPresenter fileEditPresenter) {
        // A null presenter is rejected here rather than on the first forwarded call.
        Intrinsics.checkNotNullParameter(fileEditPresenter, "nodesManager");
        this.delegate = fileEditPresenter;
    }

    /**
     * Builds a fresh FileSessionState through the int constructor (10 falls to the default branch)
     * and copies launch extras into it. The intent must carry an extras bundle, since getExtras()
     * returns null when there are none and the first lookup would then throw. Missing strings and
     * Uris become null, missing key_is_ole becomes false, and the three missing int extras become
     * -1.
     */
    public static FileSessionState readFileInfoFromIntent(Activity activity) {
        Intent intent = activity.getIntent();
        OfficeEventAdapter adapter = new OfficeEventAdapter(10);
        String string = intent.getExtras().getString("key_filename");
        ((FileSessionState) adapter.delegate).filePath = string;
        Uri parcelable = intent.getExtras().getParcelable("key_fileURI");
        ((FileSessionState) adapter.delegate).uri = parcelable;
        Uri referenceUri = intent.getExtras().getParcelable("key_reference_uri");
        ((FileSessionState) adapter.delegate).originalUri = referenceUri;
        int intExtra = intent.getIntExtra("key_auto_save_test", -1);
        ((FileSessionState) adapter.delegate).autoSaveTest = intExtra;
        boolean isOle = intent.getExtras().getBoolean("key_is_ole");
        ((FileSessionState) adapter.delegate).isOle = isOle;
        // Read through the bundle rather than getIntExtra, but with the same -1 default, so a
        // missing INTCMD gives status -1.
        int status = intent.getExtras().getInt("INTCMD", -1);
        ((FileSessionState) adapter.delegate).status = status;
        int templateMode = intent.getIntExtra("key_ppt_template", -1);
        ((FileSessionState) adapter.delegate).mode = templateMode;
        String stringExtra = intent.getStringExtra("key_new_file");
        FileSessionState state = (FileSessionState) adapter.delegate;
        state.newFileName = stringExtra;
        return state;
    }

    @Override
    public void IsExportPdf(boolean z) {
        String format = "[IsExportPdf] flag : " + z;
        ((FileTransferState) this.delegate).getClass();
        Intrinsics.checkNotNullParameter(format, "message");
    }

    @Override
    public void onCloseMenu(MenuBuilder menuNode, boolean z) {
        // Closing a submenu closes its whole root menu first, with false passed to close, before
        // the presenter's callback is told about the submenu itself.
        if (menuNode instanceof SubMenuBuilder) {
            menuNode.getRootMenu().close(false);
        }
        // The presenter's callback may be unset; then closing is handled only locally.
        MenuPresenter.Callback presenterCallback = ((ActionMenuPresenter) this.delegate).callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menuNode, z);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuNode, MenuItem menuItem) {
        // The action menu view's item-click listener: a toolbar's gives the item to its menu
        // providers first, then to the toolbar's own click listener.
        ActionMenuView.OnMenuItemClickListener listener = (ActionMenuView.OnMenuItemClickListener) this.delegate;
        if (listener != null) {
            // With no listener the selection reports false, meaning the item was not handled.
            return listener.onMenuItemClick(menuItem);
        }
        return false;
    }

    @Override
    public void onResultReceived(int i, Object data) {
        String str;
        // Maps the install result code to its constant name for logging; the two skip-file codes
        // sit in a nested switch, and any other code logs an empty string.
        switch (i) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                str = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                str = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                switch (i) {
                    case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        str = "";
                        break;
                }
        }
        // Only these three failure codes log at error level, and for them data is cast to
        // Throwable, so callers must pass a Throwable or null with those codes.
        if (i == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || i == ProfileInstaller.RESULT_IO_EXCEPTION || i == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((android.content.BroadcastReceiver) this.delegate).setResultCode(i);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menuNode, MenuItem menuItem) {
        CascadingMenuInfo menuItemEntry;
        CascadingMenuPopup popup = (CascadingMenuPopup) this.delegate;
        // A null token clears every pending hover task, so only the most recent hover can open a
        // submenu.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        Iterator it = arrayList.iterator();
        // Finds the position of the hovered menu in showingMenus. Example: showing [A, B, C] and
        // hovering in B gives i = 1, so the next entry is C; hovering in C gives i = 2 and a null
        // next entry.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (menuNode == ((CascadingMenuInfo) it.next()).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            if (i2 < popup.showingMenus.size()) {
                menuItemEntry = (CascadingMenuInfo) arrayList.get(i2);
            } else {
                menuItemEntry = null;
            }
            SubMenuHoverRunnable taskItem = new SubMenuHoverRunnable(this, menuItemEntry, menuItem, menuNode);
            // menuNode is the token, so onItemHoverExit() can cancel exactly this task. The next entry
            // is null when menuNode is the last one, and a node not in showingMenus schedules nothing.
            popup.subMenuHoverHandler.postAtTime(taskItem, menuNode, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void sendStatusText(String str) {
        EnrollViewModelBase viewModel = ((EnrollViewModelBase) this.delegate);
        // A null message becomes an empty string, so the posted Event never wraps null.
        if (str == null) {
            str = "";
        }
        viewModel.mutableMessage.setValue(new Event(str));
    }

    @Override
    public void endFileTransfer(ISecureFile.IFT_MODE ift_mode, String str) {
        Intrinsics.checkNotNullParameter(ift_mode, "mode");
        Intrinsics.checkNotNullParameter(str, "filePath");
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        ISecureFile.IFT_MODE ift_mode2 = ISecureFile.IFT_MODE.READ;
        fileTransferState.getClass();
        OpenFileHandle openFileHandle2 = fileTransferState.activeHandle;
        // Both handles are closed before the save is committed, and close failures do not stop the
        // commit or the clearing below.
        if (openFileHandle2 != null) {
            try {
                long j = openFileHandle2.handle;
                openFileHandle2.control.closeFile(j);
            } catch (ABLIOException e) {
                // close failures are ignored
            }
        }
        OpenFileHandle openFileHandle3 = fileTransferState.previewHandle;
        if (openFileHandle3 != null) {
            try {
                long j2 = openFileHandle3.handle;
                openFileHandle3.control.closeFile(j2);
            } catch (ABLIOException e) {
                // close failures are ignored
            }
        }
        // A Save As path keeps only the part after the prefix, for example
        // "/Documents/SaveAsDir/report.docx" commits as "report.docx"; since startsWith already
        // passed, the fallback value str is never used.
        if (StringsKt.startsWith(str, "/Documents/SaveAsDir/", false)) {
            Log.d("f", "[saveAs]  path: [" + str + "]");
            fileTransferState.commitSave(StringsKt.substringAfter(str, "/Documents/SaveAsDir/", str));
        } else {
            Log.d("f", "[save]");
            // activeHandle is still set here because the fields are cleared only at the end, so it
            // still tells whether a full file or a preview was open; in that case originalNode
            // must be present or checkNotNull throws.
            if (fileTransferState.activeHandle != null) {
                NodeInfo nodeInfo = fileTransferState.originalNode;
                Intrinsics.checkNotNull(nodeInfo);
                fileTransferState.commitSave(nodeInfo.name);
            } else {
                Log.d("f", "[savePreview]  original: [" + fileTransferState.originalNode + "] - current: [" + fileTransferState.previewNode + "]");
                OpenFileHandle openFileHandle4 = fileTransferState.previewHandle;
                if (openFileHandle4 != null) {
                    long j3 = openFileHandle4.nodeId;
                    NodeInfo nodeInfo2 = fileTransferState.originalNode;
                    if (nodeInfo2 != null) {
                        // The preview node is saved back into the original node's folder under its
                        // name; the original node must be present.
                        x_2.r(new WriteChunkCoroutine(fileTransferState, j3, nodeInfo2));
                    } else {
                        throw new RuntimeException("Missing original file node info.");
                    }
                } else {
                    throw new RuntimeException("Missing preview file");
                }
            }
        }
        // The handles are cleared only when no exception was thrown above; the two
        // RuntimeException paths leave them set.
        fileTransferState.activeHandle = null;
        fileTransferState.previewHandle = null;
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onItemHoverExit(MenuBuilder menuNode, MenuItem menuItem) {
        ((CascadingMenuPopup) this.delegate).subMenuHoverHandler.removeCallbacksAndMessages(menuNode);
    }

    @Override
    public Intent getCustomActivity(IUserCustomActivity.CUSTOM_TYPE custom_type) {
        Intent intent;
        Intrinsics.checkNotNullParameter(custom_type, "type");
        // Only enum ordinals 0 and 2 produce an intent; any other type returns null. In both cases
        // options.showSaveAs is set before buildIntent() runs and the same value is added as the
        // SHOW_SAVE_AS extra.
        int ordinal = custom_type.ordinal();
        CustomActivityState customActivityState = (CustomActivityState) this.delegate;
        if (ordinal == 0) {
            customActivityState.options.showSaveAs = true;
            intent = customActivityState.buildIntent().putExtra("SHOW_SAVE_AS", true);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        } else if (ordinal != 2) {
            intent = null;
        } else {
            customActivityState.options.showSaveAs = false;
            intent = customActivityState.buildIntent().putExtra("SHOW_SAVE_AS", false);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        }
        return intent;
    }

    @Override
    public String getFileNameForZeroBytePPT(String str) {
        String name;
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        OpenFileHandle openFileHandle = fileTransferState.activeHandle;
        if (openFileHandle == null) {
            openFileHandle = fileTransferState.previewHandle;
        }
        // If the active handle exists but has a null name, the preview handle is not consulted and
        // "Untitled" is returned.
        if (!(openFileHandle == null || (name = openFileHandle.name) == null)) {
            return name;
        }
        return "Untitled";
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuNode) {
        // The action menu view's menu callback.
        MenuBuilder.Callback menuCallback = (MenuBuilder.Callback) this.delegate;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuNode);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuNode) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.delegate;
        // The presenter's own menu returns false without touching openSubMenuId or forwarding.
        if (menuNode == presenter.menu) {
            return false;
        }
        // Any other node must be a SubMenuBuilder, or this cast throws. openSubMenuId is recorded
        // before the callback is forwarded.
        presenter.openSubMenuId = ((SubMenuBuilder) menuNode).getItem().getItemId();
        MenuPresenter.Callback presenterCallback = presenter.callback;
        if (presenterCallback != null) {
            return presenterCallback.onOpenSubMenu(menuNode);
        }
        return false;
    }

    /**
     * Returns true for an empty list and stops at the first node that cannot download. Example:
     * canDownload values [true, false, true] read indexes 0 and 1, then return false without
     * reading index 2. A null delegate throws UninitializedPropertyAccessException for
     * "selectedNodes".
     */
    public boolean allSelectedNodesReady() {
        boolean allReady = true;
        int i = 0;
        while (allReady) {
            List list = (List) this.delegate;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                throw null;
            }
            if (i >= list.size()) {
                break;
            }
            List list2 = (List) this.delegate;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                throw null;
            }
            allReady = ((ABLDeviceNode) list2.get(i)).canDownload;
            i++;
        }
        return allReady;
    }

    /**
     * Same walk as allSelectedNodesReady but over isWritable(): true for an empty list, false at
     * the first non-writable node, and the same exception when the list is null.
     */
    public boolean allSelectedNodesWritable() {
        boolean allWritable = true;
        int i = 0;
        while (allWritable) {
            List list = (List) this.delegate;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                throw null;
            }
            if (i >= list.size()) {
                break;
            }
            List list2 = (List) this.delegate;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                throw null;
            }
            allWritable = ((ABLDeviceNode) list2.get(i)).isWritable();
            i++;
        }
        return allWritable;
    }

    @Override
    public long length(String str) {
        Intrinsics.checkNotNullParameter(str, "filePath");
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        OpenFileHandle openFileHandle = fileTransferState.activeHandle;
        if (openFileHandle == null) {
            openFileHandle = fileTransferState.previewHandle;
        }
        if (openFileHandle != null) {
            return openFileHandle.control.getPreviewSize(openFileHandle.nodeId);
        }
        return -1L;
    }

    /**
     * Forwards only actions with ordinal 1 or 2 on nodes whose attributeFlags pass
     * AppUtils.hasFlag for both 8192 and 4096. The delegate must be an adapter whose own delegate
     * is a FileEditPresenter. True means the download was attempted, not that it was queued; queue
     * failures are reported through the presenter instead.
     */
    public boolean dispatchNodeAction(ABLDeviceNode aBLDeviceNode, NodeAction nodeAction) {
        Intrinsics.checkNotNullParameter(aBLDeviceNode, "node");
        int ordinal = nodeAction.ordinal();
        if (ordinal == 1 || ordinal == 2) {
            int i = aBLDeviceNode.attributeFlags;
            if (AppUtils.hasFlag(i, 8192) && AppUtils.hasFlag(i, 4096)) {
                ((OfficeEventAdapter) this.delegate).startSingleFileDownload(aBLDeviceNode, nodeAction);
                return true;
            }
        }
        return false;
    }

    // Returns the compiled pattern from the LRU cache, compiling and caching it on a miss.
    public Pattern getCachedPattern(String str) {
        Pattern pattern;
        OfficeEventAdapter adapter = (OfficeEventAdapter) this.delegate;
        // Each lookup and insert locks the nested adapter, but compiling happens outside the lock,
        // so two threads missing the same key may both compile and the later put replaces the
        // earlier equal pattern.
        synchronized (adapter) {
            pattern = (Pattern) ((LruCacheMap) adapter.delegate).get(str);
        }
        if (pattern != null) {
            return pattern;
        }
        // An invalid pattern throws PatternSyntaxException here, and nothing is cached for it.
        Pattern compile = Pattern.compile(str);
        OfficeEventAdapter adapter2 = (OfficeEventAdapter) this.delegate;
        synchronized (adapter2) {
            ((LruCacheMap) adapter2.delegate).put(str, compile);
        }
        return compile;
    }

    public void startSingleFileDownload(ABLDeviceNode aBLDeviceNode, NodeAction nodeAction) {
        Intrinsics.checkNotNullParameter(aBLDeviceNode, "node");
        ((FileEditPresenter) this.delegate).pendingNode = UiHelpers.toNodeInfo(aBLDeviceNode);
        FileEditPresenter fileEditPresenter = (FileEditPresenter) this.delegate;
        fileEditPresenter.getClass();
        fileEditPresenter.viewMode = nodeAction;
        long j = aBLDeviceNode.nodeId;
        String str = aBLDeviceNode.name;
        SyncErrorResult queueResult;
        // Only one single-file download may be queued at a time, and never during a sync.
        synchronized (SyncCommand.class) {
            if (SyncCommand.pendingFile == null && !ABLControl.isPerformingSync()) {
                int queueSingleFileDownload = ABLControl.queueSingleFileDownload(j, str);
                // A native return of 0 means success; every other code is turned into a result by
                // SyncErrorResult.fromErrorCode.
                if (queueSingleFileDownload == 0) {
                    queueResult = new SyncErrorResult(true, "Success", null);
                } else {
                    queueResult = SyncErrorResult.fromErrorCode(queueSingleFileDownload);
                }
                // pendingFile is set only on success, so a failed queue does not block
                // later downloads.
                if (queueResult.success) {
                    SyncCommand.pendingFile = str;
                }
            } else {
                queueResult = new SyncErrorResult(false, "Sync is already in progress", SyncStatus.SYNC_ALREADY_IN_PROGRESS);
            }
        }
        // Failures go to onSyncFinished: when the result has a SyncStatus, its messageResId is
        // used (the busy case carries SYNC_ALREADY_IN_PROGRESS); otherwise resource id 0 with the
        // message text, where a null message becomes "". Success reports nothing here.
        if (!queueResult.success) {
            SyncStatus syncError = queueResult.syncError;
            if (syncError != null) {
                ((FileEditPresenter) this.delegate).onSyncFinished(new OpenFileSyncError(UiHelpers.toNodeInfo(aBLDeviceNode), syncError.messageResId, (String) null, 4));
                return;
            }
            String errorMessage = queueResult.getErrorMessage();
            ((FileEditPresenter) this.delegate).onSyncFinished(new OpenFileSyncError(UiHelpers.toNodeInfo(aBLDeviceNode), 0, errorMessage == null ? "" : errorMessage, 2));
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityHost activityHost = (ActivityHost) this.delegate;
        activityHost.getClass();
        // Holding the activity only weakly keeps this host from keeping a destroyed activity
        // alive; onOfficeResume later re-attaches from this reference.
        activityHost.activityRef = new WeakReference(activity);
        activityHost.controller.attach(activity);
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        String format = "[onError] msg: " + str;
        ((FileTransferState) this.delegate).getClass();
        Intrinsics.checkNotNullParameter(format, "message");
    }

    @Override
    public void onOfficePause() {
        OfficeSessionState state = ((ActivityHost) this.delegate).controller.sessionState;
        // Only a session that is not already backgrounded records the time and notifies the
        // control; paused is set on every call.
        if (!state.backgrounded) {
            ControlSession session = state.session;
            session.getClass();
            session.lastTime = System.currentTimeMillis();
            session.control.notifyThatAppIsMovingToBackground();
        }
        state.paused = true;
    }

    @Override
    public void onOfficeResume() {
        ActivityHost activityHost = (ActivityHost) this.delegate;
        // Relies on the reference stored by onCreate; if the activity has been collected, nothing
        // is re-attached.
        Activity activity = (Activity) activityHost.activityRef.get();
        if (activity != null) {
            activityHost.controller.attach(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onSelect(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        SlideMasterAdapter slideMasterAdapter = (SlideMasterAdapter) this.delegate;
        // flag chooses between adding and changing a layout; both pass the selected item's
        // endColumn with its position, so i must be a valid index into items.
        if (slideMasterAdapter.flag) {
            slideMasterAdapter.fragment.addLayout(((TableCellRange) slideMasterAdapter.items.get(i)).endColumn, i);
        } else {
            slideMasterAdapter.fragment.changeLayout(((TableCellRange) slideMasterAdapter.items.get(i)).endColumn, i);
        }
    }

    public boolean matchesFilter(CharSequence charSequence, Phonemetadata.PhoneNumberDesc numberDesc) {
        String str = numberDesc.getNationalNumberPattern();
        // An empty national pattern never matches. Otherwise lookingAt first checks the start of
        // the input, then matches requires the whole input. Example: pattern "\d{3}" gives true
        // for "123" but false for "1234", where lookingAt passes and matches fails.
        if (str.length() != 0) {
            // The delegate must be the adapter built with code 22, which is what the code-20
            // constructor puts here.
            Matcher matcher = ((OfficeEventAdapter) this.delegate).getCachedPattern(str).matcher(charSequence);
            if (matcher.lookingAt()) {
                return matcher.matches();
            }
            return false;
        }
        return false;
    }

    @Override
    public int prepareFileTransfer(ISecureFile.IFT_MODE ift_mode, String str) {
        Intrinsics.checkNotNullParameter(ift_mode, "mode");
        Intrinsics.checkNotNullParameter(str, "filePath");
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        // Save mode hands a temp-file task for the path to x_2.r; every other mode needs
        // previewNode and hands x_2.r a fetch task for a FileTarget built from its id and name
        // with false.
        boolean isSave = ift_mode == ISecureFile.IFT_MODE.SAVE;
        fileTransferState.getClass();
        if (isSave) {
            x_2.r(new CreateTempFileCoroutine(fileTransferState, str));
        } else {
            NodeInfo previewNode = fileTransferState.previewNode;
            if (previewNode == null) {
                throw new RuntimeException("Missing preview file node info.");
            }
            FileTarget fileTarget = new FileTarget(previewNode.id, previewNode.name, false);
            x_2.r(new FetchStateCoroutine(fileTransferState, fileTarget));
        }
        // The size is read after the task is handed off and from whichever handle is set at that
        // moment, giving -1 when neither is; the long size is narrowed to int, so sizes above
        // Integer.MAX_VALUE do not keep their value.
        OpenFileHandle openFileHandle = fileTransferState.activeHandle;
        if (openFileHandle == null) {
            openFileHandle = fileTransferState.previewHandle;
        }
        return (int) (openFileHandle != null ? openFileHandle.control.getPreviewSize(openFileHandle.nodeId) : -1L);
    }

    @Override
    public byte[] readFileData(String str) throws ABLIOException {
        Intrinsics.checkNotNullParameter(str, "filePath");
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        fileTransferState.getClass();
        OpenFileHandle openFileHandle = fileTransferState.activeHandle;
        if (openFileHandle == null) {
            openFileHandle = fileTransferState.previewHandle;
        }
        if (!(openFileHandle == null)) {
            // Reads into the shared buffer. Example with an 8-byte buffer: a read of 8 returns the
            // buffer itself, a read of 5 returns a new 5-byte copy, and 0 or less returns null.
            // When the buffer itself is returned, the caller must use it before the next read
            // overwrites it.
            byte[] bArr = fileTransferState.buffer;
            int length = bArr.length;
            int readFromFile = openFileHandle.control.readFromFile(openFileHandle.handle, bArr, length);
            if (readFromFile <= 0) {
                return null;
            }
            if (readFromFile == bArr.length) {
                return bArr;
            }
            byte[] bytesRead = new byte[readFromFile];
            System.arraycopy(bArr, 0, bytesRead, 0, readFromFile);
            return bytesRead;
        }
        return null;
    }

    @Override
    public void saveFileData(String str, byte[] bArr, boolean z) throws ABLIOException {
        Intrinsics.checkNotNullParameter(str, "filePath");
        Intrinsics.checkNotNullParameter(bArr, "data");
        FileTransferState fileTransferState = (FileTransferState) this.delegate;
        fileTransferState.getClass();
        OpenFileHandle openFileHandle = fileTransferState.activeHandle;
        if (openFileHandle == null) {
            openFileHandle = fileTransferState.previewHandle;
        }
        if (openFileHandle != null) {
            // The whole array is written in one call through the active handle, or the preview
            // handle when there is no active one.
            int writeToFile = openFileHandle.control.writeToFile(openFileHandle.handle, bArr, bArr.length);
            FileWriteResult[] values = FileWriteResult.values();
            int length = values.length;
            int i = 0;
            FileWriteResult fileWriteResult;
            while (true) {
                if (i >= length) {
                    fileWriteResult = null;
                    break;
                }
                fileWriteResult = values[i];
                if (fileWriteResult.code == writeToFile) {
                    break;
                }
                i++;
            }
            Objects.toString(fileWriteResult);
            return;
        }
        // With no open handle the data is dropped after logging; no exception reaches the caller.
        Log.e("f", "[saveFileData] file [" + str + "] not found");
    }

    /**
     * Leaves the delegate null; the code-22 branch uses it and then stores the cache map, and the
     * null-checking forwarders return false or do nothing on such an instance.
     */
    public OfficeEventAdapter() {
    }

}
