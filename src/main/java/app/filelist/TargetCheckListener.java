/*
 * Checked-change listener with two behaviours picked by kind. Kind 0 treats target as a
 * NodeViewHolder and data as a Node and reports the row's selection. Any other kind treats target
 * as an AddEditServerFragment and data as a root view, and toggles password saving. target and
 * data are typed Object, so a mismatched kind fails with ClassCastException when the event fires.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import com.elrano.mobilecho.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.coroutine.ServerEditState;
import app.enrollment.AddEditServerFragment;

public final class TargetCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Object data;
    public final int kind;
    public final Object target;

    public TargetCheckListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");
                NodeViewHolder nodeViewHolder = (NodeViewHolder) target;
                // The holder's callback runs before setCheckedView.
                nodeViewHolder.onCheckBoxClick.invoke(((Node) data).nodeInfo, Boolean.valueOf(isChecked));
                nodeViewHolder.fileView.setCheckedView(isChecked);
                break;
            default:
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");

                AddEditServerFragment fragment = (AddEditServerFragment) target;
                ServerEditState state = fragment.viewModel;
                // A null view model throws UninitializedPropertyAccessException, and the throw
                // null after it is not reached.
                if (state != null) {
                    state.savePassword = isChecked;
                    View view = (View) data;
                    // Checking only shows the fingerprint option. Unchecking clears the stored
                    // password and the field, then hides the option.
                    if (isChecked) {
                        view.findViewById(R.id.require_password_fingerprint).setVisibility(View.VISIBLE);
                    } else {
                        state.password = "";
                        // If passwordField is null, state.password is already cleared but the view
                        // is left unchanged when the exception is thrown.
                        TextView editText = fragment.passwordField;
                        if (editText != null) {
                            editText.setText("");
                            view.findViewById(R.id.require_password_fingerprint).setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("password");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                    throw null;
                }
        }
    }
}
