package M6;

/** kotlin.coroutines.intrinsics.CoroutineSingletons under the obfuscated name the code uses. */
public final class a_2 {
    /** The marker a suspending call returns when it has suspended. */
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
