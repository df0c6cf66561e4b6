/*
 * Resume point for FirstRunViewModel.addAdhocServer; invokeSuspend stores the result and re-enters
 * addAdhocServer with this continuation.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UpdateCertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FirstRunViewModel viewModel;

    public UpdateCertContinuation(FirstRunViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits before the call.
        label |= Integer.MIN_VALUE;
        return FirstRunViewModel.addAdhocServer(viewModel, this);
    }
}
