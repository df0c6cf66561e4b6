/*
 * Base activity that either redirects to initialization or sets up a per-class controller, the
 * user-request view model and a session delegate, then keeps app-wide session bookkeeping as
 * activities start and stop. onCreate builds a redirect intent when the core layer is not
 * initialized; otherwise it creates the dialog manager and calls initViewModels, which reuses or
 * creates the controller kept in BaseController.cache under the subclass's canonical name. onStart
 * counts started activities, may launch the demo-confirmation, password or unlock flows, and
 * attaches controller callbacks; onStop lowers the count and detaches them. Background requests
 * enter through handleUserRequest, which feeds the view model and then shows the matching dialog
 * or screen; answers return through sendRequest or RequestSender.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.binding.CallbackOwner;
import app.binding.CallbackRegistry;
import app.cache.SwitchedInitializer;
import app.common.AppUtils;
import app.devicecontrol.ControlSession;
import app.devicecontrol.MessageListener;
import app.dialogs.ConflictingFilesDialog;
import app.dialogs.FileOverwriteDialogFragment;
import app.dialogs.FolderConflictDialogFragment;
import app.dialogs.ItemSummaryDialog;
import app.dialogs.MessageDialog;
import app.dialogs.NodeConflictDialog;
import app.dialogs.ServerAddressDialogFragment;
import app.dialogs.SyncConflictDialogFragment;
import app.dialogs.UntrustedCertificateDialogFragment;
import app.enrollment.IdpFailureDialogFragment;
import app.intent.IntentExtras;
import app.mvp.BaseController;
import app.permission.PermissionHelper;
import async.dispatch.EventObserver;
import delegate.SessionDelegate;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Lazy;
import kotlin.LazyKt;
import notification.NotificationAdapter;
import androidx.lifecycle.ViewModelProvider;
import ui.WindowSetup;
import app.request.ImportModel;
import com.elrano.mobilecho.R;
import viewmodel.UserRequestViewModel;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.app.AcronisAccessApplication;
import com.elrano.mobilecho.app.activity.ChangeCredentialsActivity;
import com.elrano.mobilecho.app.activity.ContinueDemoConfirmMessageActivity;
import com.elrano.mobilecho.app.activity.FirstRunActivity;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;
import com.elrano.mobilecho.app.activity.idpreauth.IdPReauthActivity;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

public abstract class BaseSessionActivity extends AppCompatActivity implements MessageListener, CallbackOwner {
    public static final int initMarker = 0;
    /**
     * Controller for this activity class, shared through BaseController.cache so a recreated
     * instance gets the same one; null until initViewModels runs.
     */
    public BaseController state;
    public UserRequestViewModel userRequestViewModel;
    public SessionDelegate delegateActivity;
    /**
     * Set when onCreate redirects to initialization, so onDestroy skips cleanupState for an
     * instance that never built its delegate.
     */
    public boolean redirecting;
    /**
     * Resolved on first use to the ImportModel that carries the user-request stream and accepts
     * submitted results.
     */
    public final Lazy viewModelLazy;
    /**
     * Holds the result launchers, fragment manager, resources and request senders that
     * handleUserRequest reads; created in onCreate only when not redirecting.
     */
    public RoomFileDao userActionRequestDialogManager;

    public BaseSessionActivity() {
        viewModelLazy = LazyKt.lazy(new SwitchedInitializer(9, this));
    }

    /**
     * Incoming messages are only null-checked here; subclasses override this to react to them.
     */
    @Override
    public void onMessageReceived(String response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Comes from the controller, or from a new, unstored controller if none is set yet.
     */
    @Override
    public final CallbackRegistry getCallbacks() {
        return getState().callbacks;
    }

    /**
     * Returns the intent to resume this screen with: the ORIGINAL_INTENT extra when present, else
     * a copy of the current intent, in both cases retargeted to this class. On API 33 and later
     * the extra is read through a helper rather than the older getParcelableExtra overload.
     */
    public Intent getOriginalIntent() {
        Intent originalIntent = new Intent(getIntent());
        Intent curIntent = (Intent) (Build.VERSION.SDK_INT >= 33 ? (Intent) IntentExtras.getOriginalIntentExtra(getIntent()) : getIntent().getParcelableExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT"));
        if (curIntent != null) {
            originalIntent = curIntent;
        }
        originalIntent.setClass(this, getClass());
        // Clearing all flags keeps launch flags of the earlier start from carrying over into the
        // relaunch.
        originalIntent.setFlags(0);
        return originalIntent;
    }

    /**
     * Subclasses can override this to redirect to a different initialization screen.
     */
    public Intent createInitApplicationIntent() {
        return new Intent(this, InitApplicationActivity.class);
    }

    /**
     * Never returns null: before initViewModels, or after a redirect, callers get an empty
     * uncached controller rather than the shared one.
     */
    public final BaseController getState() {
        BaseController controller = state;
        return controller == null ? new BaseController() : controller;
    }

    /**
     * Returns null, meaning no redirect, when the core layer is already initialized. Otherwise it
     * returns an intent to the init screen carrying this screen's original intent under the same
     * extra that getOriginalIntent reads.
     */
    public final Intent createRedirectIntent() {
        Intent initIntent = !ABLControl.isInitialized() ? createInitApplicationIntent() : null;
        if (initIntent == null) {
            return null;
        }
        Intent originalIntent = getOriginalIntent();
        if (originalIntent != null) {
            initIntent.putExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT", originalIntent);
            Uri data = originalIntent.getData();
            ClipData clipData = originalIntent.getClipData();
            // Data and clip data are copied onto the init intent, with FLAG_GRANT_READ_URI_PERMISSION
            // added, only when at least one of them is present.
            if (data != null || clipData != null) {
                initIntent.setData(data);
                initIntent.setClipData(clipData);
                initIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        return initIntent;
    }

    /**
     * Works in two stages. First, request types 0, 1, 5 and 6 are pushed to the user-request view
     * model: type 0 as a unit signal, the others as the bundle's node_id, which reads 0 if absent.
     * Second, the ordinal selects the dialog or screen for the request. Both switches match on the
     * enum's ordinal, so reordering ConflictDialogType changes which branch runs. Throws if called
     * before onCreate has created the view model and the dialog manager.
     */
    public void handleUserRequest(ConflictDialogType request, Bundle bundle) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(bundle, "extras");
        switch (request.ordinal()) {
            case 0:
                UserRequestViewModel requestModel = userRequestViewModel;
                if (requestModel == null) {
                    // Kotlin lateinit-style failure naming the property when initViewModels has
                    // not run.
                    Intrinsics.throwUninitializedPropertyAccessException("userRequestViewModelSpecific");
                    throw null;
                }
                requestModel.passwordRequests.emit(kotlin.Unit.INSTANCE);
                break;
            case 1:
            case 5:
            case 6:
                UserRequestViewModel model = userRequestViewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userRequestViewModelSpecific");
                    throw null;
                }
                model.nodeIdRequests.emit(Long.valueOf(bundle.getLong("node_id")));
                break;
        }
        RoomFileDao dialogManager = userActionRequestDialogManager;
        if (dialogManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userActionRequestDialogManager");
            throw null;
        }
        int eventType = request.ordinal();
        RequestSender requestSender = (RequestSender) dialogManager.insertAdapter;
        BaseSessionActivity activity = (BaseSessionActivity) dialogManager.database;
        Resources res = (Resources) dialogManager.updateAdapter;
        FragmentManager manager = (FragmentManager) dialogManager.thumbnailUpdater;
        switch (eventType) {
            case 0:
                // Ordinal 0 opens first-run with the password-required flag through the dialog
                // manager's own launcher, so the result returns to that launcher's callback.
                Intent autoEnrollIntent = new Intent(activity, FirstRunActivity.class);
                autoEnrollIntent.putExtra("FROM_AUTOENROLL_PROFILEISSUE_PASSWORD_REQUIRED", true);
                ((ActivityResultLauncher) dialogManager.recentDeleter).launch(autoEnrollIntent);
                return;
            case 1:
                // This and ordinals 6 and 8 to 14 pass the incoming bundle unchanged as fragment
                // arguments; the tag lets the fragment manager find the shown dialog.
                UntrustedCertificateDialogFragment untrustedCertDialog = new UntrustedCertificateDialogFragment();
                untrustedCertDialog.setArguments(bundle);
                untrustedCertDialog.show(manager, "dialog_untrusted");
                return;
            case 2:
                // Ordinal 2: unless the locked setting is true, restarts the delegate's target on
                // the init screen in a cleared new task with hasBeenWiped false. Either way,
                // result 1 is sent back at once.
                BaseSessionActivity sessionActivity = ((RequestSender) dialogManager.deleteAdapter).activity;
                Intrinsics.checkNotNull(sessionActivity.state);
                HashMap map = BaseController.cache;
                if (!androidx.room.L.getSettingsPreferences().getBoolean(BaseController.lockedKey, false)) {
                    SessionDelegate sessionDelegate = sessionActivity.delegateActivity;
                    if (sessionDelegate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
                        throw null;
                    }
                    BaseSessionActivity baseSessionActivity = (BaseSessionActivity) sessionDelegate.target;
                    Intent intent = new Intent(baseSessionActivity, InitApplicationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("hasBeenWiped", false);
                    baseSessionActivity.startActivity(intent);
                    baseSessionActivity.finish();
                }
                requestSender.sendRequest(request, new ActionResult(1));
                return;
            case 3:
                // Ordinals 3 and 4 use the days-left count both to pick the plural form and to
                // fill the message; for example, 1 day selects the singular form in English. The
                // listener's last argument, 1 here and 0 for the wipe warning, selects its
                // behaviour.
                String quantityString = res.getQuantityString(R.plurals.no_contact_lock_warning, bundle.getInt("wipe_or_lock_days_left"), "Acronis Cyber Files", Integer.valueOf(bundle.getInt("wipe_or_lock_days_left")));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                dialogManager.showMessageDialog(quantityString, new ReauthDialogClickListener(dialogManager, request, 1));
                return;
            case 4:
                String quantityString2 = res.getQuantityString(R.plurals.no_contact_wipe_warning, bundle.getInt("wipe_or_lock_days_left"), "Acronis Cyber Files", Integer.valueOf(bundle.getInt("wipe_or_lock_days_left")));
                Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                dialogManager.showMessageDialog(quantityString2, new ReauthDialogClickListener(dialogManager, request, 0));
                return;
            case 5:
                // When confirmation is skipped, ordinal 5 shows nothing and sends no result from
                // this branch.
                if (AppUtils.shouldSkipConfirmation()) {
                    return;
                }
                long itemCount = bundle.getLong("total_item_count");
                String dataSize = Formatter.formatFileSize(activity, bundle.getLong("total_size"));
                // The count is narrowed to int only to select the plural form; the full long is
                // still passed as a format argument. For example, 3 items select the English
                // plural form, followed by a size text from formatFileSize.
                String quantityString3 = res.getQuantityString(R.plurals.sync_download_confirmation, (int) itemCount, Long.valueOf(itemCount), dataSize);
                Intrinsics.checkNotNullExpressionValue(quantityString3, "getQuantityString(...)");
                String string = activity.getString(R.string.dialog_ok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = activity.getString(R.string.dialog_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                Bundle msgBundle = new Bundle();
                msgBundle.putSerializable("request", request);
                msgBundle.putString("message", quantityString3);
                msgBundle.putString("title", null);
                msgBundle.putString("positive_button_text", string);
                msgBundle.putString("negative_button_text", string2);
                MessageDialog msgDialog = new MessageDialog();
                msgDialog.setArguments(msgBundle);
                msgDialog.show(manager, "dialog_confirmation");
                return;
            case 6:
                SyncConflictDialogFragment syncDialog = new SyncConflictDialogFragment();
                syncDialog.setArguments(bundle);
                syncDialog.show(manager, "g4.O0");
                return;
            case 7:
                // Ordinal 7 forwards the bundle as extras to the credentials screen through its
                // own launcher.
                Intent credIntent = new Intent(activity, ChangeCredentialsActivity.class);
                credIntent.putExtras(bundle);
                ((ActivityResultLauncher) dialogManager.folderDeleter).launch(credIntent);
                return;
            case 8:
                FileOverwriteDialogFragment fileDialog = new FileOverwriteDialogFragment();
                fileDialog.setArguments(bundle);
                fileDialog.show(manager, "dialog_already_exists");
                return;
            case 9:
                ItemSummaryDialog summaryDialog = new ItemSummaryDialog();
                summaryDialog.setArguments(bundle);
                summaryDialog.show(manager, "MoveRequireConfirmationIODialog_tag");
                return;
            case 10:
                FolderConflictDialogFragment folderDialog = new FolderConflictDialogFragment();
                folderDialog.setArguments(bundle);
                folderDialog.show(manager, "dialog_folders_conflict");
                return;
            case 11:
                ConflictingFilesDialog filesDialog = new ConflictingFilesDialog();
                filesDialog.setArguments(bundle);
                filesDialog.show(manager, "dialog_files_conflict");
                return;
            case 12:
                ServerAddressDialogFragment serverDialog = new ServerAddressDialogFragment();
                serverDialog.setArguments(bundle);
                serverDialog.show(manager, "v");
                return;
            case 13:
                NodeActionDialog nodeDialog = new NodeActionDialog();
                nodeDialog.setArguments(bundle);
                nodeDialog.show(manager, "dialog_copy_failed");
                return;
            case 14:
                NodeConflictDialog conflictDialog = new NodeConflictDialog();
                conflictDialog.setArguments(bundle);
                conflictDialog.show(manager, "dialog_copy_mismatch");
                return;
            case 15:
                // Ordinal 15 starts the storage permission request and replies with result 1
                // straight away, without waiting for the user's answer.
                PermissionHelper.requestPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                requestSender.sendRequest(request, new ActionResult(1));
                return;
            case 16:
                // Unlike the other dialogs, this one is shown without arguments.
                IdpFailureDialogFragment idpDialog = new IdpFailureDialogFragment();
                idpDialog.show(manager, "UnknownIdpAuthErrorDialogFragmentTAG");
                return;
            case 17:
                // Ordinal 17 hands the bundle to the reauthentication screen through a third
                // launcher.
                Intent idpIntent = new Intent(activity, IdPReauthActivity.class);
                idpIntent.putExtras(bundle);
                ((ActivityResultLauncher) dialogManager.allDeleter).launch(idpIntent);
                return;
            default:
                // Reached for any ordinal above 17.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds this activity class's controller when none is cached; called from initViewModels.
     */
    public abstract BaseController createState();

    /**
     * Resolves the view model the same way ViewModelProvider's default keyed get does. It then
     * reuses the controller cached under this class's canonical name, or creates and caches one.
     * Finally it wires the controller to the import model's request stream, creates the session
     * delegate, and observes request events for this activity's lifecycle.
     */
    public void initViewModels(Bundle savedInstanceState) {
        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(viewModelStore, "store");
        Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
        Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
        ViewModelProvider menuController = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        // The key is the default-key prefix plus the qualified class name, which is the key
        // ViewModelProvider.get(Class) uses, so both lookups share one instance.
        String canonicalName = Reflection.getOrCreateKotlinClass(UserRequestViewModel.class).getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        userRequestViewModel = menuController.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), UserRequestViewModel.class);
        String contextKey = getClass().getCanonicalName();
        Intrinsics.checkNotNullExpressionValue(contextKey, "getCanonicalName(...)");
        HashMap map = BaseController.cache;
        // Because the lookup is by class name, two live instances of the same activity class share
        // one controller.
        state = (BaseController) map.get(contextKey);
        if (state == null) {
            BaseController newState = createState();
            state = newState;
            newState.toString();
            map.put(contextKey, newState);
        }
        BaseController baseController = state;
        Intrinsics.checkNotNull(baseController);
        // Each initialization points the controller, possibly a reused one, at this activity's
        // import-model request stream.
        baseController.userRequestListener = ((ImportModel) viewModelLazy.getValue()).userRequests;
        delegateActivity = new SessionDelegate(22, this, this);
        ((ImportModel) viewModelLazy.getValue()).events.requests.observe(this, new EventObserver(new ActivityListener(this, 3)));
    }

    /**
     * Drops this class's cached controller unless the activity is being recreated for a
     * configuration change; in that case the next instance picks it up again in initViewModels.
     * Throws if the delegate was never created.
     */
    public void cleanupState() {
        SessionDelegate sessionDelegate = delegateActivity;
        if (sessionDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
            throw null;
        }
        if (!isChangingConfigurations()) {
            getState();
            HashMap map = BaseController.cache;
            String contextKey = getClass().getCanonicalName();
            Intrinsics.checkNotNullExpressionValue(contextKey, "getCanonicalName(...)");
            BaseController.cache.remove(contextKey);
        }
    }

    /**
     * Reports the user's answer for a request to the import model, by the same path RequestSender
     * uses.
     */
    public final void sendRequest(ConflictDialogType request, ActionResult rsp) {
        Intrinsics.checkNotNullParameter(request, "request");
        ((ImportModel) viewModelLazy.getValue()).submitResult(request, rsp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is enabled before super.onCreate.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        androidx.room.L.addOnBackCallback(this, new WindowSetup(2));
        Intent intent = createRedirectIntent();
        if (intent != null) {
            // When initialization is needed, the activity starts the init screen and finishes
            // without building the dialog manager or view models, so those fields stay null.
            redirecting = true;
            startActivity(intent);
            finish();
        } else {
            // Both request senders wrap this activity, so either one submits results to its import
            // model.
            userActionRequestDialogManager = new RoomFileDao(this, new RequestSender(this), new RequestSender(this));
            initViewModels(savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!redirecting) {
            cleanupState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the shared session configuration as connected on every resume.
        AcronisAccessApplication.getInstance().configuration.connected = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        SessionDelegate sessionDelegate = delegateActivity;
        if (sessionDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
            throw null;
        }
        BaseSessionActivity baseSessionActivity = (BaseSessionActivity) sessionDelegate.owner;
        AcronisAccessApplication app = AcronisAccessApplication.getInstance();
        // The delegate's owner becomes the application's current activity.
        app.currentActivity = baseSessionActivity;
        ControlSession configuration = AcronisAccessApplication.getInstance().configuration;
        // Count of started activities; onStop lowers it and treats zero as the app going to
        // background.
        configuration.state++;
        BaseSessionActivity baseSessionActivity2 = (BaseSessionActivity) sessionDelegate.target;
        ListView listView = (ListView) baseSessionActivity2.findViewById(R.id.notifications_list);
        if (listView != null) {
            NotificationAdapter adapter = new NotificationAdapter();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The new adapter also becomes the one the shared notification list refreshes.
            data.NotificationStore.getInstance().adapter = adapter;
        }
        boolean isNoContactCheck = baseSessionActivity2 instanceof ContinueDemoConfirmMessageActivity;
        boolean isInit = baseSessionActivity2 instanceof InitApplicationActivity;
        boolean isNoContactCheckEnabled = BaseApplication.isAppModeEnabled();
        boolean isIdleCheckEnabled = AcronisAccessApplication.getInstance().configuration.isActive();
        // The confirmation screen (request code 2) is launched only when this is neither that
        // screen nor the init screen, and both app mode and the session's active state are on.
        if (!(isNoContactCheck || isInit || !isNoContactCheckEnabled || !isIdleCheckEnabled)) {
            baseSessionActivity2.startActivityForResult(new Intent(baseSessionActivity2, ContinueDemoConfirmMessageActivity.class), 2);
        }
        ControlSession configuration2 = AcronisAccessApplication.getInstance().configuration;
        if (configuration2.isActive()) {
            // Whole minutes since the app last went to background, truncated: 179999 ms gives 2.
            // With no idleMinutes setting the threshold is 0, so any return while active
            // qualifies.
            int minutesSinceLastActive = (int) ((System.currentTimeMillis() - configuration2.lastTime) / 60000);
            int idleMinutes = androidx.room.L.getSettingsPreferences().getInt("idleMinutes", 0);
            if (minutesSinceLastActive >= idleMinutes) {
                baseSessionActivity.getState();
                HashMap map = BaseController.cache;
                // The password screen opens only when an app password is in use and the owner is
                // not the init screen; it is started on top, without finishing this activity.
                if (BaseApplication.getControl().usesAppPassword()) {
                    boolean isInitApplicationActivity = baseSessionActivity instanceof InitApplicationActivity;
                    if (!isInitApplicationActivity) {
                        Intent enterPasswordIntent = new Intent(baseSessionActivity2, InitApplicationActivity.class);
                        enterPasswordIntent.putExtra("comesFromBackground", true);
                        baseSessionActivity2.startActivity(enterPasswordIntent);
                    }
                }
            }
        }
        // Enrolled devices outside the init screen ask the controller to unlock, and
        // WipeRestartHandler reacts to the result of the check.
        if (getState().isDeviceEnrolled() && !(this instanceof InitApplicationActivity)) {
            ControlSession configuration3 = AcronisAccessApplication.getInstance().configuration;
            if (configuration3.isActive()) {
                getState().requestUnlock(new WipeRestartHandler(this));
            }
        }
        // Paired with detachCallbacks in onStop, so controller callbacks reach this activity only
        // while it is started.
        getState().attachCallbacks(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SessionDelegate sessionDelegate = delegateActivity;
        if (sessionDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
            throw null;
        }
        ControlSession configuration = AcronisAccessApplication.getInstance().configuration;
        int i = configuration.state - 1;
        configuration.state = i;
        // When the last started activity stops, the stop time is saved for the idle check in
        // onStart, and the control layer is told the app is moving to background.
        if (i == 0) {
            configuration.lastTime = System.currentTimeMillis();
            configuration.control.notifyThatAppIsMovingToBackground();
        }
        getState().detachCallbacks();
    }
}
