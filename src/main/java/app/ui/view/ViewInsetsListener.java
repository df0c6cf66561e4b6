/*
 * Implements six callback interfaces in one class. kind, fixed at construction, chooses the
 * behaviour inside dispatch, create and handle, while onApplyWindowInsets, apply and onFailure
 * ignore it. Together they pad a view for the bottom inset, forward transition lifecycle calls,
 * supply executors and transport objects from the Firebase registrars, encode steps as UTF-8 bytes
 * and log settings-fetch failures.
 */
package app.ui.view;

import android.util.Log;
import android.view.View;

import app.concurrent.ExecutorHolder;
import app.concurrent.ServiceProvider;
import app.encoding.EncoderHolder;
import app.events.EventEncoder;
import app.executor.TaskListener;
import androidx.core.graphics.Insets;
import app.mainthread.DefaultExecutor;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.Encoder;
import app.tasks.Task;
import app.thumbnail.ThumbnailScheduler;
import app.transition.TransitionData;
import app.transition.TransitionListener;
import app.transition.TransitionTarget;
import app.util.OpenSourceStep;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import model.FailureListener;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.elrano.mobilecho.app.activity.MainActivity;

import java.nio.charset.Charset;
import java.util.concurrent.ScheduledExecutorService;

// One class serving several callbacks; kind selects which behaviour applies.
public final class ViewInsetsListener implements Encoder, ServiceProvider, TaskListener, FailureListener, TransitionListener, OnApplyWindowInsetsListener {
    public final int kind;

    public ViewInsetsListener(int i) {
        this.kind = i;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        String str = MainActivity.INCOMING_FILE_HANDLER_ACTIVITY;
        Intrinsics.checkNotNullParameter(view, "view");
        // Keep the content clear of the bottom inset.
        Insets insets = windowInsetsCompat.getInsets(647);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Only the bottom padding is replaced, and left, top and right keep their values. The
        // insets are returned unchanged, so they are not consumed here.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
        return windowInsetsCompat;
    }

    @Override
    public void dispatch(TransitionTarget transitionTarget, TransitionData transitionData, boolean z) {
        // Kinds 18 to 21 map to start, end, cancel and pause. Any other kind calls onResume.
        switch (this.kind) {
            case 18:
                transitionTarget.onStart(transitionData);
                return;
            case 19:
                transitionTarget.onEnd(transitionData);
                return;
            case 20:
                transitionTarget.onCancel(transitionData);
                return;
            case 21:
                transitionTarget.onPause();
                return;
            default:
                transitionTarget.onResume();
                return;
        }
    }

    @Override
    public Object create(ThumbnailScheduler thumbnailScheduler) {
        ExecutorHolder executorHolder;
        // Kinds 5 to 7 cast the holder's value to ScheduledExecutorService. Kind 8 returns
        // DefaultExecutor.INSTANCE without reading the holder. Kinds 26, 27 and any other value
        // pass the scheduler to a TransportRegistrar method.
        switch (this.kind) {
            case 5:
                executorHolder = ExecutorsRegistrar.a;
                return (ScheduledExecutorService) executorHolder.get();
            case 6:
                executorHolder = ExecutorsRegistrar.c;
                return (ScheduledExecutorService) executorHolder.get();
            case 7:
                executorHolder = ExecutorsRegistrar.b;
                return (ScheduledExecutorService) executorHolder.get();
            case 8:
                executorHolder = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
            case 26:
                return TransportRegistrar.c(thumbnailScheduler);
            case 27:
                return TransportRegistrar.b(thumbnailScheduler);
            default:
                return TransportRegistrar.a(thumbnailScheduler);
        }
    }

    @Override
    public void handle(Task task) {
        // Only kind 4 returns quietly. Every other kind calls task.get() and then throws
        // ClassCastException.
        switch (this.kind) {
            case 4:
                return;
            default:
                task.get().getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public Object apply(Object obj) {
        OpenSourceStep openSourceStep = (OpenSourceStep) obj;
        EncoderHolder.INSTANCE.getClass();
        // The step is encoded to a string, then to bytes with the UTF-8 charset, and kind is not
        // consulted.
        return EventEncoder.INSTANCE.encode(openSourceStep).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    private final void handleEvent(Task task) {
    }
}
