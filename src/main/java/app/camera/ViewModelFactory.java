package app.camera;

import com.elrano.mobilecho.app.activity.MainActivity;

import androidx.lifecycle.ViewModelLazy;

import app.common.AppUtils;
import app.browser.NodeActionsViewModel;
import app.clipboard.ClipboardOperationsViewModel;
import app.clipboard.ClipboardSessionViewModel;
import app.common.LiveDataEvents;
import app.edit.EditManager;
import app.edit.ui.DetailsFragment;
import app.edit.ui.EditFragment;
import app.enrollment.presenter.LinkHandler;
import app.enrollment.presenter.SyncViewModel;
import viewmodel.ManagementViewModel;
import app.mvp.BaseViewModel;
import app.node.MainViewModel;
import app.node.NodeEventHandler;
import app.node.NodeFeedbackHandler;
import app.settings.SettingsViewModel;
import app.tree.TreePresenter;
import app.ui.UiHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * index picks what invoke produces: 0 a menu controller, 5 a side effect returning EmptyResult, 6 a
 * fragment, and every other case a view model built through ViewModelLazy. Any index beyond 11
 * yields NodeFeedbackHandler.
 */
public final class ViewModelFactory implements Function0 {
    public final int index;
    public final MainActivity activity;

    public ViewModelFactory(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                // H chooses between the animated and the drawer controller. Both forward to
                // TreePresenter's onMenuStateChanged and differ only in the last handler argument,
                // 2 or 3.
                if (UiHelpers.isLargeScreen(mainActivity)) {
                    // The name and JVM descriptor strings identify the target method, so keep them
                    // in step with onMenuStateChanged's signature.
                    return new AnimatedMenuController(new NodeEventHandler(1, (TreePresenter) mainActivity.nodeEventDispatcher.getValue(), TreePresenter.class, "onMenuStateChanged", "onMenuStateChanged(Lcom/elrano/mobilecho/app/fragment/main/model/MenuState;)V", 0, 2));
                }
                return new DrawerMenuController(new NodeEventHandler(1, (TreePresenter) mainActivity.nodeEventDispatcher.getValue(), TreePresenter.class, "onMenuStateChanged", "onMenuStateChanged(Lcom/elrano/mobilecho/app/fragment/main/model/MenuState;)V", 0, 3));
            }
            case 1: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda = new ProviderLambda(0, mainActivity);
                // The provider order is kind 1, then kind 0, then kind 2, the same in every
                // view-model branch. Keep it when adding a case.
                ViewModelLazy x6 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class), new ProviderLambda(1, mainActivity), providerLambda, new ProviderLambda(2, mainActivity));
                // The model is observed against the activity before it is returned, and this
                // happens on every invoke call for this index.
                AppUtils.observeActivityModel((BaseViewModel) x6.getValue(), mainActivity);
                return (NodeActionsViewModel) x6.getValue();
            }
            case 2: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda2 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x7 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClipboardSessionViewModel.class), new ProviderLambda(1, mainActivity), providerLambda2, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x7.getValue(), mainActivity);
                return (ClipboardSessionViewModel) x7.getValue();
            }
            case 3: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda3 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x8 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClipboardOperationsViewModel.class), new ProviderLambda(1, mainActivity), providerLambda3, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x8.getValue(), mainActivity);
                return (ClipboardOperationsViewModel) x8.getValue();
            }
            case 4: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda4 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x9 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TreePresenter.class), new ProviderLambda(1, mainActivity), providerLambda4, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x9.getValue(), mainActivity);
                return (TreePresenter) x9.getValue();
            }
            case 5: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                MainViewModel breadcrumbViewModel = mainActivity.getBreadcrumbViewModel();
                EditManager editManager = breadcrumbViewModel.editManager;
                // In edit mode this clears editable, empties the selection and refreshes. Outside
                // it, EmptyResult is posted to resultLiveData instead.
                if (editManager.editable) {
                    editManager.editable = false;
                    editManager.selectedNodes.clear();
                    editManager.refreshAll();
                } else {
                    LiveDataEvents.setEvent(kotlin.Unit.INSTANCE, breadcrumbViewModel.resultLiveData);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                // F decides between the edit and the details fragment, and a new instance is
                // created on every call.
                if (UiHelpers.isLandscape(mainActivity)) {
                    return new EditFragment();
                }
                return new DetailsFragment();
            }
            case 7: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda5 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x10 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyncViewModel.class), new ProviderLambda(1, mainActivity), providerLambda5, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x10.getValue(), mainActivity);
                return (SyncViewModel) x10.getValue();
            }
            case 8: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda6 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x11 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LinkHandler.class), new ProviderLambda(1, mainActivity), providerLambda6, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x11.getValue(), mainActivity);
                return (LinkHandler) x11.getValue();
            }
            case 9: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda7 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x12 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ProviderLambda(1, mainActivity), providerLambda7, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x12.getValue(), mainActivity);
                return (SettingsViewModel) x12.getValue();
            }
            case 10: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda8 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x13 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManagementViewModel.class), new ProviderLambda(1, mainActivity), providerLambda8, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x13.getValue(), mainActivity);
                return (ManagementViewModel) x13.getValue();
            }
            case 11: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda9 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x14 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ProviderLambda(1, mainActivity), providerLambda9, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x14.getValue(), mainActivity);
                return (MainViewModel) x14.getValue();
            }
            default: {
                String tag = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
                ProviderLambda providerLambda10 = new ProviderLambda(0, mainActivity);
                ViewModelLazy x15 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeFeedbackHandler.class), new ProviderLambda(1, mainActivity), providerLambda10, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) x15.getValue(), mainActivity);
                return (NodeFeedbackHandler) x15.getValue();
            }
        }
    }
}
