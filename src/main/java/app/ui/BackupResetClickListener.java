/*
 * Handles clicks from two buttons of BackupResetFragment, chosen by kind: kind 0 returns the host
 * activity to its main screen, and any other value submits the confirmation code.
 */
package app.ui;

import android.view.View;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackupResetClickListener implements View.OnClickListener {
    public final BackupResetFragment target;
    public final int kind;

    public BackupResetClickListener(BackupResetFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    public void onClick(View view) {
        BackupResetFragment fragment = target;
        switch (kind) {
            case 0:
                // Throws if the fragment has no host yet, before the cast to
                // InitApplicationActivity is attempted.
                Intrinsics.checkNotNull(fragment.host);
                ((InitApplicationActivity) fragment.host).showMainScreen();
                break;
            default:
                fragment.submitConfirmationCode();
                break;
        }
    }
}
