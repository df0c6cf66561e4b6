package app.enroll;

import coroutine.AbstractSuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/** Enroll pressed on the certificate step: switches to the chosen certificate and enrolls. */
public final class EnableClientCertCoroutine extends AbstractSuspendLambda {
    public final FirstRunViewModel viewModel;
    public int label;

    public EnableClientCertCoroutine(FirstRunViewModel viewModel, L6.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object c(Object p1, Object p2) {
        return ((EnableClientCertCoroutine) create(p1, (L6.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final L6.d_2 create(Object body, L6.d_2 completion) {
        return new EnableClientCertCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object value = viewModel.enableClientCert(this);
                if (value == M6.a_2.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
