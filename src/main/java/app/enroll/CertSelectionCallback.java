package app.enroll;

import android.security.KeyChain;
import android.view.View;

import com.elrano.mobilecho.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The certificate step's observers. Codes 0 to 4 follow certInfo, selectError, noCert, alias and
 * enableResult of FirstRunViewModel.
 */
public final class CertSelectionCallback implements Function1<Object, Unit> {
    public final CertificateFragment fragment;
    public final int code;

    public CertSelectionCallback(CertificateFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Unit invoke(Object value) {
        CertificateFragment frag = fragment;
        switch (code) {
            case 0:
                // The chosen certificate's subject.
                frag.certName.setText((String) value);
                frag.statusView.setText(R.string.client_cert_chosen);
                frag.detailView.setVisibility(View.GONE);
                break;
            case 1:
                // The picked alias can't be read from the key chain.
                frag.certName.setText("");
                frag.statusView.setText(R.string.client_cert_none);
                frag.detailView.setText(frag.getString(R.string.client_cert_unreadable, (String) value));
                frag.detailView.setVisibility(View.VISIBLE);
                break;
            case 2:
                frag.certName.setText("");
                frag.statusView.setText(R.string.client_cert_none);
                frag.detailView.setVisibility(View.GONE);
                break;
            case 3: {
                // Opens the system chooser; an empty alias preselects none.
                String alias = (String) value;
                KeyChain.choosePrivateKeyAlias(frag.requireActivity(), new KeyChainAliasListener(frag), null, null, null, -1,
                        alias == null || alias.isEmpty() ? null : alias);
                break;
            }
            default:
                // Enroll pressed with no usable certificate: ask for one.
                if (!((Boolean) value)) {
                    frag.certName.setText("");
                    frag.statusView.setText(R.string.client_cert_none);
                    frag.detailView.setText(R.string.client_cert_required);
                    frag.detailView.setVisibility(View.VISIBLE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
