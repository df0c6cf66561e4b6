/*
 * Packs many small, unrelated deferred actions into one Runnable. The constructor stores a kind
 * number with a target and an argument, and run() switches on kind, casts both objects to the
 * types that case expects and calls into them. Kinds 0 through 28 each have their own case, and
 * any other kind finishes a JobInfoSchedulerService job. Whoever creates an instance must pair the
 * kind with matching target and argument types, because a mismatch only shows up as a
 * ClassCastException when run() executes. The fields are final, so one instance runs the same case
 * every time.
 */
package app.dialog.listener;

import app.bookmark.BookmarkFragment;
import app.callback.ActivityComponent;
import app.gallery.ViewAllImagesFragment;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.ForcedSender;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.SessionOpener;
import com.elrano.mobilecho.abl.core.CredentialsManager;
import com.privenex.common.progress.ProgressFactory.ProgressKey;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.BaseFragment;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvObjectObservable;
import com.privenex.util.Utils;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import unnamed.BookmarkAdapter;
import unnamed.ButtonLayoutViewHolder;
import unnamed.PdfExportLauncher;
import unnamed.SaveHandler;
import unnamed.SwipeActionCallback;
import unnamed.UiUpdateTask;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Runnable whose action is chosen by kind and applied to a target and an argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(). Values outside 0 to 28, including negative ones, fall through to
     * the default job-finishing branch.
     */
    public final int kind;
    /**
     * Receiver of the action for most kinds, with its required type set by kind. It is a
     * CrashlyticsCore for kinds 15 to 17, a Callable for kind 4 and a plain String tag for kind
     * 18.
     */
    public final Object target;
    /**
     * Data handed to the action and cast per kind. For example, it is an Intent for kinds 0 and
     * 20, a Bundle for kinds 7, 21 and 27, and a CountDownLatch for kind 8.
     */
    public final Object argument;

    /**
     * Nothing is checked here; the types are only tested by the casts in run().
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // @formatter:off
        switch (kind) {
            case 0:
                HwpEditorFragment.applyResultIntent((HwpEditorFragment) target, (Intent) argument);
                break;
            case 1:
                OptionalProvider optionalProvider = (OptionalProvider) target;
                Provider value = (Provider) argument;
                // Only the first call passes, because afterwards delegate holds the provided value
                // instead of the sentinel OptionalProvider.EMPTY_PROVIDER.
                if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // The old handler is taken out under the provider's lock and invoked after the
                // lock is released, so its handle() callback runs without holding
                // optionalProvider's monitor.
                Deferred.DeferredHandler asyncFactory;
                synchronized (optionalProvider) {
                    asyncFactory = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = value;
                }
                asyncFactory.handle(value);
                break;
            case 2:
                LazySet providerSet = (LazySet) target;
                Provider value2 = (Provider) argument;
                synchronized (providerSet) {
                    // While actualSet is null, providers are queued in providers. Once actualSet
                    // exists, each provider is resolved at once through get().
                    if (providerSet.actualSet == null) {
                        providerSet.providers.add(value2);
                    } else {
                        // get() runs while the set's lock is held, so the provided instance is
                        // created under that lock.
                        providerSet.actualSet.add(value2.get());
                    }
                    break;
                }
            // The factory's thread priority and, when present, its StrictMode thread policy are
            // applied to the current thread before the wrapped Runnable starts, so they govern
            // that Runnable's code.
            case 3:
                CustomThreadFactory threadFactory = (CustomThreadFactory) target;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) argument).run();
                break;
            case 4:
                Callable<?> callable = (Callable<?>) target;
                ResolvableFuture future = (ResolvableFuture) ((ActivityComponent) argument).captured;
                // The callable's result completes the future, and any Exception it throws
                // completes the future exceptionally instead. A Throwable that is not an Exception
                // propagates out of run() and leaves the future unsettled.
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                break;
            case 5:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) target;
                Typeface typeface = (Typeface) argument;
                fontCallback.onFontRetrieved(typeface);
                break;
            case 6:
                Utils.syncCheckBoxLayout((CheckBox) target, (LinearLayout) argument);
                break;
            case 7:
                PdfExportLauncher pdfExportLauncher = (PdfExportLauncher) target;
                // Copies four entries of the Bundle into a fresh Intent: the new file string and
                // three boolean flags. By Bundle's defaults, a missing boolean key reads as false
                // and a missing string as null.
                Intent data = new Intent();
                Bundle bundle = (Bundle) argument;
                data.putExtra("key_new_file", bundle.getString("key_new_file"));
                data.putExtra("key_save_include_pendraw", bundle.getBoolean("key_save_include_pendraw"));
                data.putExtra("key_export_current_page", bundle.getBoolean("key_export_current_page"));
                data.putExtra("key_save_menu", bundle.getBoolean("key_save_menu"));

                DocumentFragment fragment = pdfExportLauncher.fragment;
                // The result is replayed through the fragment's onActivityResult with request code
                // 29 and RESULT_OK, as though an activity started with that code had returned
                // successfully.
                int requestCode = 29;
                int resultCode = Activity.RESULT_OK;
                fragment.onActivityResult(requestCode, resultCode, data);

                break;
            case 8:
                // The report queue's transport is flushed at the highest priority. Upload failures
                // are ignored; the latch is released either way.
                Transport transport = (Transport) target;
                try {
                    ForcedSender.sendBlocking(transport, Priority.HIGHEST);
                } catch (Exception e) {}
                ((CountDownLatch) argument).countDown();
                break;
            case 9:
                BookmarkFragment bookmarkFragment = (BookmarkFragment) target;
                ButtonLayoutViewHolder adapter = (BookmarkAdapter) argument;
                // When the callback is null nothing changes. Otherwise the adapter's buttonsWidth
                // becomes the callback's maxSwipeOffset.
                SwipeActionCallback callback = bookmarkFragment.getBookmarkController();
                if (callback != null) {
                    callback.maxSwipeOffset = adapter.buttonsWidth;
                }
                break;
            case 10:
                List<ExecutionListener> downloadContentRequestSet = (List<ExecutionListener>) target;
                WorkGenerationalId errorNodeRequest = (WorkGenerationalId) argument;
                // The work processor's listeners are walked while holding the list, and each is told
                // false for this work.
                synchronized (downloadContentRequestSet) {
                    Iterator<ExecutionListener> executionListeners = downloadContentRequestSet.iterator();
                    while (executionListeners.hasNext()) {
                        // The false flag tells each ExecutionListener that this work does not need
                        // rescheduling.
                        executionListeners.next().onExecuted(errorNodeRequest, false);
                    }
                    break;
                }
            case 11:
                WorkLauncherImpl workLauncher = (WorkLauncherImpl) target;
                StartStopToken nodeRequest = (StartStopToken) argument;
                // The token's work is stopped through the launcher's processor, and 3 is passed
                // unchanged as stopWork's second argument.
                workLauncher.getProcessor().stopWork(nodeRequest, 3);
                break;
            case 12:
                Runnable work = (Runnable) argument;
                workimpl.SerialExecutorImpl serialExecutor = (workimpl.SerialExecutorImpl) target;
                // scheduleNext() runs in finally, so it is reached even when the work throws.
                try {
                    work.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            case 13:
                Runnable warmupTask = (Runnable) target;
                workimpl.SerialExecutorImpl serialExecutor2 = (workimpl.SerialExecutorImpl) argument;
                // scheduleNext() runs in finally even if the task throws. The target and argument
                // roles are swapped compared with kind 12.
                try {
                    warmupTask.run();
                } finally {
                    serialExecutor2.scheduleNext();
                }
                break;
            case 14:
                SessionOpener crashlyticsTask = (SessionOpener) target;
                String str = (String) argument;
                Boolean bool = Boolean.FALSE;
                crashlyticsTask.openSession(bool, str);
                break;
            // Kinds 15, 16 and 17 share a CrashlyticsCore target. They set custom keys from a Map,
            // log a Throwable, and log a message string, in that order, reusing the locals
            // declared in earlier cases.
            case 15:
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) target;
                Map metaData = (Map) argument;
                crashlyticsCore.setCustomKeys(metaData);
                break;
            case 16:
                crashlyticsCore = (CrashlyticsCore) target;
                Throwable throwable = (Throwable) argument;
                crashlyticsCore.logException(throwable);
                break;
            case 17:
                crashlyticsCore = (CrashlyticsCore) target;
                str = (String) argument;
                crashlyticsCore.log(str);
                break;
            case 18:
                String tag = (String) target;
                Exception exception = (Exception) argument;
                // Here the target is a String tag rather than an object, and both values go to the
                // static throwSecurityException.
                CredentialsManager.throwSecurityException(tag, exception);
                break;
            case 19:
                BaseFragment baseFragment = (BaseFragment) target;
                ProgressKey progressObj = (ProgressKey) argument;
                BaseFragment.hideProgressOn(baseFragment, progressObj);
                break;
            case 20:
                DocumentFragment documentFragment = (DocumentFragment) target;
                data = (Intent) argument;
                DocumentFragment.handleActivityResultIntent(documentFragment, data);
                break;
            case 21:
                PdfEditorFragment pdfEditorFragment = (PdfEditorFragment) target;
                bundle = (Bundle) argument;
                PdfEditorFragment.sendSplitCommand(pdfEditorFragment, bundle);
                break;
            case 22:
                EvObjectObservable evObjectObservable = (EvObjectObservable) target;
                EV.EDITOR_OBJECT_POINTARRAY object = (EV.EDITOR_OBJECT_POINTARRAY) argument;
                // The argument object is passed through unchanged to the observable's
                // notifyObjectChanged.
                evObjectObservable.notifyObjectChanged(object);
                break;
            case 23:
                FragmentActivity activity = (FragmentActivity) target;
                OnBackPressedDispatcher listener = (OnBackPressedDispatcher) argument;
                // Once the activity is created, back presses reach the dispatcher through the
                // platform's back-invoked dispatcher.
                activity.getLifecycle().addObserver((LifecycleEventObserver) (source, lifecycleEvent) -> {
                    // Other lifecycle events are ignored, and the observer stays registered after
                    // ON_CREATE has been handled.
                    if (lifecycleEvent == Lifecycle.Event.ON_CREATE) {
                        listener.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
                    }
                });
                break;
            case 24:
                List listeners = (List) target;
                ConstraintTracker event = (ConstraintTracker) argument;
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    ConstraintListener constraintListener = (ConstraintListener) iterator.next();
                    // getState() is read separately for each listener rather than once before the
                    // loop.
                    constraintListener.onConstraintChanged(event.getState());
                }
                break;
            case 25:
                WorkManagerImpl kMarkerDetector = (WorkManagerImpl) target;
                UUID markerId = (UUID) argument;
                // Builds WorkManager's cancel task for the UUID and runs it directly on the
                // current thread instead of enqueuing it.
                CancelWorkRunnable.forId(markerId, kMarkerDetector).run();
                break;
            case 26:
                // A delayed resume on the main handler: the continuation resumes undispatched on it.
                CancellableContinuation continuation = (CancellableContinuation) target;
                CoroutineDispatcher request = (CoroutineDispatcher) argument;
                continuation.resumeUndispatched(request, Unit.INSTANCE);
                break;
            case 27:
                SaveHandler saveHandler = (SaveHandler) target;
                Bundle saveResult = (Bundle) argument;
                // Only the new file name is copied from the save result. It is then replayed to
                // the viewer fragment with request code 12 and RESULT_OK, in the same way kind 7
                // uses code 29.
                Intent resultData = new Intent();
                resultData.putExtra("key_new_file", saveResult.getString("key_new_file"));
                saveHandler.viewerFragment.onActivityResult(12, Activity.RESULT_OK, resultData);
                break;
            case 28:
                BooleanRef saveObj = (BooleanRef) target;
                Fragment shareAlert = (ViewAllImagesFragment) argument;
                // element chooses which toast is shown.
                if (saveObj.element) {
                    ToastManager.Companion.show(shareAlert, com.privenex.branovex.R.string.save_done);
                } else {
                    ToastManager.Companion.show(shareAlert, com.privenex.branovex.R.string.dm_open_document_truncated);
                }
                // getActivity() returns null when the fragment has no host activity, and then the
                // UiUpdateTask, built with the fragment, true and 2, is not posted to the UI
                // thread.
                Activity hostActivity = shareAlert.getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new UiUpdateTask(shareAlert, true, 2));
                }
                break;
            default:
                // Every kind not matched above ends here. The job is reported finished with
                // wantsReschedule false, so the scheduler does not run it again.
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                boolean retry = false;
                jobService.jobFinished(jobParameters, retry);
        }
        // @formatter:on
    }
}
