/*
 * Edits the display name and address of a server being added or changed. inflateView chooses
 * NewServerEditState for an ADD action and ExistingServerEditState otherwise, and gets it from the
 * host activity's view model store, so it is shared with other fragments of that activity that use
 * the same class. onViewReady copies the state into the two fields and attaches ServerFieldWatcher
 * instances that write each edit back.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.coroutine.ExistingServerEditState;
import app.coroutine.NewServerEditState;
import app.coroutine.ServerEditState;
import com.elrano.mobilecho.R;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class ServerDetailsFragment extends ComponentFragment {
    public static final int STABILITY = 0;
    /**
     * Assigned in inflateView and read by onViewReady and the watchers; it must be set before
     * either runs.
     */
    public ServerEditState viewModel;

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // Arguments that are absent, lack SERVER_ACTION, or hold anything other than ADD select
        // the existing-server state.
        if (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("SERVER_ACTION") : null, "ADD")) {
            KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(NewServerEditState.class);
            EditServerActivityOwnerSource ownerSource = new EditServerActivityOwnerSource(this, 0);
            EditServerActivityOwnerSource extrasSource = new EditServerActivityOwnerSource(this, 1);
            EditServerActivityOwnerSource factorySource = new EditServerActivityOwnerSource(this, 2);
            // Store, factory and extras come from the activity, so the fragment must be attached,
            // and the state outlives this fragment's view.
            ViewModelStore store = (ViewModelStore) ownerSource.invoke();
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factorySource.invoke();
            androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasSource.invoke();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            Intrinsics.checkNotNullParameter(extras, "extras");
            ViewModelProvider vmProvider = new ViewModelProvider(store, factory, extras);
            String canonicalName = orCreateKotlinClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the default-key prefix plus the qualified class name, matching the
            // provider's default key for the class, so lookups of this class in the activity
            // return the same instance.
            viewModel = (NewServerEditState) vmProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), NewServerEditState.class);
        } else {
            KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(ExistingServerEditState.class);
            // Codes 3, 4 and 5 resolve to the same store, extras and factory as 0, 1 and 2.
            EditServerActivityOwnerSource ownerSource2 = new EditServerActivityOwnerSource(this, 3);
            EditServerActivityOwnerSource extrasSource2 = new EditServerActivityOwnerSource(this, 4);
            EditServerActivityOwnerSource factorySource2 = new EditServerActivityOwnerSource(this, 5);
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
        // The layout is inflated only after the state is obtained, so onViewReady can read it.
        return inflater.inflate(R.layout.fragment_server_details, container, false);
    }

    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        EditText displayNameField = (EditText) view.findViewById(R.id.wizard_display_name);
        // Each field is filled before its watcher is attached, so these initial setText calls do
        // not write back into the state.
        displayNameField.setText(viewModel.displayName);
        displayNameField.addTextChangedListener(new ServerFieldWatcher(this, 0));

        EditText addressField = (EditText) view.findViewById(R.id.wizard_server_address);
        addressField.setText(viewModel.originalAddress);
        // Address edits overwrite originalAddress in the state.
        addressField.addTextChangedListener(new ServerFieldWatcher(this, 1));

        // When the address is editable, both views are removed, including
        // the display name field found above.
        if (viewModel.isAddressEditable()) {
            view.findViewById(R.id.wizard_display_name_label).setVisibility(View.GONE);
            view.findViewById(R.id.wizard_display_name).setVisibility(View.GONE);
        }
    }
}
