/*
 * invoke switches on index, casts target to the type the chosen case expects, and then either
 * returns a value or performs an action and returns kotlin.Unit. The value cases open a SQLite
 * connection, build a SQLiteOpenHelper, compile a statement, run a Worker or Callable, or create a
 * view model through ViewModelLazy and bind it to its fragment or activity before returning it.
 * The action cases add a lifecycle observer, forward a back press, advance clipboard state,
 * enqueue work, or run a Runnable or Function0. The object keeps no state of its own beyond its
 * two final fields, and any throwable raised by a case leaves invoke unchanged through
 * sneakyThrow.
 */
package app.cache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import app.activity.OnBackPressedDispatcherHolder;
import app.callback.ActivityComponent;
import app.mvp.BaseViewModel;
import app.viewmodels.ViewModelBinder;
import app.sharing.ShareLinkFragment;
import app.sharing.ShareLinkDialogFragment;
import app.sharing.SharingViewModel;
import app.coroutine.MenuManagerHolder;
import app.coroutine.SyncManagerHolder;

import com.elrano.mobilecho.app.activity.ChangeCredentialsActivity;

import app.enroll.EnrollFragment;
import app.ui.dialog.SortOrderDialogFragment;
import app.ui.dialog.ConfirmDeleteDialogFragment;
import app.filelist.PreferenceModel;
import app.camera.BaseSessionActivity;
import app.request.ImportModel;
import app.functions.InitLambda;
import app.enrollment.presenter.SyncViewModel;
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardController;
import app.settings.SettingsFragment;
import app.settings.SettingsViewModel;
import app.node.MainViewModel;
import app.camera.FragmentStoreLambda;
import app.camera.ProviderLambda;
import app.camera.ViewModelFactoryLambda;
import app.camera.ViewModelStoreLambda;
import app.dialogs.AddServerDialog;
import app.dialogs.CreateFileFragment;
import app.dialogs.AddSyncFolderDialog;
import app.dialogs.RenameNodeFragment;
import app.dialogs.DataSourceViewModel;
import app.dialogs.NonCancelableDialogFragment;
import app.dialogs.InfoDialogFragment;
import app.dialogs.ConfirmDialog;
import app.dialogs.ServerCertificateDialog;
import app.browser.ConfirmDeleteDialog;
import app.browser.SyncSettingsViewModel;
import app.browser.NodeActionsViewModel;
import app.clipboard.ClipboardState;
import app.clipboard.ClipboardTransferData;
import app.clipboard.ImportEventType;
import app.clipboard.SortMode;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Several no-argument callbacks merged into one class; {@code index} selects which one runs.
 */
