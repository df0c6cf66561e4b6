/*
 * Runs FirstRunViewModel.selectCert as a coroutine body. invoke makes a fresh copy bound to the
 * caller's continuation and starts it, and invokeSuspend is a two-state machine keyed by label.
 * The body either finishes at once or suspends, and later resumes to return Unit.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Keeps the alias picked in the key chain chooser and shows its certificate. */
public final class SelectCertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirstRunViewModel viewModel;
    public final String alias;
    public int label;

    public SelectCertCoroutine(FirstRunViewModel viewModel, String alias, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.alias = alias;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelectCertCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object body, Continuation completion) {
        return new SelectCertCoroutine(viewModel, alias, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label moves to 1 before the call, so a resume after suspension lands in case
                // 1 instead of running selectCert again.
                label = 1;
                Object value = viewModel.selectCert(alias, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            // Any other label means invokeSuspend ran on an instance that was never started
            // through invoke.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
