/*
 * Builds the alert dialog for adding a sync folder: it inflates a layout with two radio buttons
 * and a message, shows the node name read from the arguments, and binds three Boolean LiveData
 * values of the lazily created SyncSettingsViewModel to the buttons through RadioStateBinder. The
 * view fields are assigned before the observers are registered, because each binder reads them
 * back and throws if one is still null.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.UiHelpers;

import app.browser.SyncSettingsViewModel;
import app.cache.SwitchedInitializer;
import app.camera.FunctionObserver;
import app.dialog.listener.DialogClickListener;
import com.elrano.mobilecho.R;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AddSyncFolderDialog extends BaseHiltDialog {
    public RadioButton oneWayRadioButton;
    public RadioButton twoWayRadioButton;
    public TextView messageView;
    /**
     * Created on the first getValue call in onCreateDialog and reused for all three observers.
     */
    public final Lazy viewModel = LazyKt.lazy(new SwitchedInitializer(23, this));

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final View inflate = LayoutInflater.from(this.requireActivity()).inflate(R.layout.add_sync_folder_dialog, null);
        final RadioButton oneWayRadioButton = (RadioButton)inflate.findViewById(R.id.sync_folder_one_way);
        // findViewById returns null when the layout has no view with this ID, and this check then
        // throws here rather than later inside RadioStateBinder.
        Intrinsics.checkNotNullParameter(oneWayRadioButton, "<set-?>");
        this.oneWayRadioButton = oneWayRadioButton;
        final RadioButton twoWayRadioButton = (RadioButton)inflate.findViewById(R.id.sync_folder_two_way);
        Intrinsics.checkNotNullParameter(twoWayRadioButton, "<set-?>");
        this.twoWayRadioButton = twoWayRadioButton;
        final TextView messageView = (TextView)inflate.findViewById(R.id.sync_folder_message);
        Intrinsics.checkNotNullParameter(messageView, "<set-?>");
        this.messageView = messageView;
        // requireArguments throws when the dialog was shown without arguments; the bundle must
        // hold node info that UiHelpers.readNodeInfo can read.
        final Bundle arguments = this.requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        messageView.setText(UiHelpers.readNodeInfo(arguments).name);
        final Lazy viewModel = this.viewModel;
        ((SyncSettingsViewModel) viewModel.getValue()).downloadOnlySyncEnabled.observe(this, new FunctionObserver(new RadioStateBinder(this, 0), 1));
        ((SyncSettingsViewModel) viewModel.getValue()).bothWaysSyncEnabled.observe(this, new FunctionObserver(new RadioStateBinder(this, 1), 1));
        ((SyncSettingsViewModel) viewModel.getValue()).uploadOnlySyncEnabled.observe(this, new FunctionObserver(new RadioStateBinder(this, 2), 1));
        // Cancel has no listener, so it only dismisses the dialog; the add action is handed to
        // DialogClickListener together with this dialog.
        final AlertDialog create = new AlertDialog.Builder(this.getActivity()).setTitle(R.string.add_sync_folder_title).setView(inflate).setPositiveButton(R.string.add_sync_folder_add, new DialogClickListener(14, this)).setNegativeButton(R.string.add_sync_folder_cancel, null).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
