/*
 * Handles the result of a backup reset for BackupResetFragment. On success it replaces the main
 * screen container with a ReloadableScreen that carries the backup password as an argument. On a
 * null or failed result it asks the fragment to show the failure.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;

public final class BackupResetCallback extends SimpleCallback {

    public BackupResetCallback(CallbackOwner owner) {
        super(owner);
    }

    public void deliver(CallbackOwner owner, Object payload) {
        // Both casts throw ClassCastException if the callback is bound to another owner type or
        // receives another payload type.
        BackupResetFragment fragment = (BackupResetFragment) owner;
        BackupResetResult result = (BackupResetResult) payload;

        Intrinsics.checkNotNullParameter(fragment, "view");

        if (result != null && result.result.success) {
            FragmentActivity activity = fragment.getActivity();
            // A fragment no longer attached to an activity gets nothing: no screen change and no
            // failure message.
            if (activity != null) {
                InitApplicationActivity init = (InitApplicationActivity) activity;
                String backupPass = result.backupPassword;

                Intrinsics.checkNotNullParameter(backupPass, "backupPassword");

                FragmentManager fm = init.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment fragment2 = new ReloadableScreen();
                Bundle args = new Bundle();
                args.putString("extra.backup.pass", backupPass);
                fragment2.setArguments(args);

                // No back stack entry is added, so Back does not undo this replacement.
                transaction.replace(R.id.screen_main, fragment2, null);
                transaction.commit();
            }
        } else {
            fragment.showResetFailed();
        }
    }
}
