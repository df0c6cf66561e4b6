/*
 * Supplies the values behind DetailsFragment's lazies, with kind choosing what invoke builds.
 * Kinds 0 and 1 obtain the OperationMenuViewModel and the NodeActionsViewModel through
 * ViewModelLazy. Each model is registered with the fragment through AppUtils.observeFragmentModel
 * before it is returned. Kinds 2 to 4 look widgets up in the fragment's view: the details panel, a
 * popup menu, and a map from NodeAction to its action view.
 */
package app.edit.ui;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.functions.InitLambda;

import com.elrano.mobilecho.R;

import android.view.ContextThemeWrapper;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelLazy;

import app.camera.FragmentStoreLambda;
import app.camera.ViewModelFactoryLambda;
import app.camera.ViewModelStoreLambda;
import app.util.AppUtils;
import app.mvp.BaseViewModel;
import app.browser.NodeAction;
import app.browser.NodeActionsViewModel;
import app.browser.OperationMenuViewModel;
import kotlin.LazyKt;

public final class DetailsLazyProvider implements Function0 {
    public final int kind;
    public final DetailsFragment fragment;

    public DetailsLazyProvider(DetailsFragment detailsFragment, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
    }

    public final Object invoke() {
        int i = this.kind;
        DetailsFragment detailsFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentStoreLambda fragmentStoreLambda = new FragmentStoreLambda(detailsFragment, 6);
                // The owner lookup is resolved once and shared by the store, extras and factory
                // producers. LazyThreadSafetyMode.NONE adds no locking, so this Lazy must be read
                // from a single thread.
                Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, fragmentStoreLambda));
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(OperationMenuViewModel.class);
                ViewModelStoreLambda viewModelStoreLambda = new ViewModelStoreLambda(ownerLazy, 2);
                ViewModelStoreLambda viewModelStoreLambda2 = new ViewModelStoreLambda(ownerLazy, 3);
                ViewModelFactoryLambda viewModelFactoryLambda = new ViewModelFactoryLambda(detailsFragment, ownerLazy, 1);
                // ViewModelLazy takes the class, then the store, factory and extras producers. It
                // caches the model, so both getValue calls below return the same instance.
                ViewModelLazy menuModelLazy = new ViewModelLazy(viewModelClass, viewModelStoreLambda, viewModelFactoryLambda, viewModelStoreLambda2);
                AppUtils.observeFragmentModel((BaseViewModel) menuModelLazy.getValue(), detailsFragment);
                return (OperationMenuViewModel) menuModelLazy.getValue();
            case 1:
                KClass actionsViewModelClass = Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class);
                FragmentStoreLambda fragmentStoreLambda2 = new FragmentStoreLambda(detailsFragment, 0);
                FragmentStoreLambda fragmentStoreLambda3 = new FragmentStoreLambda(detailsFragment, 1);
                FragmentStoreLambda fragmentStoreLambda4 = new FragmentStoreLambda(detailsFragment, 2);
                // The third argument, the factory producer, is FragmentStoreLambda kind 2. The
                // fourth, the extras producer, is kind 1.
                ViewModelLazy actionsModelLazy = new ViewModelLazy(actionsViewModelClass, fragmentStoreLambda2, fragmentStoreLambda4, fragmentStoreLambda3);
                AppUtils.observeFragmentModel((BaseViewModel) actionsModelLazy.getValue(), detailsFragment);
                return (NodeActionsViewModel) actionsModelLazy.getValue();
            case 2:
                // Kinds 2 to 4 call requireView(), which throws IllegalStateException if the lazy
                // is first read while the fragment has no view.
                return detailsFragment.requireView().findViewById(R.id.details_panel);
            case 3:
                // 8388613 is Gravity.END, so the popup aligns with the end edge of the fragment's
                // root view and uses the NodeAddPopupTheme style.
                return new PopupMenu(new ContextThemeWrapper(detailsFragment.requireView().getContext(), R.style.NodeAddPopupTheme), detailsFragment.getView(), 8388613);
            default:
                // Eleven actions map to their views in fragment_node_details. DetailsBinder shows
                // or hides each view by its operation, and onViewCreated sets its click listener.
                return MapsKt.mapOf(new Pair[]{new Pair(NodeAction.COPY, detailsFragment.requireView().findViewById(R.id.copy)), new Pair(NodeAction.RENAME, detailsFragment.requireView().findViewById(R.id.rename)), new Pair(NodeAction.DELETE, detailsFragment.requireView().findViewById(R.id.delete)), new Pair(NodeAction.MOVE, detailsFragment.requireView().findViewById(R.id.move)), new Pair(NodeAction.SHARE, detailsFragment.requireView().findViewById(R.id.share)), new Pair(NodeAction.OPEN_IN, detailsFragment.requireView().findViewById(R.id.open_in)), new Pair(NodeAction.SYNC, detailsFragment.requireView().findViewById(R.id.sync)), new Pair(NodeAction.BOOKMARK, detailsFragment.requireView().findViewById(R.id.bookmark)), new Pair(NodeAction.CHECK_OUT, detailsFragment.requireView().findViewById(R.id.check_out)), new Pair(NodeAction.CHECK_IN, detailsFragment.requireView().findViewById(R.id.check_in)), new Pair(NodeAction.DISCARD_CHECK_OUT, detailsFragment.requireView().findViewById(R.id.discard_check_out))});
        }
    }
}
