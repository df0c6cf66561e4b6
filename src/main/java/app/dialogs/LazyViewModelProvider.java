/*
 * Supplies a model on demand for a login dialog and registers it with the fragment before
 * returning it. Both branches build an androidx ViewModelLazy from a Kotlin class and three
 * producer lambdas, read its value and pass that value to AppUtils.observeFragmentModel. The
 * edit-state branch first sets up a lazily computed owner that its store, factory and extras
 * producers all share.
 */
package app.dialogs;

import app.camera.FragmentStoreLambda;
import app.camera.ViewModelFactoryLambda;
import app.camera.ViewModelStoreLambda;
import app.coroutine.ExistingServerEditState;
import app.coroutine.NewServerEditState;
import app.coroutine.ServerEditState;
import app.functions.InitLambda;
import app.mvp.BaseViewModel;
import app.util.AppUtils;
import app.viewmodel.SyncViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy view-model source for LoginDialogFragment. Index 0 yields SyncViewModel and any other index
 * yields the server edit state: ExistingServerEditState for EditNodeFragment, NewServerEditState
 * for the add form.
 */
public final class LazyViewModelProvider<T> implements kotlin.jvm.functions.Function0<T> {
    /**
     * Fixed at construction, so a given provider always returns the same kind of model.
     */
    public final int index;
    public final LoginDialogFragment owner;

    public LazyViewModelProvider(LoginDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        LoginDialogFragment dialog = this.owner;
        switch (index) {
            case 0:
                KClass modelKClass1 = Reflection.getOrCreateKotlinClass(SyncViewModel.class);
                FragmentStoreLambda storeLambda1 = new FragmentStoreLambda(dialog, 0);
                FragmentStoreLambda factoryLambda1 = new FragmentStoreLambda(dialog, 1);
                FragmentStoreLambda hostLambda1 = new FragmentStoreLambda(dialog, 2);
                // ViewModelLazy takes the class followed by the store, factory and extras
                // producers, so the lambdas with indices 0, 2 and 1 fill those slots in that
                // order.
                androidx.lifecycle.ViewModelLazy provider1 = new androidx.lifecycle.ViewModelLazy(modelKClass1, storeLambda1, hostLambda1, factoryLambda1);
                // ViewModelLazy caches its value, so this getValue and the next one return the
                // same instance that was just registered.
                AppUtils.observeFragmentModel((BaseViewModel) provider1.getValue(), dialog);
                return (T) (SyncViewModel) (BaseViewModel) provider1.getValue();
            default:
                FragmentStoreLambda ownerLambda = new FragmentStoreLambda(dialog, 6);

                // NONE mode does no locking, so this owner must be computed from a single thread;
                // the three lambdas below all read it.
                Lazy startLambda = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, ownerLambda));

                // The class is chosen by the dialog's runtime type each time invoke runs, not when
                // the provider is built.
                KClass modelKClass2 = Reflection.getOrCreateKotlinClass(dialog instanceof EditNodeFragment ? ExistingServerEditState.class : NewServerEditState.class);
                ViewModelStoreLambda storeLambda2 = new ViewModelStoreLambda(startLambda, 2);
                ViewModelStoreLambda factoryLambda2 = new ViewModelStoreLambda(startLambda, 3);
                ViewModelFactoryLambda hostLambda2 = new ViewModelFactoryLambda(dialog, startLambda, 1);

                androidx.lifecycle.ViewModelLazy provider2 = new androidx.lifecycle.ViewModelLazy(modelKClass2, storeLambda2, hostLambda2, factoryLambda2);
                // The edit state is also registered with the fragment before it is returned.
                AppUtils.observeFragmentModel((BaseViewModel) provider2.getValue(), dialog);
                return (T) (ServerEditState) (BaseViewModel) provider2.getValue();
        }
    }
}
