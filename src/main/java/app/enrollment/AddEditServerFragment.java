/*
 * Edits the username, password and save-password choice for a server being added or changed, and
 * keeps them in a server edit state view model. inflateView picks the state class from the
 * SERVER_ACTION argument, gets the state from the host activity's view model store, and inflates
 * the credentials layout. onViewReady fills the fields from the state and attaches
 * CredentialsWatcher instances. These write each edit back, and username edits also call
 * updateSaveButton, which needs the fields that onViewReady assigns.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.coroutine.ExistingServerEditState;
import app.coroutine.NewServerEditState;
import app.coroutine.ServerEditState;
import app.filelist.TargetCheckListener;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.app.BaseApplication;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class AddEditServerFragment extends InjectableFragment {
    public static final int STABILITY = 0;

    public CheckBox savePasswordBox;
    public EditText passwordField;
    public EditText usernameField;
    /**
     * Assigned in inflateView and read by the watchers; because it comes from the activity's
     * store, other fragments of that activity that ask for the same class under the same key get
     * this same instance.
     */
    public ServerEditState viewModel;

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the exact value ADD selects a new server; missing arguments, a missing key or any
        // other value fall through to editing an existing one.
        boolean areEqual = Intrinsics.areEqual(getArguments() != null ? getArguments().getString("SERVER_ACTION") : null, "ADD");
        if (areEqual) {
            KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(NewServerEditState.class);
            ActivityViewModelOwnerSource ownerSource = new ActivityViewModelOwnerSource(this, 0);
            ActivityViewModelOwnerSource extrasSource = new ActivityViewModelOwnerSource(this, 1);
            ActivityViewModelOwnerSource factorySource = new ActivityViewModelOwnerSource(this, 2);
            // Each source reaches into the activity, so the fragment must be attached when this
            // runs.
            ViewModelStore store = (ViewModelStore) ownerSource.invoke();
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factorySource.invoke();
            androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasSource.invoke();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            Intrinsics.checkNotNullParameter(extras, "extras");
            ViewModelProvider vmProvider = new ViewModelProvider(store, factory, extras);
            // The key is the default-key prefix joined with the qualified class name, which
            // matches the provider's default key for this class.
            String canonicalName = orCreateKotlinClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = (NewServerEditState) vmProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), NewServerEditState.class);
        } else {
            KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(ExistingServerEditState.class);
            ActivityViewModelOwnerSource ownerSource2 = new ActivityViewModelOwnerSource(this, 3);
            ActivityViewModelOwnerSource extrasSource2 = new ActivityViewModelOwnerSource(this, 4);
            ActivityViewModelOwnerSource factorySource2 = new ActivityViewModelOwnerSource(this, 5);
            ViewModelStore store2 = (ViewModelStore) ownerSource2.invoke();
            ViewModelProvider.Factory factory2 = (ViewModelProvider.Factory) factorySource2.invoke();
            androidx.lifecycle.viewmodel.CreationExtras extras2 = (androidx.lifecycle.viewmodel.CreationExtras) extrasSource2.invoke();
            Intrinsics.checkNotNullParameter(store2, "store");
            Intrinsics.checkNotNullParameter(factory2, "factory");
            Intrinsics.checkNotNullParameter(extras2, "extras");
            ViewModelProvider vmProvider2 = new ViewModelProvider(store2, factory2, extras2);
            String canonicalName2 = orCreateKotlinClass2.getQualifiedName();
            if (canonicalName2 == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = (ExistingServerEditState) vmProvider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName2), ExistingServerEditState.class);
        }
        // The save-password checkbox gets its change listener here, before onViewReady sets its
        // checked state, so those setChecked calls can fire that listener when the state actually
        // changes.
        View view = inflater.inflate(R.layout.fragment_server_credentials, container, false);
        // When unmanaged servers may not save passwords, this row is removed
        // from layout.
        if (!BaseApplication.getSettings().getAllowSavedPasswordsForUnmanagedServers()) {
            view.findViewById(R.id.wizard_save_password_row).setVisibility(View.GONE);
        }
        ((CheckBox) view.findViewById(R.id.wizard_save_password)).setOnCheckedChangeListener(new TargetCheckListener(1, this, view));
        return view;
    }

    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        // If the username view is missing, control goes to the else branch, which throws the
        // Kotlin uninitialized-property exception.
        EditText usernameEditText = (EditText) view.findViewById(R.id.wizard_username);
        usernameField = usernameEditText;
        if (usernameEditText != null) {
            usernameEditText.setText(viewModel.username);
            passwordField = (EditText) view.findViewById(R.id.wizard_password);
            String password = viewModel.password;
            // A stored password is never shown; the field gets a placeholder instead, and this
            // happens before the password watcher is attached so the placeholder does not
            // overwrite the state's password.
            if (!TextUtils.isEmpty(password)) {
                passwordField.setText(R.string.stored_password_placeholder);
            }
            // From here on, every password edit, including clearing the placeholder, replaces the
            // state's password with the field text.
            passwordField.addTextChangedListener(new CredentialsWatcher(this, 0));

            CheckBox savePassword = (CheckBox) view.findViewById(R.id.wizard_save_password);
            savePasswordBox = savePassword;
            savePassword.setChecked(viewModel.savePassword);

            // Runs after the password watcher is attached, so an empty username clears the field
            // and writes an empty password into the state; e.g. with an empty username and a
            // stored password, the password becomes empty and the box ends up unchecked and
            // disabled.
            updateSaveButton();
            usernameField.addTextChangedListener(new CredentialsWatcher(this, 1));
            // This reads the state's password after the refresh above.
            if (!TextUtils.isEmpty(viewModel.password)) {
                ((CheckBox) view.findViewById(R.id.wizard_save_password)).setChecked(true);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("username");
            throw null;
        }
    }

    /**
     * An empty username clears the password and forces the box off; a non-empty one only enables
     * the box and leaves it checked or unchecked as it was.
     */
    public final void updateSaveButton() {
        if (TextUtils.isEmpty(viewModel.username)) {
            passwordField.setText("");
            savePasswordBox.setChecked(false);
            savePasswordBox.setEnabled(false);
        } else {
            savePasswordBox.setEnabled(true);
        }
    }
}
