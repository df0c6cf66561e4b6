/*
 * Fills a server-editing dialog from the shared edit model. readArguments stores the node id from
 * the arguments in that model. createView titles the dialog, shows the save-password checkbox and
 * copies the display name and address. populateFields then copies the username, password and
 * save-password flag, and the confirm button is relabelled as a save action.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elrano.mobilecho.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditNodeFragment extends SettingsInjectableDialogFragment {
    public static final int DEFAULT_ARG = 0;

    /**
     * One watcher instance serves every populateFields call, and textWatcherAdded keeps it
     * registered on the password field just once.
     */
    public final EmptyTextWatcher textWatcher;
    public boolean textWatcherAdded;

    public EditNodeFragment() {
        this.textWatcher = new EmptyTextWatcher();
    }

    @Override
    public final void readArguments() {
            // Bundle.getLong gives 0 when the key is absent, so a missing id reaches the model as
            // 0.
            getEditModel().nodeId = requireArguments().getLong("extra.node.id");
            getEditModel().getClass();
    }

    @Override
    public final void updateConfirmButton() {
        TextView textView = this.confirmButton;
        if (textView != null) {
            textView.setText(getString(R.string.edit_server_save));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
            throw null;
        }
    }

    @Override
    public final void populateFields() {
        super.populateFields();
        this.getUsername().setText(this.getEditModel().username);
        this.getPassword().setText(this.getEditModel().password);
        // populateFields can run again on the same view; without this flag the watcher would be
        // attached once more on each call.
        if (!this.textWatcherAdded) {
            this.getPassword().addTextChangedListener(this.textWatcher);
            this.textWatcherAdded = true;
        }

        // The saved flag is applied only while the checkbox is shown, and createView is what makes
        // it visible.
        if (this.getSavePasswordCheckbox().getVisibility() == View.VISIBLE) {
            this.getSavePasswordCheckbox().setChecked(this.getEditModel().savePassword);
        }
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, (Bundle) savedInstanceState);

        TextView label = (TextView) view.findViewById(R.id.edit_server_label);
        label.setText(getString(R.string.edit_server_title));

        View savePasswordCheckbox = view.findViewById(R.id.save_password_checkbox);
        savePasswordCheckbox.setVisibility(View.VISIBLE);

        TextView displayName = super.displayName;
        if (displayName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayName");
            throw null;
        }
        displayName.setText(getEditModel().displayName);

        getServerIp().setText(getEditModel().address);
        return view;
    }

}
