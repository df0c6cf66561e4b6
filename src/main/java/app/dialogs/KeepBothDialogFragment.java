/*
 * Hilt-injected dialog that proposes a free file name for keeping both versions of a conflicting
 * file. On attach it wraps the context once and runs injection once. onCreateDialog finds the node
 * from the "node_id" and "parent_node_id" arguments, builds a name not yet used in the parent and
 * puts it in an edit box. KeepBothClickListener then does the actual resolution, and since the
 * dialog can't be cancelled, it ends only through that listener.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.enrollment.presenter.EnrollDefaults;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.ContextUtils;
import com.elrano.mobilecho.R;
import dagger.hilt.internal.Preconditions;

public class KeepBothDialogFragment extends BaseModelDialogFragment implements GeneratedComponentManager {
    /**
     * Created lazily under componentManagerLock; the field is volatile so a thread that skips the
     * lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public InflaterContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag limits injection to one run, even when both onAttach overloads fire for the
        // same attach.
        if (!injected) {
            injected = true;
            ((KeepBothDialogFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext;
        // A second attach must come from the activity the wrapper was built on; a different one
        // fails the state check, since the cached wrapper would point at the old context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((KeepBothDialogFragment_GeneratedInjector) generatedComponent()).getClass();
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test avoids taking the lock on every call, and the
        // second test inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            Object localLock;
            localLock = componentManagerLock;
            synchronized (localLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the fix active; otherwise the caller gets the same
        // wrapper, created on first use.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final BaseController createModel() {
        return new EnrollDefaults();
    }

    @Override
    public final void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        // Applied after the base set-up, so back presses and outside taps can't dismiss this
        // dialog.
        setCancelable(false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = getActivity();
        EditText editText = new EditText((Context) fragmentActivity);
        long parentId = getArguments().getLong("parent_node_id");
        long nodeId = getArguments().getLong("node_id");
        int state = EnrollDefaults.DEFAULT;
        // Null when the node is no longer in the parent; the edit box then starts empty.
        ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(nodeId, parentId);
        String name;

        if (node != null) {
            String addition = getString(R.string.keep_both_copy_suffix);
            String currentNodeName = node.name;
            String nameWithoutExtension;
            // The stem is cut at the last dot, so "a.b.txt" gives "a.b"; a name without a dot is
            // kept whole.
            if (currentNodeName.contains(".")) {
                nameWithoutExtension = currentNodeName.substring(0, currentNodeName.lastIndexOf("."));
            } else {
                nameWithoutExtension = currentNodeName;
            }

            String extensionSeparator = ".";
            // The suffix always gets a leading dot, even when node.getExtension() is empty.
            String extension = extensionSeparator.concat(node.getExtension());
            int counter = 0;

            currentNodeName = nameWithoutExtension + " - " + addition + extension;
            // Example with suffix text S and extension "txt": "a.txt" first tries "a - S.txt",
            // then "a - S (1).txt", "a - S (2).txt" and so on, until the parent has no child of
            // that name.
            while (ABLFileHandler.findChildNodeWithNameInParent(currentNodeName, parentId) != null) {
                currentNodeName = nameWithoutExtension + " - " + addition + " (" + (++counter) + ")" + extension;
            }

            name = currentNodeName;

        } else {
            name = "";
        }
        editText.setText(name);
        KeepBothClickListener listener = new KeepBothClickListener(this, editText);
        Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.keep_both_title).setView(editText).setPositiveButton(getActivity().getString(R.string.dialog_ok), listener).create();
        // The button's own click listener, so a refused name leaves the dialog open for another
        // (the alert would close unanswered); the listener dismisses it once the conflict is settled.
        dialog.setOnShowListener(shown -> ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onClick(shown, DialogInterface.BUTTON_POSITIVE)));
        return dialog;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapped context tied to this fragment, like the one getContext
        // returns.
        return inflater.cloneInContext((Context) new InflaterContextWrapper(inflater, (BaseModelDialogFragment) this));
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            // Built only once; later calls keep this wrapper.
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
