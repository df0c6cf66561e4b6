/*
 * Runs FirstRunViewModel.checkServerCert with no alias as a coroutine body, so a preconfigured
 * certificate name from the enroll params is chosen before the current certificate is shown.
 * invoke starts a fresh copy for each call, and invokeSuspend steps through label.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Opens the certificate step: takes a preconfigured certificate and shows the chosen one. */
public final class ServerCertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirstRunViewModel viewModel;
    public int label;

    public ServerCertCoroutine(FirstRunViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ServerCertCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object body, Continuation completion) {
        return new ServerCertCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Passing null makes checkServerCert fall back to the preconfigured name. An empty
                // name selects nothing and only refreshes the shown certificate.
                Object value = FirstRunViewModel.checkServerCert(viewModel, (String) null, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                // On resume, a failed result from checkServerCert is rethrown here instead of
                // being swallowed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
