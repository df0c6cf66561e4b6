package app.enroll;

/**
 * Continuation for FirstRunViewModel.enrollClientCert. It keeps the resumed result and the label
 * between suspensions.
 */
public final class LoadCertContinuation extends N6.c_2 {
    public Object result;
    public int label;
    public final FirstRunViewModel fragment;

    public LoadCertContinuation(FirstRunViewModel viewModel, N6.c_2 completion) {
        super(completion);
        fragment = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters enrollClientCert with this object.
        label |= Integer.MIN_VALUE;
        return FirstRunViewModel.enrollClientCert(fragment, this);
    }
}
