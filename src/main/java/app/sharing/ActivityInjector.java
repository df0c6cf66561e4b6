/*
 * Injects an activity's fields once a context is available, chosen by kind. Each branch casts the
 * held activity to its class and runs only once, guarded by that activity's injected flag. It then
 * casts the generated component to ActivityComponent and reads providers from its app part, and
 * for the main screen also from its parent part. Most kinds only resolve the component.
 * AddServerWizard, FirstRun, InitApplication and Video each receive one provided object, and
 * MainActivity gets a set of fields that includes an office session built from several handlers.
 */
package app.sharing;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.camera.BaseHiltActivity;
import app.camera.HiltComponentActivity;
import app.crash.AppHelper;
import app.command.handlers.ExecutorListenerPair;
import app.files.ops.ActivityHost;
import app.files.ops.CustomActivityState;
import app.files.ops.FileTransferState;
import app.files.ops.OfficeSession;
import abl.sync.Dispatcher;
import abl.sync.OperationManager;
import app.session.OfficeSessionState;
import app.devicecontrol.ControlSession;
import app.di.ActivityComponent;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.app.activity.AddNetworkFolderActivity;
import com.elrano.mobilecho.app.activity.AddServerWizardActivity;
import com.elrano.mobilecho.app.activity.ChangeCredentialsActivity;
import com.elrano.mobilecho.app.activity.ContinueDemoConfirmMessageActivity;
import com.elrano.mobilecho.app.activity.FirstRunActivity;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;
import com.elrano.mobilecho.app.activity.MainActivity;
import com.elrano.mobilecho.app.activity.VideoActivity;
import com.elrano.mobilecho.app.activity.idpreauth.IdPReauthActivity;
import com.elrano.mobilecho.app.fragment.sharing.InviteSyncAndShareNodeActivity;
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity;

/**
 * Hilt's inject step of each activity, run once a context is available: the first call marks the
 * activity injected and sets its injected fields from its component (app.di.ActivityComponent and
 * the application component behind it). Kind names the activity: 0 InviteSyncAndShareNode,
 * 1 PolarisSaveAs, 2 AddNetworkFolder, 3 AddServerWizard, 4 ChangeCredentials, 5 ContinueDemoConfirm,
 * 6 FirstRun, 7 InitApplication, 8 the HiltComponentActivity base (MainActivity's fields), 9 Video,
 * 10 IdPReauth.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Held untyped; kind decides which class it is cast to, and a mismatch throws
     * ClassCastException on the first callback.
     */
    public final Object activity;
    public final int kind;

    public ActivityInjector(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 0: {
                InviteSyncAndShareNodeActivity a = (InviteSyncAndShareNodeActivity) activity;
                // The flag is set before the component is read, so a later callback on the same
                // activity skips injection even if this lookup threw.
                if (!a.injected) {
                    a.injected = true;
                    // The cast alone checks that the activity's component is an ActivityComponent;
                    // nothing is assigned for this kind.
                    component(a.generatedComponent());
                }
                return;
            }
            case 1: {
                PolarisSaveAsActivity a = (PolarisSaveAsActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    component(a.generatedComponent());
                }
                return;
            }
            case 2: {
                AddNetworkFolderActivity a = (AddNetworkFolderActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    component(a.generatedComponent());
                }
                return;
            }
            case 3: {
                AddServerWizardActivity a = (AddServerWizardActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    // Only the settings are injected here, taken from the application part of the
                    // component.
                    a.settings = (JavaSettings) component(a.generatedComponent()).app.settingsProvider.get();
                }
                return;
            }
            case 4: {
                ChangeCredentialsActivity a = (ChangeCredentialsActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    component(a.generatedComponent());
                }
                return;
            }
            case 5: {
                ContinueDemoConfirmMessageActivity a = (ContinueDemoConfirmMessageActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    component(a.generatedComponent());
                }
                return;
            }
            case 6: {
                FirstRunActivity a = (FirstRunActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.javaSettings = (JavaSettings) component(a.generatedComponent()).app.settingsProvider.get();
                }
                return;
            }
            case 7: {
                InitApplicationActivity a = (InitApplicationActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    // The dispatcher provider's value is stored as the activity's ControlSession;
                    // the cast fails if that value is some other type.
                    a.backgroundManager = (ControlSession) component(a.generatedComponent()).app.dispatcherProvider.get();
                }
                return;
            }
            case 9: {
                VideoActivity a = (VideoActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.fileHandler = (JavaFileHandler) component(a.generatedComponent()).app.fileHandlerProvider.get();
                }
                return;
            }
            case 10: {
                IdPReauthActivity a = (IdPReauthActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    component(a.generatedComponent());
                }
                return;
            }
            // Kind 8 and any kind not listed above, such as 11, land here; the activity only has
            // to be a HiltComponentActivity, and only a MainActivity gets fields set.
            default: {
                HiltComponentActivity a = (HiltComponentActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    ActivityComponent component = component(a.generatedComponent());
                    if (a instanceof MainActivity) {
                        injectMainActivity((MainActivity) a, component);
                    }
                }
            }
        }
    }

    /**
     * The main screen's injected fields: the settings, the camera capture's helper (an AppHelper
     * whose target is the Uri of the picture being taken), the scope its coroutines run in (the
     * activity's own lifecycle scope) and the folder the office documents it opens are written to.
     */
    private static void injectMainActivity(MainActivity a, ActivityComponent component) {
        a.javaSettings = (JavaSettings) component.app.settingsProvider.get();
        a.takePictureHelper = new AppHelper(10, Uri.EMPTY);
        // The lifecycle scope is tied to this activity, so coroutines launched in it are cancelled
        // when the activity is destroyed.
        a.coroutineScope = LifecycleOwnerKt.getLifecycleScope(a);
        // Builds the path of the "Documents" subfolder of the app's private files directory;
        // creating a File object does not create the directory.
        a.polarisDir = new File(a.getFilesDir(), "Documents");
        // The office viewer's handlers: the files it reads and saves, its activity events and its
        // save-as screen, each over the operation manager and the session's dispatcher.
        OperationManager operations = (OperationManager) component.app.eventBusProvider.get();
        // Unlike the other providers, the dispatcher comes from the component's parent part.
        Dispatcher dispatcher = (Dispatcher) component.parent.watcherProvider.get();
        // The four ExecutorListenerPair handlers share the same operation manager and dispatcher
        // and differ only in kind, passed in the order 11, 12, 10, 13 in which the
        // FileTransferState constructor takes them after the file handler.
        a.polarisSecureFileImpl = new FileTransferState((JavaFileHandler) component.app.fileHandlerProvider.get(),
                new ExecutorListenerPair(operations, dispatcher, 11), new ExecutorListenerPair(operations, dispatcher, 12),
                new ExecutorListenerPair(operations, dispatcher, 10), new ExecutorListenerPair(operations, dispatcher, 13));
        a.polarisUserCustomActivityImpl = new CustomActivityState();
        // The activity host reports to the OfficeSessionState taken from the sync-client provider.
        ActivityHost activityHost = new ActivityHost((OfficeSessionState) component.app.syncClientProvider.get());
        // This must run after the two assignments above, because it reads a.polarisSecureFileImpl
        // and a.polarisUserCustomActivityImpl, the fields those assignments just set.
        a.branoVex = new OfficeSession(a.polarisSecureFileImpl, activityHost, a.polarisUserCustomActivityImpl);
    }

    /**
     * An unchecked cast: a component of any other type throws ClassCastException in the branch
     * that called it.
     */
    private static ActivityComponent component(Object generated) {
        return (ActivityComponent) generated;
    }
}
