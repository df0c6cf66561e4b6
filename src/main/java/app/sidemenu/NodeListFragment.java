/*
 * Side menu screen that shows the node tree in an expandable list. The TreePresenter and
 * SideMenuAdapter are created lazily through ProviderLambda. onViewReady binds the list to the
 * adapter, the click listeners and bottom inset padding, then routes seven presenter streams to
 * SideMenuEventHandler kinds 0 to 6. onResume reads the presenter's ControllerHub to decide
 * whether to launch a ServerConnectionCheck coroutine and whether the idle limit has passed.
 */
package app.sidemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.lifecycle.CallbackObserver;
import androidx.lifecycle.LiveData;

import com.elrano.mobilecho.app.adapter.sidemenu.AnimatedExpandableListView;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.devicecontrol.ControlSession;
import app.dialog.NodeListDialog;
import async.dispatch.EventObserver;
import events.EventBridge;
import app.editor.ControllerHub;
import app.editor.ServerConnectionCheck;
import kotlin.jvm.internal.Intrinsics;
import sidemenu.SideMenuAdapter;
import app.tree.TreePresenter;
import androidx.core.view.ViewCompat;
import com.elrano.mobilecho.R;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NodeListFragment extends HiltListFragment {
    /**
     * Resolved on the first getViewModel call; ProviderLambda kind 0 also registers dialog
     * observation on the presenter at that moment.
     */
    public final Lazy viewModel;
    /**
     * Building the adapter also resolves the view model and needs an attached activity.
     */
    public final Lazy adapter;
    public final GroupClickListener groupClickListener;
    public final ChildClickListener childClickListener;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Stays null until onViewReady finds main_list_view; reading it through getList before then
     * throws.
     */
    public AnimatedExpandableListView nodeList;

    public NodeListFragment() {
        this.viewModel = LazyKt.lazy(new ProviderLambda(this, 0));
        this.adapter = LazyKt.lazy(new ProviderLambda(this, 1));
        this.childClickListener = new ChildClickListener(this);
        this.groupClickListener = new GroupClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ControllerHub controller = this.getViewModel().coreManager;
        boolean deviceEnrolled = controller.control.isDeviceEnrolled();
        ControlSession session = controller.backgroundManager;
        boolean sessionActive = session.isActive();
        // lock timeout: idle minutes since the session's last activity reached the configured limit
        int appPasswordUsed = controller.control.usesAppPassword() && session.isActive()
                && (int) ((System.currentTimeMillis() - session.lastTime) / 60000L) >= androidx.room.L.getSettingsPreferences().getInt("idleMinutes", 0) ? 1 : 0;
        // Elapsed minutes are truncated. Example: with idleMinutes 5 and lastTime 5 min 59 s ago,
        // 359000 / 60000 gives 5, which reaches the limit. With no stored value, the default 0
        // makes any active session count as timed out when an app password is used.
        int doCheck = deviceEnrolled && appPasswordUsed == 0
                && (sessionActive || !controller.isActive || controller.defaultState != NodeListDialog.NULL || controller.isEnabled) ? 1 : 0;
        EventBridge eventBridge = NodeListDialog.eventBridge;
        // doCheck requires an enrolled device and no idle timeout. It also needs at least one of
        // these: an active session, a controller not yet marked active, a defaultState other than
        // NodeListDialog.NULL, or isEnabled set.
        if (doCheck != 0) {
            // Marked active before the launch, so a later resume repeats the check only through
            // one of the other conditions.
            controller.isActive = true;
            ServerConnectionCheck check = new ServerConnectionCheck(controller, null);
            // The check runs as a coroutine in the controller's host scope, so onResume returns
            // without waiting for it.
            BuildersKt.launch(controller.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, check);
        }

        // Runs after the check decision, so an isEnabled value set here only affects the next
        // resume's decision.
        controller = this.getViewModel().coreManager;
        if (controller.control.usesAppPassword()) {
            ControlSession session2 = controller.backgroundManager;
            if (session2.isActive() && (int) ((System.currentTimeMillis() - session2.lastTime) / 60000L) >= androidx.room.L.getSettingsPreferences().getInt("idleMinutes", 0)) {
                controller.isEnabled = true;
            }
        }
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.side_menu_fragment, null);
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        this.nodeList = (AnimatedExpandableListView) view.findViewById(R.id.main_list_view);
        // The refresh is requested before the adapter, listeners and observers are attached to the
        // list.
        this.getViewModel().menuManager.refresh();
        ExpandableListView listView = this.nodeList;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        // A null group indicator removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        AnimatedExpandableListView adapterList = this.nodeList;
        if (adapterList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        adapterList.setAdapter(this.getAdapter());
        listView = this.nodeList;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        listView.setOnChildClickListener(this.childClickListener);
        listView = this.nodeList;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        listView.setOnGroupClickListener(this.groupClickListener);
        AnimatedExpandableListView animatedExpandableListView = this.nodeList;
        if (animatedExpandableListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        BottomPaddingInsetsListener inset = new BottomPaddingInsetsListener(0);
        // Kind 0 pads the list's bottom by the inset, so its last rows are not covered by that
        // area.
        ViewCompat.setOnApplyWindowInsetsListener(animatedExpandableListView, inset);
        LiveData liveValue = this.getViewModel().menuState;
        SideMenuEventHandler handler = new SideMenuEventHandler(this, 0);
        // menuState is observed for the view's lifecycle. The observers below also use the view
        // lifecycle and are removed with the view.
        liveValue.observe(this.getViewLifecycleOwner(), new CallbackObserver(handler, 3));
        this.getViewModel().stateEventsView.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 1)));
        this.getViewModel().progressLive.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 2)));
        this.getViewModel().errorLive.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 3)));
        this.getViewModel().statusText.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 4)));
        this.getViewModel().childNodes.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 5)));
        this.getViewModel().rootNodes.observe(this.getViewLifecycleOwner(), new EventObserver(new SideMenuEventHandler(this, 6)));
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onViewReady, or when the
     * layout had no main_list_view.
     */
    public final AnimatedExpandableListView getList() {
        if (this.nodeList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        return this.nodeList;
    }

    public final SideMenuAdapter getAdapter() {
        return (SideMenuAdapter) this.adapter.getValue();
    }

    /**
     * The first call builds the presenter through ProviderLambda kind 0; later calls return the
     * cached value.
     */
    public final TreePresenter getViewModel() {
        return (TreePresenter) this.viewModel.getValue();
    }
}
