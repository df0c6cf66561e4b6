/*
 * Supplies the initializer behind each EditFragment lazy, using the index given at construction to
 * choose what to build. Indices 0 and 1 produce view models, 2 to 5 look up views in the
 * fragment's current view, and any other index builds the list adapter. Each invoke runs once per
 * lazy, when the fragment first reads that member. View lookups use requireView and the adapter
 * uses requireContext, so reading those lazies before a view or an attachment exists throws
 * IllegalStateException.
 */
package app.edit.ui;

import com.elrano.mobilecho.R;

import app.browser.ActionFilterViewModel;
import app.browser.NodeActionsViewModel;
import app.camera.FragmentStoreLambda;
import app.camera.ViewModelFactoryLambda;
import app.camera.ViewModelStoreLambda;
import app.mvp.BaseViewModel;
import app.node.NodeEventHandler;
import app.ui.itemlist.ItemAdapter;
import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.functions.InitLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

// Each case creates one of EditFragment's lazily initialized members.
public final class EditFragmentLazy implements Function0 {

    /**
     * Fixed at construction; selects the branch taken in invoke.
     */
    public final int caseIndex;
    public final EditFragment fragment;

    public EditFragmentLazy(EditFragment editFragment, int i) {
        this.caseIndex = i;
        this.fragment = editFragment;
    }

    @Override
    public final Object invoke() {
        EditFragment editFragment;
        switch (this.caseIndex) {
            case 0: {
                editFragment = this.fragment;
                FragmentStoreLambda fragmentStoreLambda = new FragmentStoreLambda(editFragment, 6);
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(ActionFilterViewModel.class);
                // NONE skips synchronization for this inner lazy, so it must be read from a single
                // thread, the one resolving the view model.
                LazyThreadSafetyMode threadSafetyMode = LazyThreadSafetyMode.NONE;
                Lazy lazy = LazyKt.lazy(threadSafetyMode, new InitLambda(2, fragmentStoreLambda));
                ViewModelFactoryLambda factoryLambda = new ViewModelFactoryLambda(editFragment, lazy, 1);
                // ViewModelLazy takes the class, then producers for the store, the factory and the
                // creation extras; all three producers here receive the shared lazy built just
                // above.
                ViewModelLazy viewModelLazy = new ViewModelLazy(viewModelClass,
                        new ViewModelStoreLambda(lazy, 2),
                        factoryLambda,
                        new ViewModelStoreLambda(lazy, 3));
                // The model is registered with the fragment through observeFragmentModel before it
                // is returned. The second getValue returns the instance that ViewModelLazy cached
                // on the first call.
                AppUtils.observeFragmentModel((BaseViewModel) viewModelLazy.getValue(), editFragment);
                return (ActionFilterViewModel) (BaseViewModel) viewModelLazy.getValue();
            }
            case 1: {
                editFragment = this.fragment;
                // Unlike case 0, the store, factory and extras producers all come directly from
                // FragmentStoreLambda, each with its own index.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class),
                        new FragmentStoreLambda(editFragment, 0),
                        new FragmentStoreLambda(editFragment, 2),
                        new FragmentStoreLambda(editFragment, 1));
                AppUtils.observeFragmentModel((BaseViewModel) viewModelLazy.getValue(), editFragment);
                return (NodeActionsViewModel) (BaseViewModel) viewModelLazy.getValue();
            }
            case 2:
                // findViewById returns null when the id is not in the inflated layout, and the
                // cast passes that null through.
                return (RelativeLayout) this.fragment.requireView().findViewById(R.id.edit_clickable_area);
            case 3:
                return (TextView) this.fragment.requireView().findViewById(R.id.edit_title_tv);
            case 4:
                return (TextView) this.fragment.requireView().findViewById(R.id.edit_count_tv);
            case 5:
                return (RecyclerView) this.fragment.requireView().findViewById(R.id.edit_recycler_view);
            // Reached for index 6 and for any other index not matched above.
            default:
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // Routes item selections to onEditOperationSelected on the operations view model,
                // so building the adapter also forces case 1.
                NodeEventHandler OnEditItem = new NodeEventHandler(1,
                        this.fragment.operationViewModel.getValue(),
                        NodeActionsViewModel.class,
                        "onEditOperationSelected",
                        "onEditOperationSelected(Lcom/elrano/mobilecho/app/edit/EditOperation;)V",
                        0,
                        6);
                return new ItemAdapter(context, OnEditItem);
        }
    }
}
