/*
 * Produces, on each invoke, one object for a MainActivity according to the index fixed at
 * construction. Most branches follow one pattern: build a fresh ViewModelLazy from three
 * ProviderLambda instances over the activity, register the resulting model with the activity
 * through AppUtils.observeActivityModel, then return that same model. The other branches build a
 * TreePresenter-bound menu controller, pick a fragment by orientation, or act on the breadcrumb
 * view model's edit state. No state is kept between calls beyond the two final fields.
 */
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
    /**
     * Chosen once in the constructor, so a given factory always takes the same branch; for example
     * index 7 always yields a SyncViewModel.
     */
    public final int index;
    /**
     * Source of the screen checks, the TreePresenter, the breadcrumb view model and the three
     * providers; the built view models are also observed against it.
     */
    public final MainActivity activity;

    /**
     * Any int is accepted; out-of-range values fall to the default branch rather than failing.
     */
    public ViewModelFactory(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            // isLargeScreen decides the controller, and the NodeEventHandler inside it is rebuilt
            // on every invoke.
            case 0: {
                // H chooses between the animated and the drawer controller. Both forward to
                // TreePresenter's onMenuStateChanged and differ only in the last handler argument,
                // 2 or 3.
                if (UiHelpers.isLargeScreen(mainActivity)) {
                    // The name and JVM descriptor strings identify the target method, so keep them
                    // in step with onMenuStateChanged's signature.
                    return new AnimatedMenuController(new NodeEventHandler(1, (TreePresenter) mainActivity.nodeEventDispatcher.getValue(), TreePresenter.class, "onMenuStateChanged", "onMenuStateChanged(Lcom/elrano/mobilecho/app/fragment/main/model/MenuState;)V", 0, 2));
                }
                // nodeEventDispatcher's value is cast to TreePresenter in both branches, so that
                // lazy must hold a TreePresenter or the cast throws ClassCastException.
                return new DrawerMenuController(new NodeEventHandler(1, (TreePresenter) mainActivity.nodeEventDispatcher.getValue(), TreePresenter.class, "onMenuStateChanged", "onMenuStateChanged(Lcom/elrano/mobilecho/app/fragment/main/model/MenuState;)V", 0, 3));
            }
            case 1: {
                // By ViewModelLazy's parameter order, kind 1 is the store producer, kind 0 the
                // factory producer and kind 2 the extras producer.
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // The provider order is kind 1, then kind 0, then kind 2, the same in every
                // view-model branch. Keep it when adding a case.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                // The model is observed against the activity before it is returned, and this
                // happens on every invoke call for this index.
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                // ViewModelLazy caches the model on the first getValue, so this second call
                // returns the same instance that was just observed.
                return (NodeActionsViewModel) viewModelLazy.getValue();
            }
            // Index 2 follows the index 1 steps with ClipboardSessionViewModel.
            case 2: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClipboardSessionViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                // observeActivityModel takes a BaseViewModel, so each class built this way must
                // extend it or the cast throws ClassCastException.
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (ClipboardSessionViewModel) viewModelLazy.getValue();
            }
            // Index 3 builds ClipboardOperationsViewModel.
            case 3: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClipboardOperationsViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (ClipboardOperationsViewModel) viewModelLazy.getValue();
            }
            // Index 4 builds TreePresenter through a fresh lazy, separate from the
            // nodeEventDispatcher lazy that index 0 reads.
            case 4: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TreePresenter.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (TreePresenter) viewModelLazy.getValue();
            }
            case 5: {
                // The breadcrumb view model is fetched on every call, and its editManager holds
                // the edit state that both branches read or change.
                MainViewModel breadcrumbViewModel = mainActivity.getBreadcrumbViewModel();
                EditManager editManager = breadcrumbViewModel.editManager;
                // In edit mode this clears editable, empties the selection and refreshes. Outside
                // it, EmptyResult is posted to resultLiveData instead.
                if (editManager.editable) {
                    // Clearing the flag first means a second invoke in a row skips this branch and
                    // posts to resultLiveData.
                    editManager.editable = false;
                    editManager.selectedNodes.clear();
                    editManager.refreshAll();
                } else {
                    // The posted event value is kotlin.Unit, the same object this case returns
                    // from either branch.
                    LiveDataEvents.setEvent(kotlin.Unit.INSTANCE, breadcrumbViewModel.resultLiveData);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                // F decides between the edit and the details fragment, and a new instance is
                // created on every call.
                if (UiHelpers.isLandscape(mainActivity)) {
                    // isLandscape true gives EditFragment; any other result gives DetailsFragment.
                    return new EditFragment();
                }
                return new DetailsFragment();
            }
            case 7: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // SyncViewModel is also the type MainActivity.getMainCoordinator returns, which
                // ActivityResultHandler uses for refreshCurrent and startEnumeration.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyncViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (SyncViewModel) viewModelLazy.getValue();
            }
            case 8: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // Index 8 builds LinkHandler.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LinkHandler.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (LinkHandler) viewModelLazy.getValue();
            }
            case 9: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // Index 9 builds SettingsViewModel.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (SettingsViewModel) viewModelLazy.getValue();
            }
            case 10: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // Index 10 builds ManagementViewModel.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManagementViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (ManagementViewModel) viewModelLazy.getValue();
            }
            case 11: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // MainViewModel is also the type of getBreadcrumbViewModel, which index 5 reads.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (MainViewModel) viewModelLazy.getValue();
            }
            default: {
                ProviderLambda factoryProducer = new ProviderLambda(0, mainActivity);
                // Negative indexes reach this default too, not only those above 11, and yield
                // NodeFeedbackHandler.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeFeedbackHandler.class), new ProviderLambda(1, mainActivity), factoryProducer, new ProviderLambda(2, mainActivity));
                AppUtils.observeActivityModel((BaseViewModel) viewModelLazy.getValue(), mainActivity);
                return (NodeFeedbackHandler) viewModelLazy.getValue();
            }
        }
    }
}
