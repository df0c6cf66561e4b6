package com.privenex.ribbon.control.dropdown;

import android.view.View;

import app.enrollment.ProductInfoDialogFragment;
import app.enroll.WelcomeFragment;
import app.password.PasswordConfirmFragment;

import com.elrano.mobilecho.app.activity.FirstRunActivity;

/** A click listener whose action is picked by kind; target is the screen the click belongs to. */
public final class f_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                // The options row closes the product info dialog.
                ((ProductInfoDialogFragment) target).dismiss();
                return;
            case 16: {
                // Continue on the set-password screen submits the password, as Done does.
                PasswordConfirmFragment fragment = (PasswordConfirmFragment) target;
                fragment.hideKeyboard(view);
                fragment.appPasswordConfigureDelegate.submitPassword();
                return;
            }
            case 18:
                // Next on the welcome screen goes on to the server-address screen.
                ((FirstRunActivity) ((WelcomeFragment) target).requireActivity()).showInfoFragment();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
