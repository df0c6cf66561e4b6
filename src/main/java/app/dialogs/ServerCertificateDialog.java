/*
 * Asks the user what to do about a server certificate, using a ServerAddressProvider model built
 * from the "node_id" and "server_address" arguments. onCreateDialog reads the address from the
 * model and picks one of two dialogs. Every button gets a ServerTrustClickListener whose index
 * tells it which button was pressed: 0 trust, 1 do not trust, 2 cancel, 3 OK. serverAddress starts
 * as "" and is overwritten each time the dialog is created.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import app.cache.SwitchedInitializer;
import app.coroutine.ServerAddressProvider;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class ServerCertificateDialog extends HiltBaseGenericListFragment<ServerAddressProvider> {
    public String serverAddress;
    public final Lazy viewModelLazy;

    public ServerCertificateDialog() {
        this.serverAddress = "";
        // Built on first getValue. Until then no view model exists.
        this.viewModelLazy = LazyKt.lazy(new SwitchedInitializer(28, this));
    }

    @Override
    public final BaseController createModel() {
        // requireArguments throws IllegalStateException when no arguments were set. A missing
        // "node_id" reads as 0 and a missing "server_address" as null.
        return new ServerAddressProvider(this.requireArguments().getLong("node_id"), this.requireArguments().getString("server_address"));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bb) {
        // The model is assumed to be the ServerAddressProvider from createModel, and the cast
        // fails otherwise.
        this.serverAddress = ((ServerAddressProvider) this.getModel()).getServerAddress();
        // The three-choice prompt appears only when "allow_only_trusted_certificate" is false or
        // absent and StringsKt.isBlank returns false for the address. Every other case falls
        // through to the notice below.
        if (!this.requireArguments().getBoolean("allow_only_trusted_certificate") && !StringsKt.isBlank(this.serverAddress)) {
            AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                    .setTitle(R.string.certificate_untrusted_title)
                    .setMessage(this.getString(R.string.certificate_untrusted_message, new Object[]{this.serverAddress}))
                    .setPositiveButton(R.string.certificate_trust, new ServerTrustClickListener(this, 0))
                    .setNegativeButton(R.string.certificate_do_not_trust, new ServerTrustClickListener(this, 1))
                    .setNeutralButton(R.string.dialog_cancel, new ServerTrustClickListener(this, 2))
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        String msg;
        // In this path a blank but non-empty address, such as "   ", still gets the trust
        // question, while "" or null shows the contact-administrator notice. With
        // "allow_only_trusted_certificate" true and address "host", the trust question appears
        // with only an OK button.
        if (!TextUtils.isEmpty(this.serverAddress)) {
            msg = this.getString(R.string.certificate_trust_question, new Object[]{this.serverAddress});
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        } else {
            msg = this.getString(R.string.certificate_contact_administrator);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        }
        return builder
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, new ServerTrustClickListener(this, 3))
                .create();
    }
}
