package app.cache;

import L2.u0_2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.O_2;
import androidx.lifecycle.X;
import androidx.lifecycle.c0_2;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import app.mvp.BaseViewModel;
import binding.ViewModelBinder;
import app.sharing.ShareLinkFragment;
import app.sharing.ShareLinkDialogFragment;
import app.sharing.SharingViewModel;
import catalog.CatalogDetailViewModel;
import catalog.CatalogViewModel;

import com.elrano.mobilecho.app.activity.ChangeCredentialsActivity;

import credentials.ManagementServerFragment;
import app.ui.dialog.SortOrderDialogFragment;
import app.ui.dialog.ConfirmDeleteDialogFragment;
import app.filelist.PreferenceModel;
import app.camera2.BaseSessionActivity;
import app.importing.ImportModel;
import lambdas.OwnerLambda;
import listing.ListingViewModel;
import menu.TransferMenuItem;
import app.settings.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.node.MainViewModel;
import options.OptionsViewModel;
import producers.ActivityProducer;
import producers.FragmentProducer;
import producers.LazyFactoryProducer;
import producers.LazyOwnerProducer;
import screens.CatalogDetailFragment;
import screens.CatalogFragment;
import screens.ListingFragment;
import screens.OptionsFragment;
import screens.SharedListFragment;
import screens.StateFragment;
import screens.StatusFragment;
import screens.StatusViewModel;
import screens.TaskFragment;
import shared.SharedListViewModel;
import shared.SharedStateFragment;
import app.browser.NodeActionsViewModel;
import shared.SharedStateViewModel;
import tasks.TaskViewModel;
import transfer.TransferData;
import transfer.TransferOperation;
import transfer.TransferStage;
import transfer.TransferState;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Several no-argument callbacks merged into one class; {@code index} selects which one runs.
 */
public final class SwitchedInitializer implements V6.a_2 {
    /**
     * Chooses the branch in invoke(). Any value outside 0..28 runs the default branch.
     */
    public final int index;
    /**
     * Its runtime type must match the cast in the selected branch. A mismatch fails only when
     * invoke() runs, as a ClassCastException.
     */
    public final Object target;

