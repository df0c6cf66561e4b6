package app.clipboard;

import abl.sync.CopyConflictCommand;
import abl.sync.NodeBatch;
import abl.sync.UriImportBatch;
import abl.sync.ShareHandler;

import app.command.handlers.ExecutorListenerPair;
import app.crash.AppHelper;
import app.devicecontrol.EntryRecorder;
import app.devices.DeviceNodeHandler;
import importevents.ImportEventFactory;
import app.importstate.FileListState;
import app.importstate.ImportController;
import app.inbox.params.ImportFilesParams;
import app.recordmodel.TimedRecord;

import com.elrano.mobilecho.app.activity.MainActivity;
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves three buttons. Action 0 executes (paste), 1 cancels the clipboard
 * operation, and any other value stops the running transfer.
 */
public final class ClipboardClickListener implements View.OnClickListener {
    public final int action;
    public final ClipboardView clipboardView;

    public ClipboardClickListener(ClipboardView clipboardView, int action) {
        this.action = action;
        this.clipboardView = clipboardView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: executeAction(clipboardView); break;
            case 1: cancelAction(clipboardView); break;
            default: stopTransferAction(clipboardView); break;
        }
    }

    private static void executeAction(ClipboardView clipboardView) {
        ClipboardActionListener listener = clipboardView.listener;
        // A missing listener is fatal. After Intrinsics.throwUninitializedPropertyAccessException,
        // throw null raises a NullPointerException, so this branch never returns normally.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        // The listener must be an AppHelper whose target is a MainActivity; anything else fails
        // with ClassCastException.
        AppHelper appHelper = (AppHelper) listener;
        MainActivity mainActivity = (MainActivity) appHelper.target;
        ClipboardSessionViewModel viewModel = mainActivity.getListViewModel();
        long timestamp = viewModel.dataSourceManager.currentNodeId();

        DeviceNodeHandler operationsManager = viewModel.clipboardOperationsManager;
        EntryRecorder clipboardRecorder = operationsManager.clipboard;
        // The recorder must hold at least one entry, or get(0) throws. The enabled flag and start
        // timestamp come from the first entry only.
        TimedRecord firstEntry = (TimedRecord) clipboardRecorder.entries.get(0);

        ArrayList nodeNames = new ArrayList<>();
        for (TimedRecord entry : (ArrayList<TimedRecord>) clipboardRecorder.entries) {
            nodeNames.add(entry.timestamp);
        }

        // The batch goes from the first entry's node to the current folder read above, and names
        // every recorded entry's node by its id.
        NodeBatch selection = new NodeBatch(
                firstEntry.enabled,
                nodeNames,
                firstEntry.timestamp,
                timestamp,
                clipboardRecorder.recording
        );
        // Stored before the coroutine starts so stopTransferAction can later read the same batch
        // from currentSelection.
        operationsManager.currentSelection = selection;
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ImportCoroutine(viewModel, selection, null)
        );
    }

    private static void cancelAction(ClipboardView clipboardView) {
        ClipboardActionListener listener = clipboardView.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        AppHelper appHelper = (AppHelper) listener;
        MainActivity mainActivity = (MainActivity) appHelper.target;
        ClipboardSessionViewModel viewModel = mainActivity.getListViewModel();
        // onDone is optional and runs before any state is reset.
        Function0 onDone = viewModel.editManager.activeTask;
        if (onDone != null) {
            onDone.invoke();
        }
        viewModel.clipboardOperationsManager.clear();

        ImportController clipboardStateManager = viewModel.clipboardStateManager;
        // The state is reset before the cancel event is posted, so anything reacting to the post
        // already sees DEFAULT.
        clipboardStateManager.state = FileListState.DEFAULT;
        FileListState state = FileListState.DEFAULT;
        ClipboardState cancelEvent = ImportEventFactory.create(
                ImportEventType.NONE, state, -1, -1L
        );
        clipboardStateManager.notifier.primaryNotifier.postValue(cancelEvent);
    }

    /**
     * Stops up to two transfers: the copy of the stored selection and the upload of the selected
     * files. Commands are equal by their parameters, so the cancel finds the running one; one that
     * is not running is left alone. currentSelection is not cleared here.
     */
    private static void stopTransferAction(ClipboardView clipboardView) {
        ClipboardActionListener listener = clipboardView.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        AppHelper appHelper = (AppHelper) listener;
        MainActivity mainActivity = (MainActivity) appHelper.target;
        ClipboardSessionViewModel viewModel = mainActivity.getListViewModel();
        Function0 onDone = viewModel.editManager.activeTask;
        if (onDone != null) {
            onDone.invoke();
        }

        DeviceNodeHandler nodeHandler = viewModel.clipboardOperationsManager;
        NodeBatch selection = nodeHandler.currentSelection;
        if (selection != null) {
            ExecutorListenerPair secondaryCache = nodeHandler.secondaryCache;
            CopyConflictCommand command = new CopyConflictCommand(
                    secondaryCache.listener,
                    selection
            );
            secondaryCache.executor.cancel(command);
        }

        ImportFilesParams currentNode = nodeHandler.selectedNode;
        if (currentNode != null) {
            ExecutorListenerPair primaryCache = nodeHandler.primaryCache;
            UriImportBatch batch2 = new UriImportBatch(
                    currentNode.uris,
                    currentNode.destFolderId
            );
            ShareHandler shareHandler = new ShareHandler(
                    primaryCache.listener,
                    currentNode.resources.context,
                    batch2
            );
            primaryCache.executor.cancel(shareHandler);
        }
    }
}
