package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

import app.util.ContextUtils;
import com.elrano.mobilecho.R;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A dialog fragment that injects itself once on attach. Its context and inflaters are wrapped in
 * InflaterContextWrapper bound to this fragment.
 */
public class HiltDialogFragment extends AbstractAppFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the double-checked creation in generatedComponent(). componentManager is volatile, so
     * a reader that sees it non-null also sees the finished instance.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InflaterContextWrapper componentContext;

    public boolean disableGetContextFix;

    public static final int DEFAULT_INDEX = 0;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // The injected flag limits injection to one run, even if both onAttach overloads are
        // called.
        if (!injected) {
            injected = true;
            // The cast only checks that the component is this fragment's injector
            ((HiltDialogFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = componentContext;

        // The check passes only when no wrapper exists yet, or when unwrapContext of the existing
        // wrapper is this activity. Its message marks re-attaching to another context as
        // unsupported.
        Preconditions.checkState(inflaterContextWrapper == null || FragmentComponentManager.unwrapContext(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((HiltDialogFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context. In that case this returns null unless
        // disableGetContextFix is set, instead of building a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();

        return componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs arguments holding "text_res_id" as a string resource id. If getArguments() returns
        // null, this line throws.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int i = R.layout.info_dialog;

        View view = inflater.inflate(i, null);
        ((TextView) view.findViewById(R.id.info_dialog_text)).setText(getArguments().getInt("text_res_id"));

        // The positive button has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity()).setView(view).setPositiveButton(R.string.dialog_ok, null).create();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Every inflater handed out is cloned onto a new wrapper bound to this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    /**
     * The wrapper and disableGetContextFix are set only once. Later calls keep the first values,
     * even if the base context changes.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context contextSuper = super.getContext();
            this.componentContext = new InflaterContextWrapper(contextSuper, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
