/*
 * Factory function behind NodeListFragment's two lazy properties, selected by kind. Kind 0 yields
 * the TreePresenter view model, and any other kind yields the SideMenuAdapter. Each result is
 * produced once, because the enclosing Kotlin lazy caches it.
 */
package app.sidemenu;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.common.AppUtils;
import kotlin.jvm.functions.Function0;
import app.mvp.BaseViewModel;
import app.node.NodeEventHandler;
import app.camera.FragmentStoreLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import sidemenu.SideMenuAdapter;
import app.tree.TreePresenter;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final NodeListFragment fragment;

    public ProviderLambda(NodeListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NodeListFragment nodelistfragment = this.fragment;
        switch (kind) {
            case 0: {
                KClass modelClass = Reflection.getOrCreateKotlinClass(TreePresenter.class);
                FragmentStoreLambda storeproducer = new FragmentStoreLambda(nodelistfragment, 3);
                FragmentStoreLambda extrasProducer = new FragmentStoreLambda(nodelistfragment, 4);
                FragmentStoreLambda factoryProducer = new FragmentStoreLambda(nodelistfragment, 5);
                // The ViewModelLazy constructor takes the factory producer before the extras
                // producer; FragmentStoreLambda kinds 3, 4 and 5 supply the store, extras and
                // factory.
                ViewModelLazy lazyModel = new ViewModelLazy(modelClass, storeproducer, factoryProducer, extrasProducer);
                // Dialog observation is registered on the first resolution, before return. The
                // second getValue returns the instance already cached by ViewModelLazy.
                AppUtils.observeDialogModel((BaseViewModel) lazyModel.getValue(), nodelistfragment);
                return (TreePresenter) lazyModel.getValue();
            }
            default: {
                FragmentActivity activity = nodelistfragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // Reading the view model here means building the adapter also builds the presenter
                // if it does not exist yet.
                TreePresenter treePresenter = nodelistfragment.getViewModel();
                // The handler is bound to this presenter instance and names its onSyncNodeClick
                // method.
                NodeEventHandler clickHandler = new NodeEventHandler(1, treePresenter, TreePresenter.class, "onSyncNodeClick", "onSyncNodeClick(Lcom/elrano/mobilecho/abl/domain/model/NodeInfo;)V", 0, 9);
                return new SideMenuAdapter(activity, clickHandler);
            }
        }
    }
}
