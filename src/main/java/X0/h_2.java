package X0;

/** WorkManager's clock (androidx.work.Clock) under the obfuscated name the code uses. */
public interface h_2 extends androidx.work.Clock {
}
