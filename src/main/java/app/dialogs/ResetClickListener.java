/*
 * Handles a click in CreateFileFragment by closing it and then, unless clipboard operations are
 * still pending, posting a one-shot Unit event to the fragment's MainViewModel. actionIndex 0
 * posts to errorLiveData, and any other value posts to dialogLiveData.
 */
package app.dialogs;

import android.view.View;

import app.node.MainViewModel;
import async.dispatch.Event;
import com.elrano.mobilecho.R;

public final class ResetClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final CreateFileFragment dialog;

    public ResetClickListener(CreateFileFragment createFileFragment, int index) {
        super();
        this.actionIndex = index;
        this.dialog = createFileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionIndex) {
            case 0:
                // Dismissed before the busy check, so the dialog closes even when only the busy
                // message is shown.
                this.dialog.dismiss();
                MainViewModel viewModel = ((MainViewModel)this.dialog.viewModelLazy.getValue());
                // While clipboard operations are busy, R.string.clipboard_operation_in_progress is
                // shown and no event is posted.
                if(viewModel.clipboardOperationsManager.hasItems()) {
                    viewModel.showMessageId(R.string.clipboard_operation_in_progress);
                    return;
                }

                // The Event carries only Unit, so observers learn that the action fired but
                // receive no data.
                Event event = new Event(kotlin.Unit.INSTANCE);
                viewModel.errorLiveData.setValue(event);
                break;
            // Any index other than 0 lands here, not only 1.
            default:
                // Same order as case 0: dismiss, busy check, then post, but the event goes to
                // dialogLiveData.
                this.dialog.dismiss();
                MainViewModel viewModel2 = ((MainViewModel)this.dialog.viewModelLazy.getValue());
                if(viewModel2.clipboardOperationsManager.hasItems()) {
                    viewModel2.showMessageId(R.string.clipboard_operation_in_progress);
                    return;
                }

                Event event2 = new Event(kotlin.Unit.INSTANCE);
                viewModel2.dialogLiveData.setValue(event2);
                break;
        }
    }
}
