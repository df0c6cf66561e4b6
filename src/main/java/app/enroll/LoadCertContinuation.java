/*
 * Resume point for FirstRunViewModel.enrollClientCert; invokeSuspend stores the result and calls
 * enrollClientCert again with this continuation.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadCertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FirstRunViewModel viewModel;

    public LoadCertContinuation(FirstRunViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set and the lower bits keep the saved state before the call.
        label |= Integer.MIN_VALUE;
        return FirstRunViewModel.enrollClientCert(viewModel, this);
    }
}
