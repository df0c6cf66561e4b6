/*
 * Shows a message dialog that the user cannot cancel; its title, message, button labels and
 * request all come from the fragment arguments. onCreateDialog either sets the title or hides the
 * title bar. createView inflates the body and binds the two buttons to
 * RequestResponseClickListener with result codes 1 and 2. Attach wraps the context and runs a
 * one-time component lookup in the same way as the base dialogs. Arguments must be set before
 * onCreateDialog and createView run, because both call getArguments() directly.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import com.elrano.mobilecho.R;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public class MessageDialog extends AbstractAppFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the lookup, so only the first onAttach performs it.
     */
    public boolean injected;

    public MessageDialog() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // Throws ClassCastException unless generatedComponent returns a MessageDialogInjector.
        // getClass() throws NullPointerException on a null component.
        if (!this.injected) {
            this.injected = true;
            ((MessageDialogInjector)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. A reattach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((MessageDialogInjector)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock ensure that only one FragmentComponentManager is
        // created.
        if(this.componentManager == null) {
            synchronized (this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless disableGetContextFix is already true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void initViewModel(Bundle savedViewState) {
        super.initViewModel(savedViewState);
        // With this set, back presses and touches outside do not close the dialog. Only the
        // buttons close it, through dismiss in the listener.
        this.setCancelable(false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A missing "title" key gives null, which TextUtils.isEmpty treats the same as "", so the
        // title bar is hidden.
        String title = this.getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {
            // Requested here, before createView supplies content, because window features cannot
            // be requested after content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        else {
            dialog.setTitle(title);
        }
        return dialog;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // No attachToRoot argument is given. With a non-null container the layout is attached to
        // it and inflate returns the container, so the lookups below search from there.
        View root = inflater.inflate(R.layout.message_dialog, container);
        TextView messageView = root.findViewById(R.id.message_dialog_message);
        // A missing key gives null, which TextView displays as empty text.
        messageView.setText(this.getArguments().getString("message"));
        TextView buttonYes = root.findViewById(R.id.message_dialog_positive);
        buttonYes.setText(this.getArguments().getString("positive_button_text"));
        // Code 1 marks the positive button and 2 the negative. The listener wraps the code in an
        // ActionResult.
        buttonYes.setOnClickListener(new RequestResponseClickListener(this, 1));
        TextView buttonNo = root.findViewById(R.id.message_dialog_negative);
        buttonNo.setText(this.getArguments().getString("negative_button_text"));
        buttonNo.setOnClickListener(new RequestResponseClickListener(this, 2));

        return root;
    }

    public final void ensureComponentContext() {
        // The context is wrapped once, and disableGetContextFix is read from that same first base
        // context.
        if (this.componentContext == null) {
            // Uses super.getContext(), because this.getContext() would re-enter this method while
            // componentContext is null and recurse endlessly.
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