    public SwitchedInitializer(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    // Cases 0 and 1 differ only in the name passed to b: a fixed ":memory:" here,
                    // the driver's own name in case 1.
                    return ((A0.c_2) this.target).b(":memory:");

                case 1: {
                    NamedDriver mountable = (NamedDriver) this.target;
                    return mountable.connection.b(mountable.name);
                }

                case 2: {
                    W6.e_2 vmClass = W6.s_2.a(SharingViewModel.class);
                    ShareLinkFragment fragment = (ShareLinkFragment) this.target;
                    FragmentProducer activityOwnerProducer = new FragmentProducer(fragment, 6);
                    // The view model's owner comes from producer mode 6 through a lazy value
                    // created with mode NONE. All three producers below read that same lazy value,
                    // so they share one owner.
                    H6.c_2 lazyActivityViewModels = u0_2.v(H6.d_2.NONE, new OwnerLambda(2, activityOwnerProducer));

                    // X takes its arguments in the order class, owner, factory, extras. The
                    // factory producer reuses the lazy owner together with the fragment.
                    X lazyViewModel = new X(
                            vmClass,
                            new LazyOwnerProducer(lazyActivityViewModels, 2),
                            new LazyFactoryProducer(fragment, lazyActivityViewModels, 1),
                            new LazyOwnerProducer(lazyActivityViewModels, 3)
                    );
                    // Binding happens before the value is returned, so callers never receive an
                    // unbound view model.
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 3: {
                    W6.e_2 vmClass = W6.s_2.a(NodeActionsViewModel.class);
                    ShareLinkDialogFragment fragment = (ShareLinkDialogFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    // The locals are declared owner, extras, factory, but X is given owner,
                    // factory, extras. Keep this argument order, not the declaration order.
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 4: {
                    androidx.lifecycle.s_2 lifecycleOwner = (F0.g_2) this.target;
                    // Registers an observer on the owner's own lifecycle. This case returns the
                    // unit value, not the owner.
                    lifecycleOwner.getLifecycle().a(new F0.b_2(0, lifecycleOwner));
                    break;
                }

                case 5: {
                    W6.e_2 vmClass = W6.s_2.a(PreferenceModel.class);
                    SortOrderDialogFragment fragment = (SortOrderDialogFragment) this.target;
                    FragmentProducer activityOwnerProducer = new FragmentProducer(fragment, 6);
                    H6.c_2 lazyActivityViewModels = u0_2.v(H6.d_2.NONE, new OwnerLambda(2, activityOwnerProducer));

                    X lazyViewModel = new X(
                            vmClass,
                            new LazyOwnerProducer(lazyActivityViewModels, 2),
                            new LazyFactoryProducer(fragment, lazyActivityViewModels, 1),
                            new LazyOwnerProducer(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 6: {
                    W6.e_2 vmClass = W6.s_2.a(MainViewModel.class);
                    ConfirmDeleteDialogFragment fragment = (ConfirmDeleteDialogFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 7: {
                    K0.i factory = (K0.i) this.target;
                    SQLiteOpenHelper sqLiteOpenHelper;
                    // A null name, or d0 false, passes b0 through unchanged. Android's
                    // SQLiteOpenHelper treats a null name as an in-memory database.
                    if (factory.b0 == null || !factory.d0) {
                        sqLiteOpenHelper = new K0.h_2(factory.a0,
                                factory.b0, new i3.c_2(15), factory.c0,
                                factory.e0);
                    } else {
                        Context context = factory.a0;
                        // Only a non-null name with d0 set is resolved under the no-backup files
                        // directory, as an absolute path. For example, name "x.db" becomes
                        // "<noBackupFilesDir>/x.db".
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        sqLiteOpenHelper = new K0.h_2(factory.a0,
                                new File(noBackupFilesDir,
                                        factory.b0).getAbsolutePath(), new i3.c_2(15), factory.c0,
                                factory.e0);
                    }
                    // The write-ahead flag is set before the helper is handed out, so it applies
                    // when the database is first opened.
                    sqLiteOpenHelper.setWriteAheadLoggingEnabled(factory.g0);
                    return sqLiteOpenHelper;
                }

                case 8: {
                    W6.e_2 vmClass = W6.s_2.a(SettingsViewModel.class);
                    SettingsFragment fragment = (SettingsFragment) this.target;
                    // Nested fragments use producer modes 3, 4 and 5 instead of 0, 1 and 2, and
                    // bind through bindNested.
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 3);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 4);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 5);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bindNested((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 9: {
                    BaseSessionActivity activity = (BaseSessionActivity) this.target;
                    // Activity producer modes go to X as 1, 0, 2, filling the owner, factory and
                    // extras positions.
                    X lazyViewModel = new X(W6.s_2.a(ImportModel.class),
                            new ActivityProducer(1, activity),
                            new ActivityProducer(0, activity),
                            new ActivityProducer(2, activity));
                    ViewModelBinder.bindActivity((BaseViewModel) lazyViewModel.getValue(), activity);
                    return lazyViewModel.getValue();
                }

                case 10: {
                    int flag = ChangeCredentialsActivity.managementServerFlag;
                    // If no fragment is registered under "TAG_FRAGMENT", this case does nothing
                    // and returns the unit value.
                    ManagementServerFragment managementServerFragment =
                            (ManagementServerFragment) ((ChangeCredentialsActivity) this.target)
                                    .getSupportFragmentManager().E("TAG_FRAGMENT");
                    if (managementServerFragment != null) {
                        managementServerFragment.onBackPressed();
                    }
                    break;
                }

                case 11:
                    return ((Worker) this.target).a();

                case 12: {
                    TransferMenuItem menuItem = (TransferMenuItem) this.target;
                    TransferState oldItem = (TransferState) menuItem.state;
                    // The transition happens only from IMPORT_INFORMATION; in any other stage the
                    // menu item is left untouched.
                    if (oldItem.stateId == TransferStage.IMPORT_INFORMATION) {
                        TransferStage stateId = TransferStage.READY_TO_PASTE;
                        TransferOperation operation = oldItem.operation;
                        List items = oldItem.items;
                        TransferData transferData = oldItem.transferData;
                        // A new state replaces the old one, carrying over operation, items and
                        // transfer data unchanged. The refresh comes after the assignment, so it
                        // sees READY_TO_PASTE.
                        menuItem.state = new TransferState(stateId, operation, items, transferData);
                        menuItem.refresh();
                    }
                    break;
                }

                case 13: {
                    Y0.m_2 workContinuation = (Y0.m_2) this.target;
                    String tag = g1.a_2.a_4;
                    HashSet mCompleted = new HashSet<>();
                    // Throws if any id in o also appears in the set returned by M. In that case
                    // nothing has been written to the database yet.
                    mCompleted.addAll(workContinuation.o);
                    HashSet hashSet = Y0.m_2.M(workContinuation);
                    boolean hasCycle = false;
                    Iterator it = mCompleted.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            mCompleted.removeAll(workContinuation.o);
                            break;
                        }
                        if (hashSet.contains((String) it.next())) {
                            hasCycle = true;
                            break;
                        }
                    }
                    if (hasCycle) {
                        throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
                    }
                    Y0.t_2 workManager = workContinuation.k;
                    WorkDatabase workDatabase = workManager.o;
                    // Both steps share one transaction. If either throws, setTransactionSuccessful
                    // is skipped and endTransaction in the finally block rolls them back.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        g1.f_2.b(workDatabase, workManager.n, workContinuation);
                        needsScheduling = g1.a_2.a(workContinuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs only after the transaction has ended, and only when a_2.a
                    // reported that it is needed.
                    if (needsScheduling) {
                        Y0.h_2.b(workManager.n, workManager.o, workManager.q);
                    }
                    break;
                }

                case 14:
                    return O_2.f((c0_2) this.target);

                case 15:
                    ((Runnable) this.target).run();
                    break;

                case 16:
                    // A checked exception from call() reaches the catch below and is rethrown
                    // unwrapped.
                    return ((Callable) this.target).call();

                case 17: {
                    X0.H_2 roomDatabase = (X0.H_2) this.target;
                    return ((androidx.room.I_2) roomDatabase.a).compileStatement(roomDatabase.d());
                }

                case 18:
                    ((b1.j_2) this.target).invoke();
                    break;

                case 19:
                    return new d.t_2((d.v_2) this.target);

                case 20:
                    // Returns the target itself, unchanged.
                    return this.target;

                case 21: {
                    W6.e_2 vmClass = W6.s_2.a(ListingViewModel.class);
                    ListingFragment fragment = (ListingFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 22: {
                    W6.e_2 vmClass = W6.s_2.a(OptionsViewModel.class);
                    OptionsFragment fragment = (OptionsFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 23: {
                    W6.e_2 vmClass = W6.s_2.a(SharedListViewModel.class);
                    SharedListFragment fragment = (SharedListFragment) this.target;
                    FragmentProducer activityOwnerProducer = new FragmentProducer(fragment, 6);
                    H6.c_2 lazyActivityViewModels = u0_2.v(H6.d_2.NONE, new OwnerLambda(2, activityOwnerProducer));

                    X lazyViewModel = new X(
                            vmClass,
                            new LazyOwnerProducer(lazyActivityViewModels, 2),
                            new LazyFactoryProducer(fragment, lazyActivityViewModels, 1),
                            new LazyOwnerProducer(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 24: {
                    W6.e_2 vmClass = W6.s_2.a(StatusViewModel.class);
                    StatusFragment fragment = (StatusFragment) this.target;
                    FragmentProducer activityOwnerProducer = new FragmentProducer(fragment, 6);
                    H6.c_2 lazyActivityViewModels = u0_2.v(H6.d_2.NONE, new OwnerLambda(2, activityOwnerProducer));

                    X lazyViewModel = new X(
                            vmClass,
                            new LazyOwnerProducer(lazyActivityViewModels, 2),
                            new LazyFactoryProducer(fragment, lazyActivityViewModels, 1),
                            new LazyOwnerProducer(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 25: {
                    W6.e_2 vmClass = W6.s_2.a(SharedStateViewModel.class);
                    StateFragment fragment = (StateFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 26: {
                    W6.e_2 vmClass = W6.s_2.a(CatalogViewModel.class);
                    CatalogFragment fragment = (CatalogFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 27: {
                    W6.e_2 vmClass = W6.s_2.a(CatalogDetailViewModel.class);
                    CatalogDetailFragment fragment = (CatalogDetailFragment) this.target;
                    FragmentProducer activityOwnerProducer = new FragmentProducer(fragment, 6);
                    H6.c_2 lazyActivityViewModels = u0_2.v(H6.d_2.NONE, new OwnerLambda(2, activityOwnerProducer));

                    X lazyViewModel = new X(
                            vmClass,
                            new LazyOwnerProducer(lazyActivityViewModels, 2),
                            new LazyFactoryProducer(fragment, lazyActivityViewModels, 1),
                            new LazyOwnerProducer(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 28: {
                    W6.e_2 vmClass = W6.s_2.a(TaskViewModel.class);
                    TaskFragment fragment = (TaskFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                default: {
                    W6.e_2 vmClass = W6.s_2.a(SharedStateViewModel.class);
                    SharedStateFragment fragment = (SharedStateFragment) this.target;
                    FragmentProducer ownerProducer = new FragmentProducer(fragment, 0);
                    FragmentProducer extrasProducer = new FragmentProducer(fragment, 1);
                    FragmentProducer factoryProducer = new FragmentProducer(fragment, 2);
                    X lazyViewModel = new X(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }
            }

            // Every case that breaks out of the switch returns this unit value, never null.
            return H6.p_2.a;
        } catch (Throwable thrown) {
            // Every throwable leaves invoke() as it was thrown, never wrapped, even though invoke
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
