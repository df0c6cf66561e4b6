/*
 * Resumes LoginViewModel.enrollUserPass: invokeSuspend stores the incoming result, sets the top
 * bit of label while keeping its lower bits, and calls that method again with this continuation.
 */
package app.enroll;

import coroutines.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public Object result;
    public final LoginViewModel viewModel;
    public int label;

    public StepTwoContinuation(LoginViewModel loginViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.enrollUserPass(this.viewModel, this);
    }
}
