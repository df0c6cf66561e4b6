/*
 * View model that starts clipboard transfers and reports their progress. paste rejects the request
 * with a message when the handler already has items or the list is empty; otherwise it shows
 * progress and launches an ImportFilesCoroutine in the view-model scope. copyNodes posts a
 * count-based status message, stores ImportFilesParams for the current node on the handler and
 * launches an ObserveImportCoroutine. progress is taken from the LiveDataHolder, while
 * loadingState and loadingStateView both refer to one new MutableLiveData.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.elrano.mobilecho.R;

import connection.AblConnection;
import app.context.ContextHolder;
import app.devices.DeviceNodeHandler;
import app.importstate.ImportController;
import app.importstate.LiveDataHolder;
import app.inbox.params.CopyToInboxParams;
import app.inbox.params.ImportFilesParams;
import app.mvp.BaseViewModel;
import app.mvp.StatusMessage;
import async.dispatch.Event;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ClipboardOperationsViewModel extends BaseViewModel {
    public final DeviceNodeHandler clipboardOperationsManager;
    public final AblConnection selectionManager;
    public final ContextHolder contextProvider;
    public final ImportController clipboardStateManager;
    public final MutableLiveData progress;
    public final MutableLiveData loadingState;
    public final MutableLiveData loadingStateView;

    public ClipboardOperationsViewModel(DeviceNodeHandler deviceNodeHandler, AblConnection ablConnection, ContextHolder contextHolder, ImportController importController, LiveDataHolder liveDataHolder) {
        Intrinsics.checkNotNullParameter(deviceNodeHandler, "clipboardOperationsManager");
        Intrinsics.checkNotNullParameter(importController, "clipboardStateManager");
        Intrinsics.checkNotNullParameter(liveDataHolder, "clipboardNotifier");
        this.clipboardOperationsManager = deviceNodeHandler;
        this.selectionManager = ablConnection;
        this.contextProvider = contextHolder;
        this.clipboardStateManager = importController;
        // progress is the holder's secondary notifier object itself, so anything else using that
        // holder sees the same updates.
        this.progress = liveDataHolder.secondaryNotifierRef;
        MutableLiveData d_2 = new MutableLiveData();
        this.loadingState = d_2;
        // Both fields point at one LiveData object, so a value set through one is seen through the
        // other.
        this.loadingStateView = d_2;
    }

    public final void paste(ArrayList arrayList) {
        DeviceNodeHandler deviceNodeHandler = this.clipboardOperationsManager;
        // This check comes first, so a busy handler takes priority over an empty list: pasting an
        // empty list while busy shows section_busy.
        if (deviceNodeHandler.hasItems()) {
            showMessageId(R.string.section_busy);
        } else if (arrayList.isEmpty()) {
            showMessageId(R.string.no_files_selected);
        } else {
            showProgress();
            CopyToInboxParams copyToInboxParams = new CopyToInboxParams(deviceNodeHandler.contextHolder, arrayList);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportFilesCoroutine(this, copyToInboxParams, null));
        }
    }

    public final void copyNodes(List list) {
        int size = list.size();
        // Example: with 3 nodes, this picks the copy_to_clipboard_count plural form for a count of
        // 3.
        String quantityString = this.contextProvider.context.getResources().getQuantityString(R.plurals.copy_to_clipboard_count, size);
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        progressEvents.setValue(new Event(new StatusMessage(quantityString, true)));
        DeviceNodeHandler deviceNodeHandler = this.clipboardOperationsManager;
        deviceNodeHandler.getClass();
        ImportFilesParams importFilesParams = new ImportFilesParams(list, deviceNodeHandler.dataSourceManager.currentNodeId(), deviceNodeHandler.contextHolder);
        // The params are stored on the handler before the coroutine is launched, so the handler
        // already holds them when the coroutine first runs.
        deviceNodeHandler.selectedNode = importFilesParams;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveImportCoroutine(this, importFilesParams, null));
    }
}
