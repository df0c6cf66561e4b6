/*
 * Hilt-injected, non-cancelable dialog for a file that differs between device and server. It wraps
 * the context and injects once on attach. createView inflates sync_conflict_dialog and finds the
 * node from the "node_id" and "parent_node_id" arguments. It then puts the node's name and host in
 * the heading and wires three buttons: device and server go to SyncConflictChoiceListener with
 * true and false, and keep-both goes to a ClickDispatcher.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import androidx.lifecycle.ViewModelProvider;
import app.enrollment.presenter.EnrollDefaults;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.ContextUtils;
import com.elrano.mobilecho.R;
import unnamed.ClickDispatcher;
import dagger.hilt.internal.Preconditions;

public class SyncConflictDialogFragment extends BaseModelDialogFragment implements GeneratedComponentManager {
    /**
     * Built once under componentManagerLock; volatile so an unlocked reader never sees a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When true, getContext still hands out the wrapper after the base context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    public InflaterContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Injection runs once per instance; the flag stops a second run when both onAttach
        // overloads are called.
        if (!injected) {
            injected = true;
            ((SyncConflictDialogFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext;
        // A repeat attach must use the activity the wrapper already holds; otherwise the state
        // check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((SyncConflictDialogFragment_GeneratedInjector) generatedComponent()).getClass();
        }

    }

    @Override
    public final Object generatedComponent() {
        // Checked outside the lock and again inside it, so the usual path takes no lock and two
        // racing threads still create just one manager.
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
        // Null only when detached with the fix active; otherwise the cached wrapper, created on
        // demand.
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
        // Back presses and outside taps are ignored, so the user must choose one of the three
        // buttons.
        setCancelable(false);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((Context) new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sync_conflict_dialog, container);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // requestFeature only takes effect before the window's content is set, so it is called
        // while the view is still being built.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        long nodeId = getArguments().getLong("node_id");
        long parentNodeId = getArguments().getLong("parent_node_id");
        int state = EnrollDefaults.DEFAULT;
        ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(nodeId, parentNodeId);
        // A node missing from its parent ends in an AssertionError instead of a dialog with no
        // heading to show.
        if (node != null) {
            String format = getString(R.string.sync_conflict_heading, node.name, node.host);
            TextView heading = view.findViewById(R.id.sync_conflict_heading);
            heading.setText(format);
            SyncConflictChoiceListener listener = new SyncConflictChoiceListener(this, true);
            SyncConflictChoiceListener listener2 = new SyncConflictChoiceListener(this, false);

            View use = view.findViewById(R.id.sync_conflict_use_device);
            use.setOnClickListener(listener);
            View useServer = view.findViewById(R.id.sync_conflict_use_server);
            useServer.setOnClickListener(listener2);

            View cancel = view.findViewById(R.id.sync_conflict_keep_both);
            cancel.setOnClickListener(new ClickDispatcher(9, this));
            return view;
        } else {
            throw new AssertionError("Node must not be null");
        }

    }


    public final void initComponentContext() {
        // Created once, and the flag beside it is read from the same base context at that moment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
