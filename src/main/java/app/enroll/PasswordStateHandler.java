/*
 * Function1 observer callback for EnrollFragment, chosen by stage. Stage 0 opens
 * PasswordConfirmFragment in a child container and hides the auth container. Stage 1 enables or
 * disables the enroll button from a Boolean. Every other stage shows the auth container again. It
 * returns Unit in every case.
 */
package app.enroll;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.enrollment.PresenterFragment;
import app.password.PasswordConfirmFragment;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;

public final class PasswordStateHandler implements kotlin.jvm.functions.Function1 {
    public final int stage;
    public final EnrollFragment fragment;

    public PasswordStateHandler(EnrollFragment frag, int st) {
        stage = st;
        fragment = frag;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        EnrollFragment frag = fragment;

        // Stages 0 and the default expect a non-null Unit; stage 1 expects a Boolean.
        switch (stage) {
            case 0: {
                Intrinsics.checkNotNullParameter((kotlin.Unit)object, "it");
                // Hides the progress display before showing the confirmation fragment.
                UiHelpers.hideProgress(frag);
                PresenterFragment newFrag = (PresenterFragment)(new PasswordConfirmFragment());
                // Request code 0 with this fragment as target, so results go back to the enroll
                // fragment.
                newFrag.setTargetFragment(frag, 0);
                FragmentManager fm = frag.getChildFragmentManager();
                FragmentTransaction t = unnamed.AppUtils.createBackStackRecord(fm, fm);
                t.add(R.id.enroll_password_container, newFrag, null);
                // The back-stack name is set so the confirmation can be popped by name; commit
                // schedules the transaction rather than running it at once.
                t.addToBackStack("AppPasswordFragment");
                t.commit();
                View authHeader = frag.authContainer;

                if (authHeader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authContainer");
                    throw null;
                }

                // The container stays hidden while password confirmation is open, and the default
                // stage sets it back to VISIBLE.
                authHeader.setVisibility(View.GONE);
                break;
            }

            case 1: {
                // Unboxes the value, so a null payload throws NullPointerException.
                boolean enabled = (boolean)(Boolean)object;
                View enrollBtn = frag.enrollButton;

                // The button must be bound before this observer fires.
                if (enrollBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enrollButton");
                    throw null;
                }

                enrollBtn.setEnabled(enabled);
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter((kotlin.Unit)object, "it");
                View authHeader = frag.authContainer;

                if (authHeader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authContainer");
                    throw null;
                }

                authHeader.setVisibility(View.VISIBLE);
                break;
            }
        }

        return result;
    }
}
