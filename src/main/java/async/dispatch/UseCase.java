/*
 * Base class for work that runs compute off the main thread and reports loading, success or error
 * through a MutableLiveData. The constructor sets dispatcher. execute needs it to be a
 * DelegatingDispatcher, and onCancel needs it to be a BaseAlertDialogFragment. The no-argument
 * constructor supplies DelegatingDispatcher.INSTANCE.
 */
package async.dispatch;

import androidx.lifecycle.MutableLiveData;

import app.dialog2.BaseAlertDialogFragment;

import app.dialog2.CancelListener;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class UseCase {
    public final Object dispatcher;

    /** The background work of execute; a use case that runs none (a dialog's setup) has no compute. */
    public Object compute(Object input) throws InterruptedException {
        throw new UnsupportedOperationException(getClass().getName() + " computes nothing");
    }

    // The key-factory steps of the class merged in here: a use case is no key factory.
    public com.google.crypto.tink.shaded.protobuf.MessageLite parseResult(com.google.crypto.tink.shaded.protobuf.ByteString data) throws InvalidProtocolBufferException {
        throw new UnsupportedOperationException();
    }

    public void validate(com.google.crypto.tink.shaded.protobuf.MessageLite result) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    public com.google.crypto.tink.shaded.protobuf.MessageLite prepare(com.google.crypto.tink.shaded.protobuf.MessageLite result) {
        throw new UnsupportedOperationException();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public Map getExtras() {
        return Collections.EMPTY_MAP;
    }

    /**
     * Must be called on the main thread, because LiveData.setValue rejects other threads; the
     * later success or error arrives through postValue.
     */
    public void execute(Object input, MutableLiveData resultData) {
        Intrinsics.checkNotNullParameter(resultData, "useCaseResult");
        // Loading is set synchronously, so observers see it before any result the background task
        // posts.
        resultData.setValue(new LoadingOutcome());
        try {
            // A dispatcher of any other type throws ClassCastException here. That exception is
            // caught below and posted as an ErrorOutcome without compute ever running.
            var dispatcher = (DelegatingDispatcher) this.dispatcher;
            var useCaseTask = new UseCaseTask(this, input, resultData, 0);
            UseCaseTask task = useCaseTask;
            dispatcher.postToBackground(task);
        } catch (Exception e) {
            resultData.postValue(new ErrorOutcome(e));
        }
    }

    public void log(Object... args) {
        Intrinsics.checkNotNullParameter(args, "a_args");
    }

    /**
     * Forwards a dialog cancel to the fragment's cancelListener; a null listener makes this do
     * nothing.
     */
    public void onCancel(DialogInterface dialog) {
        CancelListener cancelListener = ((BaseAlertDialogFragment) this.dispatcher).cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public UseCase(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Default wiring: the background work goes through DelegatingDispatcher to AppDispatcher's
     * pool.
     */
    public UseCase() {
        this(DelegatingDispatcher.INSTANCE);
    }
}
