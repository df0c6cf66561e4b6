package app.enroll;

import coroutine.AbstractSuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/** Keeps the alias picked in the key chain chooser and shows its certificate. */
public final class SelectCertCoroutine extends AbstractSuspendLambda {
    public final FirstRunViewModel viewModel;
    public final String alias;
    public int label;

    public SelectCertCoroutine(FirstRunViewModel viewModel, String alias, L6.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.alias = alias;
    }

    @Override
    public final Object c(Object p1, Object p2) {
        return ((SelectCertCoroutine) create(p1, (L6.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final L6.d_2 create(Object body, L6.d_2 completion) {
        return new SelectCertCoroutine(viewModel, alias, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object value = viewModel.selectCert(alias, this);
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
