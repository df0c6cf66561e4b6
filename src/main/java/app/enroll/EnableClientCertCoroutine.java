/*
 * Runs viewModel.enableClientCert as a Kotlin suspend lambda whose two states are keyed by label.
 * invoke makes a fresh instance through create and starts it with Unit, so each call has its own
 * label. If the call suspends, COROUTINE_SUSPENDED goes back to the caller and the later resume
 * enters at label 1.
 */
package app.enroll;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Enroll pressed on the certificate step: switches to the chosen certificate and enrolls. */
public final class EnableClientCertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirstRunViewModel viewModel;
    public int label;

    public EnableClientCertCoroutine(FirstRunViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnableClientCertCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object body, Continuation completion) {
        return new EnableClientCertCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension takes case 1 and does not
                // rerun enableClientCert.
                label = 1;
                Object value = viewModel.enableClientCert(this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                // On resume the outcome is only checked for failure; its value is discarded and
                // Unit is returned.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
