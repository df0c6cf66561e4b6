/*
 * Password entry screen backed by FormPresenter. inflateView binds the views and wires the
 * password field and the submit and reset buttons, and onViewReady hides reset unless the device
 * is enrolled with a backup password. submitPassword checks the input through the application
 * control and acts on the result code. It either unlocks with an animated progress view, asks for
 * another try, shows the remaining attempts in the notification list, or issues a wipe command
 * whose result FormCallback handles. Both host references come from the attached activity, and
 * storeOpenHost is cleared on detach.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bookmark.DispatchingTextWatcher;
import app.chart.EditorActionListener;
import app.enrollment.PresenterFragment;
import app.mvp.BaseController;
import app.recordmodel.TextRange;
import app.settings.ActionDispatcher;

import abl.sync.OperationManager;
import abl.sync.WipeCommand;

import notification.NotificationAdapter;

import app.notification.NotificationMessage;

import data.NotificationStore;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.CredentialsManager;

public class FormScreen extends PresenterFragment<FormPresenter> {
    public static final int DEFAULT_STATE = 0;

    /**
     * Cleared in onHostDetached; FormCallback skips its open command while it is null.
     */
    public StoreOpenHost storeOpenHost;
    /**
     * Set to the attached activity in onActivityAttached; FormClickListener casts it further to
     * InitApplicationActivity.
     */
    public PasswordFormHost host;

    public EditText passwordField;
    public Button submitButton;
    public Button resetButton;

    public LinearLayout inputContainer;
    public LinearLayout errorContainer;
    public TextView errorText;

    public RelativeLayout progressContainer;
    public ProgressBar progressBar;
    public ImageView statusIcon;
    public TextView promptText;

    /**
     * Each screen has one editor action listener and one text watcher, and both are attached to
     * the password field in inflateView.
     */
    public final EditorActionListener editorActionListener = new EditorActionListener(9, this);
    public final DispatchingTextWatcher passwordWatcher = new DispatchingTextWatcher(16, this);
    /**
     * Loaded in inflateView and replayed by showInputState on every rejected password.
     */
    public Animation shakeAnimation;

    public FormPresenter createPresenter() {
        return new FormPresenter();
    }

    public void onActivityAttached(Activity activity) {
        // The host activity must implement both PasswordFormHost and StoreOpenHost, or
        // these casts throw.
        this.host = (PasswordFormHost) activity;
        this.storeOpenHost = (StoreOpenHost) activity;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields stay null until this method runs, and the other methods read them
        // without checks.
        View root = inflater.inflate(R.layout.app_password_screen, container, false);
        this.passwordField = root.findViewById(R.id.passwordInput);
        this.promptText = root.findViewById(R.id.statusMessage);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.resetButton = root.findViewById(R.id.resetButton);
        this.inputContainer = root.findViewById(R.id.inputContainer);
        this.errorContainer = root.findViewById(R.id.errorMessage);
        this.errorText = root.findViewById(R.id.errorText);
        this.progressContainer = root.findViewById(R.id.progressContainer);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.statusIcon = root.findViewById(R.id.statusIcon);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.shake);
        this.passwordField.setOnEditorActionListener(this.editorActionListener);
        this.passwordField.addTextChangedListener(this.passwordWatcher);
        // Listener kind 0 submits the password, and kind 1 opens the backup reset screen.
        this.submitButton.setOnClickListener(new FormClickListener(this, 0));
        this.resetButton.setOnClickListener(new FormClickListener(this, 1));
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the field is not focused here; with one, the soft
        // keyboard is toggled and then the field takes focus.
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            this.passwordField.requestFocus();
        }

        this.promptText.setText(this.getString(R.string.app_password_prompt, "Sample Drive"));
        return root;
    }

    public void onHostDetached() {
        // Only the store host is dropped, and host keeps its reference.
        this.storeOpenHost = null;
    }

    public void onViewReady(View root, Bundle savedInstanceState) {
        FormPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);

        PasswordControls controls = PasswordControls.instance;
        controls.enrollmentControl.getClass();

        // The reset button is only offered on enrolled devices that have a backup password
        if (BaseApplication.getControl().isDeviceEnrolled()) {
            controls.backupControl.getClass();
            if (BaseApplication.getControl().hasBackupPassword()) {
                // Returning early keeps the reset button visible; every other path falls through
                // and hides it.
                return;
            }
        }
        this.resetButton.setVisibility(View.GONE);
    }

    public final void submitPassword() {
        EditText field = this.passwordField;
        String input = field.getText().toString();

        // An empty field is ignored without feedback, so isValidPassword is not called.
        if ("".equals(input)) {
            return;
        }

        FormPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);

        // The range wraps the whole input from index 0, and the check may fill in more of it,
        // because case 2 reads end afterwards.
        TextRange range = new TextRange();
        range.text = input;
        range.start = 0;

        PasswordControls controls = PasswordControls.instance;
        controls.backupControl.getClass();

        // The result code picks the branch: 1 unlocks, 0 rejects, 2 rejects with an attempt count,
        // and any other code starts the wipe command.
        int result = BaseApplication.getControl().isValidPassword(range).code;

        switch (result) {
            case 1: {
                NotificationStore notifications = NotificationStore.getInstance();
                notifications.dismiss();

                this.statusIcon.setBackgroundResource(R.drawable.app_password_unlocking);

                // The timer animates the progress bar for one second, independently of the unlock
                // task.
                new ProgressTimer(this).start();

                this.inputContainer.setVisibility(View.GONE);
                this.progressContainer.setVisibility(View.VISIBLE);
                this.errorContainer.setVisibility(View.GONE);

                presenter = this.presenter;
                Intrinsics.checkNotNull(presenter);

                // The unlock task starts before the password is handed to CredentialsManager, and
                // both receive the same input.
                new UnlockTask().execute(input);
                CredentialsManager.setAppPasswordAndErase(input.toCharArray());
                return;
            }
            case 0: {
                // Resets the field and shows the try-again prompt; the wrong-password error is
                // added only on devices that are not enrolled.
                this.showInputState();
                presenter = this.presenter;
                Intrinsics.checkNotNull(presenter);
                controls.enrollmentControl.getClass();

                if (!BaseApplication.getControl().isDeviceEnrolled()) {
                    this.errorContainer.setVisibility(View.VISIBLE);
                    this.errorText.setText(this.getString(R.string.app_password_wrong));
                }
                this.passwordField.requestFocus();
                return;
            }
            case 2: {
                // Written by the check, range.end is the count formatted into the attempts-left
                // message.
                int remaining = range.end;
                this.showInputState();

                NotificationStore notifications = NotificationStore.getInstance();
                Object[] args = new Object[]{ Integer.valueOf(remaining) };
                String msg = this.getString(R.string.app_password_attempts_left, args);

                // The list is emptied first so that only this message remains, and then the
                // adapter is told to redraw.
                notifications.messages.clear();
                NotificationMessage notif = new NotificationMessage();
                notif.title = msg;
                notifications.messages.add(notif);
                ((NotificationAdapter) notifications.adapter).notifyDataSetChanged();

                this.passwordField.requestFocus();
                return;
            }
            default: {
                presenter = this.presenter;
                Intrinsics.checkNotNull(presenter);
                FormCallback callback = new FormCallback(this);
                // The wipe command's results reach FormCallback through this dispatcher.
                OperationManager.instance.addListener(new WipeCommand(presenter.getUserRequestListener()), new ActionDispatcher(presenter, callback, 12));
                return;
            }
        }
    }

    public final void showInputState() {
        FormPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);

        PasswordControls controls = PasswordControls.instance;
        controls.enrollmentControl.getClass();

        if (BaseApplication.getControl().isDeviceEnrolled()) {
            presenter = this.presenter;
            Intrinsics.checkNotNull(presenter);

            controls.backupControl.getClass();
        }

        // The field is cleared and shaken to mark the rejection, while the error container is left
        // as the caller set it.
        this.passwordField.setText("");
        this.passwordField.startAnimation(this.shakeAnimation);

        this.inputContainer.setVisibility(View.VISIBLE);
        this.progressContainer.setVisibility(View.GONE);

        String msg = this.getString(R.string.app_password_try_again);
        this.promptText.setText(msg);
    }
}
