/*
 * Click handler for the certificate rows of CertificateFragment; every action value, including 0,
 * 1 and any other, sets a new Event on the view model's mutableAlias.
 */
package app.enroll;

import android.view.View;

import async.dispatch.Event;

public final class CertClickListener implements View.OnClickListener {
    public final int action;
    public final CertificateFragment fragment;

    public CertClickListener(CertificateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The action comes from CertificateFragment, which passes 0 for the label, 1 for the name
        // and 2 for the line; every branch does the same thing.
        switch (action){
            case 0: fragment.getCertViewModel().mutableAlias.setValue(new Event(""));
                    break;
            case 1: fragment.getCertViewModel().mutableAlias.setValue(new Event(""));
                    break;
            default: fragment.getCertViewModel().mutableAlias.setValue(new Event(""));
                    break;
        }
    }
}
