/*
 * Adds a second wrapped context and injection step on top of CreateFileFragment, with a guard flag
 * separate from any state the parent keeps. Each onAttach overload calls the parent first, then
 * ensureComponentContext2 and injectMembers. injectMembers casts this object and its component to
 * the CreateOptionsFragment types and writes javaSettings from the app component's settings
 * provider.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elrano.mobilecho.abl.core.JavaSettings;

import app.di.FragmentComponent;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps its own componentContext3 and disableGetContextFix. getContext here returns
 * componentContext3, never an inherited context.
 */
public abstract class HiltSettingsDialog extends CreateFileFragment {
    public InflaterContextWrapper componentContext3;
    public boolean disableGetContextFix;
    /**
     * Guards this class's injection only, separately from any flag the parent keeps.
     */
    public boolean injected3 = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext2();
        this.injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares against this class's own wrapper. The first attach passes, and a later attach
        // to another activity throws IllegalStateException.
        Preconditions.checkState(this.componentContext3 == null || FragmentComponentManager.unwrapContext(this.componentContext3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext2();
        this.injectMembers();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless disableGetContextFix is already true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext2();
        return this.componentContext3;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bb) {
        LayoutInflater genericInflater = super.onGetLayoutInflater(bb);
        // The cloned inflater carries a wrapper around it, so views inflated here see this
        // fragment.
        return genericInflater.cloneInContext(new InflaterContextWrapper(genericInflater, this));
    }

    @Override
    public final void injectMembers() {
        // The casts throw ClassCastException unless the component is a
        // CreateOptionsFragment_GeneratedInjector and this object is a CreateOptionsFragment.
        if (!this.injected3) {
            this.injected3 = true;
            ((CreateOptionsFragment)this).javaSettings = (JavaSettings) ((FragmentComponent)((CreateOptionsFragment_GeneratedInjector)this.generatedComponent())).app.settingsProvider.get();
        }
    }

    public final void ensureComponentContext2() {
        if (this.componentContext3 == null) {
            // Uses super.getContext() because this.getContext() would call back here while
            // componentContext3 is still null and recurse without end.
            this.componentContext3 = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
