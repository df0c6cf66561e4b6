package app.camera;

/**
 * The type of target depends on caseId. Cases 0–2 cast it to a ComponentActivity and any other value to a Flow
 * array. A mismatch throws ClassCastException.
 */
public final class ProviderLambda implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object target;

    public ProviderLambda(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ((androidx.activity.ComponentActivity) this.target).getDefaultViewModelProviderFactory();
            case 1:
                return ((androidx.activity.ComponentActivity) this.target).getViewModelStore();
            case 2:
                return ((androidx.activity.ComponentActivity) this.target).getDefaultViewModelCreationExtras();
            default:
                // one empty slot per source in the array
                return new androidx.work.impl.constraints.ConstraintsState[((kotlinx.coroutines.flow.Flow[]) this.target).length];
        }
    }
}