public final class SwitchedInitializer implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the case in invoke. Values 0 through 28 have their own cases, and every other value,
     * including negatives, reaches the default case.
     */
    public final int index;
    /**
     * Each case casts this to the type it needs, so it must match index. A mismatch shows up as
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; nothing is validated until invoke.
     */
    public SwitchedInitializer(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    // Cases 0 and 1 differ only in the name passed to open: a fixed ":memory:"
                    // here, the driver's own name in case 1.
                    return ((SQLiteDriver) this.target).open(":memory:");

                case 1: {
                    NamedDriver pool = (NamedDriver) this.target;
                    return pool.driver.open(pool.fileName);
                }

                // View model reached through a shared, lazily computed owner. The value from
                // InitLambda(2, ...) over FragmentStoreLambda mode 6 is computed at most once, and
                // the store, factory and extras producers all share it.
                case 2: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(SharingViewModel.class);
                    ShareLinkFragment fragment = (ShareLinkFragment) this.target;
                    FragmentStoreLambda activityOwnerProducer = new FragmentStoreLambda(fragment, 6);
                    // LazyThreadSafetyMode.NONE adds no locking, so this lazy is read without
                    // synchronization, and concurrent first reads could each run the initializer.
                    Lazy lazyActivityViewModels = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, activityOwnerProducer));

                    // ViewModelLazy takes its arguments in the order class, owner, factory, extras.
                    // The factory producer reuses the lazy owner together with the fragment.
                    ViewModelLazy lazyViewModel = new ViewModelLazy(
                            vmClass,
                            new ViewModelStoreLambda(lazyActivityViewModels, 2),
                            new ViewModelFactoryLambda(fragment, lazyActivityViewModels, 1),
                            new ViewModelStoreLambda(lazyActivityViewModels, 3)
                    );
                    // The view model is bound to the fragment before it is returned. ViewModelLazy
                    // caches its instance, so the second getValue returns the same object that was
                    // just bound.
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Fragment-scoped view model: FragmentStoreLambda modes 0, 1 and 2 each take the
                // fragment and produce the owner, extras and factory.
                case 3: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class);
                    ShareLinkDialogFragment fragment = (ShareLinkDialogFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    // The locals are declared owner, extras, factory, but ViewModelLazy is given
                    // owner, factory, extras. Keep this argument order, not the declaration order.
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Adds a Recreator observer to the owner's lifecycle and returns Unit. Every
                // invoke adds another observer.
                case 4: {
                    androidx.savedstate.SavedStateRegistryOwner lifecycleOwner = (androidx.savedstate.SavedStateRegistryOwner) this.target;
                    lifecycleOwner.getLifecycle().addObserver(new Recreator(lifecycleOwner));
                    break;
                }

                // Same shared-owner pattern as case 2, for PreferenceModel with a
                // SortOrderDialogFragment.
                case 5: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(PreferenceModel.class);
                    SortOrderDialogFragment fragment = (SortOrderDialogFragment) this.target;
                    FragmentStoreLambda activityOwnerProducer = new FragmentStoreLambda(fragment, 6);
                    Lazy lazyActivityViewModels = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, activityOwnerProducer));

                    ViewModelLazy lazyViewModel = new ViewModelLazy(
                            vmClass,
                            new ViewModelStoreLambda(lazyActivityViewModels, 2),
                            new ViewModelFactoryLambda(fragment, lazyActivityViewModels, 1),
                            new ViewModelStoreLambda(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same fragment-scoped pattern as case 3, for MainViewModel with a
                // ConfirmDeleteDialogFragment.
                case 6: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
                    ConfirmDeleteDialogFragment fragment = (ConfirmDeleteDialogFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Builds a SQLiteOpenHelper from the context, name, callback and recovery flag
                // held by the helper. The two branches differ only in how the name is passed.
                case 7: {
                    FrameworkSQLiteOpenHelper helper = (FrameworkSQLiteOpenHelper) this.target;
                    SQLiteOpenHelper sqLiteOpenHelper;
                    // A null name, or useNoBackupDirectory false, passes the name through
                    // unchanged. Android's SQLiteOpenHelper treats a null name as an in-memory
                    // database.
                    if (helper.name == null || !helper.useNoBackupDirectory) {
                        sqLiteOpenHelper = new OpenHelper(helper.context,
                                helper.name, new ActivityComponent(15, null), helper.callback,
                                helper.allowDataLossOnRecovery);
                    } else {
                        Context context = helper.context;
                        // Only a non-null name with useNoBackupDirectory set is resolved under the
                        // no-backup files directory, as an absolute path. For example, name "x.db"
                        // becomes "<noBackupFilesDir>/x.db".
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        sqLiteOpenHelper = new OpenHelper(helper.context,
                                new File(noBackupFilesDir,
                                        helper.name).getAbsolutePath(), new ActivityComponent(15, null), helper.callback,
                                helper.allowDataLossOnRecovery);
                    }
                    // The write-ahead logging flag is copied onto the new helper in both branches
                    // before the helper is returned.
                    sqLiteOpenHelper.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled);
                    return sqLiteOpenHelper;
                }

                // Same fragment-scoped pattern as case 3, but it uses FragmentStoreLambda modes 3,
                // 4 and 5 and calls bindNested instead of bind.
                case 8: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
                    SettingsFragment fragment = (SettingsFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 3);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 4);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 5);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bindNested((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Activity-scoped variant: all three producers take the activity, and attach binds
                // the view model to it before it is returned.
                case 9: {
                    BaseSessionActivity activity = (BaseSessionActivity) this.target;
                    // Activity producer modes go to ViewModelLazy as 1, 0, 2, filling the owner,
                    // factory and extras positions.
                    ViewModelLazy lazyViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImportModel.class),
                            new ProviderLambda(1, activity),
                            new ProviderLambda(0, activity),
                            new ProviderLambda(2, activity));
                    ViewModelBinder.attach((BaseViewModel) lazyViewModel.getValue(), activity);
                    return lazyViewModel.getValue();
                }

                // Looks up the fragment tagged TAG_FRAGMENT and forwards the back press to it.
                // With no such fragment the case does nothing, and either way it returns Unit.
                case 10: {
                    int flag = ChangeCredentialsActivity.managementServerFlag;
                    EnrollFragment managementServerFragment =
                            (EnrollFragment) ((ChangeCredentialsActivity) this.target)
                                    .getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    // findFragmentByTag returns null when no fragment carries the tag, so this
                    // check keeps onBackPressed from being called on null.
                    if (managementServerFragment != null) {
                        managementServerFragment.onBackPressed();
                    }
                    break;
                }

                // Runs the worker synchronously on the calling thread and returns its result as
                // the value of invoke.
                case 11:
                    return ((Worker) this.target).doWork();

                // Moves the clipboard state from IMPORT_INFORMATION to READY_TO_PASTE, keeping its
                // operation, items and transfer data. Any other state leaves everything unchanged
                // and returns Unit.
                case 12: {
                    ClipboardController menuItem = (ClipboardController) this.target;
                    ClipboardState oldItem = (ClipboardState) menuItem.current;
                    if (oldItem.stateId == ImportEventType.IMPORT_INFORMATION) {
                        ImportEventType stateId = ImportEventType.READY_TO_PASTE;
                        SortMode operation = oldItem.operation;
                        List items = oldItem.items;
                        ClipboardTransferData transferData = oldItem.transferData;
                        // The state is replaced with a new ClipboardState instead of being changed
                        // in place, and this happens before showPasteView is called.
                        menuItem.current = new ClipboardState(stateId, operation, items, transferData);
                        menuItem.showPasteView();
                    }
                    break;
                }

                // Checks for a cycle, writes the continuation's work to the database in one
                // transaction, and then schedules it if needed. A cycle throws before any database
                // work starts.
                case 13: {
                    androidx.work.impl.WorkContinuationImpl workContinuation = (androidx.work.impl.WorkContinuationImpl) this.target;
                    HashSet mCompleted = new HashSet<>();
                    mCompleted.addAll(workContinuation.getIds());
                    java.util.Set hashSet = androidx.work.impl.WorkContinuationImpl.prerequisitesFor(workContinuation);
                    boolean hasCycle = false;
                    // The loop stops at the first id of this continuation that is also one of its
                    // prerequisites. Example: ids {a, b} with prerequisites {c} end the loop with
                    // no match, so mCompleted is emptied and no exception follows. Prerequisites
                    // {b} would set hasCycle instead.
                    Iterator it = mCompleted.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            mCompleted.removeAll(workContinuation.getIds());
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
                    // The database and the scheduling configuration both come from the
                    // continuation's WorkManagerImpl.
                    androidx.work.impl.WorkManagerImpl workManager = workContinuation.getWorkManagerImpl();
                    WorkDatabase workDatabase = workManager.getWorkDatabase();
                    // The writes share one transaction. If they throw, setTransactionSuccessful
                    // is skipped and endTransaction in the finally block rolls them back.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        needsScheduling = new androidx.work.impl.utils.EnqueueRunnable(workContinuation).addToDatabase();
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs only after the transaction has ended, and only when addToDatabase
                    // reported that it is needed.
                    if (needsScheduling) {
                        androidx.work.impl.Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
                    }
                    break;
                }

                case 14:
                    // Returns the saved-state handles view model held by the given
                    // ViewModelStoreOwner.
                    return androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.target);

                // Cases 15 and 18 run their target only for its effect, discard anything it
                // produces, and return Unit.
                case 15:
                    ((Runnable) this.target).run();
                    break;

                case 16:
                    // Returns the Callable's result as it is. A checked exception from call
                    // reaches the caller unwrapped through sneakyThrow.
                    return ((Callable) this.target).call();

                case 17: {
                    SharedStatement statement = (SharedStatement) this.target;
                    // createQuery runs on every invoke, and the string it returns is what gets
                    // compiled.
                    return statement.database.compileStatement(statement.createQuery());
                }

                case 18:
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                    break;

                case 19:
                    // Wraps the dispatcher in a new holder on every call; no holder is reused.
                    return new OnBackPressedDispatcherHolder((androidx.activity.OnBackPressedDispatcher) this.target);

                case 20:
                    // Returns the target itself, so this case acts as a constant supplier.
                    return this.target;

                case 21: {
                    // This is the imported app.enrollment.presenter SyncViewModel, not the
                    // app.viewmodel class used in case 28. It follows the fragment-scoped pattern
                    // of case 3 with an AddServerDialog.
                    KClass vmClass = Reflection.getOrCreateKotlinClass(SyncViewModel.class);
                    AddServerDialog fragment = (AddServerDialog) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same fragment-scoped pattern for MainViewModel, the class case 6 also requests,
                // here with a CreateFileFragment.
                case 22: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
                    CreateFileFragment fragment = (CreateFileFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same shared-owner pattern as case 2, for SyncSettingsViewModel with an
                // AddSyncFolderDialog.
                case 23: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(SyncSettingsViewModel.class);
                    AddSyncFolderDialog fragment = (AddSyncFolderDialog) this.target;
                    FragmentStoreLambda activityOwnerProducer = new FragmentStoreLambda(fragment, 6);
                    Lazy lazyActivityViewModels = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, activityOwnerProducer));

                    ViewModelLazy lazyViewModel = new ViewModelLazy(
                            vmClass,
                            new ViewModelStoreLambda(lazyActivityViewModels, 2),
                            new ViewModelFactoryLambda(fragment, lazyActivityViewModels, 1),
                            new ViewModelStoreLambda(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same shared-owner pattern as case 2, for DataSourceViewModel with a
                // RenameNodeFragment.
                case 24: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(DataSourceViewModel.class);
                    RenameNodeFragment fragment = (RenameNodeFragment) this.target;
                    FragmentStoreLambda activityOwnerProducer = new FragmentStoreLambda(fragment, 6);
                    Lazy lazyActivityViewModels = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, activityOwnerProducer));

                    ViewModelLazy lazyViewModel = new ViewModelLazy(
                            vmClass,
                            new ViewModelStoreLambda(lazyActivityViewModels, 2),
                            new ViewModelFactoryLambda(fragment, lazyActivityViewModels, 1),
                            new ViewModelStoreLambda(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same fragment-scoped pattern for NodeActionsViewModel, which case 3 and the
                // default case also request.
                case 25: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class);
                    NonCancelableDialogFragment fragment = (NonCancelableDialogFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same fragment-scoped pattern, with SyncManagerHolder as the view model class;
                // its value is cast to BaseViewModel for bind.
                case 26: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(SyncManagerHolder.class);
                    InfoDialogFragment fragment = (InfoDialogFragment) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Same shared-owner pattern as case 2, with MenuManagerHolder as the view model
                // class and a ConfirmDialog as the fragment.
                case 27: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(MenuManagerHolder.class);
                    ConfirmDialog fragment = (ConfirmDialog) this.target;
                    FragmentStoreLambda activityOwnerProducer = new FragmentStoreLambda(fragment, 6);
                    Lazy lazyActivityViewModels = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitLambda(2, activityOwnerProducer));

                    ViewModelLazy lazyViewModel = new ViewModelLazy(
                            vmClass,
                            new ViewModelStoreLambda(lazyActivityViewModels, 2),
                            new ViewModelFactoryLambda(fragment, lazyActivityViewModels, 1),
                            new ViewModelStoreLambda(lazyActivityViewModels, 3)
                    );
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                case 28: {
                    // The certificate dialog asks the sign-in view model (ServerTrustClickListener).
                    KClass vmClass = Reflection.getOrCreateKotlinClass(app.viewmodel.SyncViewModel.class);
                    ServerCertificateDialog fragment = (ServerCertificateDialog) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }

                // Reached for index 29 and above and for negative values, so target must then be a
                // ConfirmDeleteDialog.
                default: {
                    KClass vmClass = Reflection.getOrCreateKotlinClass(NodeActionsViewModel.class);
                    ConfirmDeleteDialog fragment = (ConfirmDeleteDialog) this.target;
                    FragmentStoreLambda ownerProducer = new FragmentStoreLambda(fragment, 0);
                    FragmentStoreLambda extrasProducer = new FragmentStoreLambda(fragment, 1);
                    FragmentStoreLambda factoryProducer = new FragmentStoreLambda(fragment, 2);
                    ViewModelLazy lazyViewModel = new ViewModelLazy(vmClass,
                            ownerProducer,
                            factoryProducer,
                            extrasProducer);
                    ViewModelBinder.bind((BaseViewModel) lazyViewModel.getValue(), fragment);
                    return lazyViewModel.getValue();
                }
            }

            // Only the action cases 4, 10, 12, 13, 15 and 18 break out of the switch to reach this
            // line. Every other case returns directly.
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Catches every throwable, checked or not, and rethrows the same object without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type only lets callers write throw, since the
        // method never returns.
        throw (T) thrown;
    }
}
