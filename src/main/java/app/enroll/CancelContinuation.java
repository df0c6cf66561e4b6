/*
 * Resume point for FirstRunViewModel.checkServerCert: invokeSuspend records the result and calls
 * checkServerCert again with this object as its continuation.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CancelContinuation extends ContinuationImpl {
    public String password;
    public Object result;
    public int label;
    public final FirstRunViewModel viewModel;

    public CancelContinuation(FirstRunViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits of label, and checkServerCert receives it
        // together with this continuation.
        label |= Integer.MIN_VALUE;
        // Passes null for the string argument, so any value checkServerCert needs has to come from
        // the view model or this continuation.
        return FirstRunViewModel.checkServerCert(viewModel, (String) null, this);
    }
}
