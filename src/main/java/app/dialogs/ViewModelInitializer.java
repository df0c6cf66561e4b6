/*
 * Supplies the lazily created view models of NodeActionsDialogFragment: index 0 yields an
 * EditViewModel and any other index yields a NodeActionsViewModel. Each branch builds a
 * ViewModelLazy from the Kotlin class and three FragmentStoreLambda suppliers bound to the
 * fragment. It then registers the model with the fragment through observeFragmentModel and returns
 * it.
 */
package app.dialogs;

import app.browser.EditViewModel;
import app.browser.NodeActionsViewModel;
import app.camera.FragmentStoreLambda;
import app.common.AppUtils;
import app.mvp.BaseViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer implements kotlin.jvm.functions.Function0 {

    /**
     * The fragment passes 0 for EditViewModel and 1 for NodeActionsViewModel.
     */
    public final int index;

    public final NodeActionsDialogFragment owner;

    public ViewModelInitializer(NodeActionsDialogFragment fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                KClass kClass = Reflection.getOrCreateKotlinClass(EditViewModel.class);

                NodeActionsDialogFragment nodeActionsDialogFragment = owner;
                FragmentStoreLambda fragmentStoreLambda = new FragmentStoreLambda(nodeActionsDialogFragment, 0);
                FragmentStoreLambda fragmentStoreLambda2 = new FragmentStoreLambda(nodeActionsDialogFragment, 1);
                FragmentStoreLambda fragmentStoreLambda3 = new FragmentStoreLambda(nodeActionsDialogFragment, 2);

                // ViewModelLazy takes the store, factory and extras suppliers in that order, so
                // lambda 2 goes second and lambda 1 third.
                androidx.lifecycle.ViewModelLazy lazy = new androidx.lifecycle.ViewModelLazy(kClass, fragmentStoreLambda, fragmentStoreLambda3, fragmentStoreLambda2);
                // getValue is called twice, but ViewModelLazy keeps the first instance, so the
                // observed model and the returned one are the same.
                AppUtils.observeFragmentModel((BaseViewModel) lazy.getValue(), nodeActionsDialogFragment);

                return (EditViewModel) (BaseViewModel) lazy.getValue();
            default:
                KClass kClass2 = Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class);

                NodeActionsDialogFragment nodeActionsDialogFragment2 = owner;
                FragmentStoreLambda fragmentStoreLambda4 = new FragmentStoreLambda(nodeActionsDialogFragment2, 0);
                FragmentStoreLambda fragmentStoreLambda5 = new FragmentStoreLambda(nodeActionsDialogFragment2, 1);
                FragmentStoreLambda fragmentStoreLambda6 = new FragmentStoreLambda(nodeActionsDialogFragment2, 2);

                androidx.lifecycle.ViewModelLazy lazy2 = new androidx.lifecycle.ViewModelLazy(kClass2, fragmentStoreLambda4, fragmentStoreLambda6, fragmentStoreLambda5);
                AppUtils.observeFragmentModel((BaseViewModel) lazy2.getValue(), nodeActionsDialogFragment2);

                return (NodeActionsViewModel) (BaseViewModel) lazy2.getValue();
        }
    }
}
