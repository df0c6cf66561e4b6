/*
 * Dispatches clicks from FormScreen's two buttons by kind: 0 submits the typed password, and any
 * other value replaces the main screen container with a new BackupResetFragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;


public final class FormClickListener implements View.OnClickListener {
    public final FormScreen target;
    public final int kind;

    public FormClickListener(FormScreen form, int kind) {
        this.kind = kind;
        this.target = form;
    }

    public void onClick(View view) {
        FormScreen form = target;
        switch ((kind)) {
            case 0:
                form.submitPassword();
                break;
            default: {
                // Casting the form's host throws unless the host is an InitApplicationActivity.
                InitApplicationActivity activity = (InitApplicationActivity) form.host;
                FragmentManager manager = activity.getSupportFragmentManager();

                FragmentTransaction transaction = manager.beginTransaction();
                Fragment backupFragment = new BackupResetFragment();
                transaction.replace(R.id.screen_main, backupFragment, null);
                // Adding to the back stack lets Back return to the password form.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
        }
    }
}
