/*
 * Builds an alert with a fixed message string and a single OK button, and returns it as this
 * fragment's dialog. The button's click handler is given this fragment.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.dialog.listener.DialogClickListener;

import com.elrano.mobilecho.R;

public final class MessageDialog extends EditInjectedFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog create = new AlertDialog.Builder(requireActivity()).setMessage(R.string.alert_msg_uncompleted_document).setPositiveButton(R.string.action_ok, new DialogClickListener(23, this)).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
