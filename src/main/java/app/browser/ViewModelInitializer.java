/*
 * Zero-argument initializer for Kotlin lazy values, where index selects what invoke produces for
 * target. Target is cast to the type each case expects, so a mismatched pair only fails with
 * ClassCastException when invoke runs. Most cases build an androidx ViewModelLazy for a view model
 * class, read it, connect it to the fragment through AppUtils, and return it. The other cases
 * select the second tab of a TabLayout, return a random UUID string, refresh an
 * ActionFilterViewModel, or post a refresh Event. They return Unit, except the UUID case, which
 * returns the string.
 */
package app.browser;

import app.camera.FragmentStoreLambda;
import app.camera.ViewModelFactoryLambda;
import app.camera.ViewModelStoreLambda;
import app.common.AppUtils;
import app.sidemenu.EditTextDialogFragment;
import app.enroll.CertificateFragment;
import app.enroll.EnrollFragment;
import app.enroll.EnrollFragmentBase;
import app.enroll.EnrollViewModel;
import app.enroll.FirstRunViewModel;
import app.enroll.LoginFragment;
import app.enroll.LoginViewModel;
import app.enroll.ServerAddressFragment;
import app.functions.InitLambda;
import app.viewmodel.SyncViewModel;

import androidx.lifecycle.ViewModelLazy;

import async.dispatch.Event;

import com.google.android.material.tabs.TabLayout;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import kotlin.LazyKt;

/**
 * Lazy initializer
 */
public final class ViewModelInitializer implements Function0 {
    /**
     * Selects the value to initialize
     */
    public final int index;

    /**
     * Owner the value is initialized for
     */
    @NotNull
    public final Object target;

    /**
     * ctor
     *
     * @param index Selects the value to initialize
     * @param target Owner the value is initialized for
     */
    public ViewModelInitializer(int index, @NotNull Object target) {
        super();
        this.index = index;
        this.target = target;
    }

    /**
     * Initializes the selected value
     *
     * @return Initialized value
     */
    @Override
    @NotNull
    public Object invoke() {
        // Indices 0 to 9 have their own cases. Any other index falls to the default branch, which
        // expects an EditTextDialogFragment.
        switch (this.index) {
            case 9:
                ViewModelLazy item;
                final SyncViewModel syncViewModel;
                final ServerAddressFragment serverAddressFragment = (ServerAddressFragment) this.target;

                // ViewModelLazy takes the view model class, then the store, factory and
                // creation-extras producers in that order.
                item = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyncViewModel.class), new FragmentStoreLambda(serverAddressFragment, 3), new FragmentStoreLambda(serverAddressFragment, 5), new FragmentStoreLambda(serverAddressFragment, 4));
                // The first getValue creates or fetches the instance and caches it in the
                // ViewModelLazy. The observer is therefore attached once, and the second getValue
                // at the return returns the same object.
                syncViewModel = (SyncViewModel) item.getValue();
                AppUtils.observeDialogModel(syncViewModel, serverAddressFragment);

                return (SyncViewModel) item.getValue();
            case 8:
                ViewModelLazy item2;
                final LoginViewModel loginViewModel;
                final LoginFragment loginFragment = (LoginFragment) this.target;

