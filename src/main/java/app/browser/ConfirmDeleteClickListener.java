/*
 * Handles the two buttons of ConfirmDeleteDialog, with the choice fixed when the listener is
 * built. Choice 0 resolves the dialog's NodeActionsViewModel and starts a SendItemsCommand
 * coroutine on the currently selected items. Any other choice dismisses the owning dialog.
 */
package app.browser;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * OnClickListener
 */
public final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Owning dialog
     */
    @NotNull
    public final ConfirmDeleteDialog owner;

    /**
     * Discriminator
     */
    public final int choice;

    /**
     * ctor
     *
     * @param owner Owning dialog
     * @param choice Discriminator
     */
    public ConfirmDeleteClickListener(@NotNull ConfirmDeleteDialog owner, int choice) {
        super();
        this.choice = choice;
        this.owner = owner;
    }

    /**
     * Takes action for button click
     *
     * @param dialog Dialog instance
     * @param which Button id
     */
    @Override
    public void onClick(@NotNull DialogInterface dialog, int which) {
        // The branch depends only on the stored choice, never on the which argument. The dialog
        // passes 0 for the positive button and 1 for the negative one.
        switch (choice) {
            case 0:
                // getValue runs the dialog's lazy initializer on first use, so the view model is
                // resolved here and not earlier.
                final NodeActionsViewModel viewModel = (NodeActionsViewModel) this.owner.viewModel.getValue();
                final List nodes = viewModel.editManager.selectedItems;

                // The coroutine runs in the view model's scope, so it is cancelled when that view
                // model is cleared, not when the dialog closes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendItemsCommand(viewModel, nodes));

                break;
            default:
                this.owner.dismiss();

                break;
        }
    }
}
