package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.bookmark.DispatchingTextWatcher;
import app.camera.InitActionHandler;
import app.enrollment.presenter.DeviceEnrollChecker;
import app.settings.ActionDispatcher;

import abl.sync.ChangeAppPasswordCommand;
import abl.sync.OperationManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;

/**
 * Shown after a backup password reset (BackupResetCallback), with the store open under the
 * backup password given as "extra.backup.pass": the user sets a new app password. Each edit
 * rechecks the two fields (reload), set changes the app password (reloadRequested), and cancel
 * runs the host's action kept in reloadable (it closes the host).
 */
public class ReloadableScreen extends Fragment {
    public Reloadable reloadable;

    public EditText passwordField;
    public EditText confirmField;
    public Button setButton;

    public final DispatchingTextWatcher fieldWatcher = new DispatchingTextWatcher(17, this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BackupResetHost (InitApplicationActivity is one), or this cast throws.
        this.reloadable = ((BackupResetHost) context)::finish;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_backup_new_password, container, false);
        this.passwordField = root.findViewById(R.id.backup_new_password);
        this.confirmField = root.findViewById(R.id.backup_new_password_confirm);
        this.setButton = root.findViewById(R.id.backup_new_password_set);
        this.passwordField.addTextChangedListener(this.fieldWatcher);
        this.confirmField.addTextChangedListener(this.fieldWatcher);
        this.setButton.setOnClickListener(new ReloadableScreenClickListener(this, 0));
        root.findViewById(R.id.backup_new_password_cancel).setOnClickListener(new ReloadableScreenClickListener(this, 1));
        reload();
        return root;
    }

    /** Set is enabled only when the new password is not empty and both fields match. */
    public void reload() {
        String password = this.passwordField.getText().toString();
        this.setButton.setEnabled(!password.isEmpty() && password.equals(this.confirmField.getText().toString()));
    }

    public static void reloadRequested(ReloadableScreen screen) {
        screen.setAppPassword();
    }

    /**
     * Changes the app password from the backup password to the new one; on success the host goes
     * on routing (InitActionHandler), as after opening the store with the app password.
     */
    private void setAppPassword() {
        String backupPassword = requireArguments().getString("extra.backup.pass");
        String password = this.passwordField.getText().toString();
        this.setButton.setEnabled(false);
        InitApplicationActivity activity = (InitApplicationActivity) requireActivity();
        DeviceEnrollChecker checker = (DeviceEnrollChecker) activity.getState();
        OperationManager.instance.addListener(
                new ChangeAppPasswordCommand(checker.getUserRequestListener(), backupPassword, password),
                new ActionDispatcher(checker, new InitActionHandler(activity, activity), 2));
    }
}