                final FragmentStoreLambda fragmentStoreLambda2 = new FragmentStoreLambda(loginFragment, 7);
                // One owner lazy is shared by the store, factory and extras producers, so the
                // owner is resolved only once. NONE means no synchronization, so this lazy must
                // only be used from one thread.
                final Lazy ownerLazy2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(1, fragmentStoreLambda2));

                // Here the store and extras come from the lazily resolved owner, while the factory
                // also gets the fragment itself.
                item2 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreLambda(ownerLazy2, 0), new ViewModelFactoryLambda(loginFragment, ownerLazy2, 0), new ViewModelStoreLambda(ownerLazy2, 1));
                loginViewModel = (LoginViewModel) item2.getValue();
                AppUtils.observeDialogModel(loginViewModel, loginFragment);

                return (LoginViewModel) item2.getValue();
            case 7:
                ViewModelLazy item3;
                final EnrollViewModel enrollViewModel;
                final EnrollFragment enrollFragment = (EnrollFragment) this.target;

                item3 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EnrollViewModel.class), new FragmentStoreLambda(enrollFragment, 3), new FragmentStoreLambda(enrollFragment, 5), new FragmentStoreLambda(enrollFragment, 4));
                enrollViewModel = (EnrollViewModel) item3.getValue();
                AppUtils.observeDialogModel(enrollViewModel, enrollFragment);

                return (EnrollViewModel) item3.getValue();
            case 6:
                final TabLayout tabLayout = (TabLayout) this.target;
                // A null result from getTabAt(1) is skipped silently. A non-null tab without a parent
                // throws IllegalArgumentException.
                final TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null) {
                    TabLayout tabLayout2;

                    tabLayout2 = tab.parent;
                    if (tabLayout2 != null) {
                        // Passing true also updates the tab indicator while selecting the tab.
                        tabLayout2.selectTab(tab, true);
                    } else {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                }

                return Unit.INSTANCE;
            case 5:
                final FirstRunViewModel enrollViewModel3;
                final CertificateFragment certificateFragment = (CertificateFragment) this.target;
                final FragmentStoreLambda fragmentStoreLambda = new FragmentStoreLambda(certificateFragment, 7);

                final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(1, fragmentStoreLambda));

                ViewModelLazy item4 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FirstRunViewModel.class), new ViewModelStoreLambda(ownerLazy, 0), new ViewModelFactoryLambda(certificateFragment, ownerLazy, 0), new ViewModelStoreLambda(ownerLazy, 1));
                enrollViewModel3 = (FirstRunViewModel) item4.getValue();
                AppUtils.observeDialogModel(enrollViewModel3, certificateFragment);

                return (FirstRunViewModel) item4.getValue();
            case 4:
                final EnrollViewModel enrollViewModel2;
                final EnrollFragmentBase enrollFragment2 = (EnrollFragmentBase) this.target;

                ViewModelLazy item5 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EnrollViewModel.class), new FragmentStoreLambda(enrollFragment2, 3), new FragmentStoreLambda(enrollFragment2, 5), new FragmentStoreLambda(enrollFragment2, 4));
                enrollViewModel2 = (EnrollViewModel) item5.getValue();
                AppUtils.observeDialogModel(enrollViewModel2, enrollFragment2);

                return (EnrollViewModel) item5.getValue();
            case 3:
                // Each call yields a new random 36-character string. Wrapped in lazy, the value is
                // created once and then reused.
                final UUID uuidString = UUID.randomUUID();

                final String uuid = uuidString.toString();

                return uuid;
            case 2:
                final ActionFilterViewModel models = (ActionFilterViewModel) this.target;

                // Runs a refresh on the target for its side effects, and the lazy value itself is
                // only Unit.
                models.refreshActions();

                return Unit.INSTANCE;
            case 1:
                final OperationMenuViewModel viewModel = (OperationMenuViewModel) this.target;

                // Each call wraps Unit in a new Event, so observers see a new value.
                viewModel.refreshMutable.setValue(new Event(Unit.INSTANCE));

                return Unit.INSTANCE;
            case 0:
                ViewModelLazy item6;
                final NodeActionsViewModel viewModel2;
                final SharePointActionDialog dialog = (SharePointActionDialog) this.target;

                // Uses this dialog's stores directly, unlike the owner-lazy pattern, and connects
                // through observeFragmentModel instead of observeDialogModel.
                item6 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class), new FragmentStoreLambda(dialog, 0), new FragmentStoreLambda(dialog, 2), new FragmentStoreLambda(dialog, 1));
                viewModel2 = (NodeActionsViewModel) item6.getValue();
                AppUtils.observeFragmentModel(viewModel2, dialog);

                return (NodeActionsViewModel) item6.getValue();
            default:
                ViewModelLazy item7;
                final EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) this.target;

                final FragmentStoreLambda fragmentStoreLambda3 = new FragmentStoreLambda(editTextDialogFragment, 6);
                // Same shared owner-lazy pattern as the login and certificate cases, with
                // different lambda selectors.
                final Lazy ownerLazy3 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, fragmentStoreLambda3));

                item7 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileHandlerViewModel.class), new ViewModelStoreLambda(ownerLazy3, 2), new ViewModelFactoryLambda(editTextDialogFragment, ownerLazy3, 1), new ViewModelStoreLambda(ownerLazy3, 3));
                final FileHandlerViewModel fileHandlerViewModel = (FileHandlerViewModel) item7.getValue();
                AppUtils.observeFragmentModel(fileHandlerViewModel, editTextDialogFragment);

                return (FileHandlerViewModel) item7.getValue();
        }
    }
}
