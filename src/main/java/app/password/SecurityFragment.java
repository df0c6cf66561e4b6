/*
 * Password entry screen: reuses the base layout with its title hidden, focuses the password field
 * with the keyboard up, and submits through the configure delegate.
 */
package app.password;

import com.elrano.mobilecho.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SecurityFragment extends HiltSecurityBaseFragment {
    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.inflateView(layoutInflater, viewGroup, bundle);
        // The title takes no space in the layout.
        view.findViewById(R.id.sec_login_title).setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        super.onViewReady(view, bundle);
        // Focus is requested before showKeyboard so the keyboard opens on the password field.
        getPasswordInput().requestFocus();
        showKeyboard(getPasswordInput());
    }

    @Override
    public final void submit() {
        getAppPasswordConfigureDelegate().submitPassword();
    }
}
