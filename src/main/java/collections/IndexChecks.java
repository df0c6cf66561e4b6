package collections;

/** kotlin.collections' index overflow check (CollectionsKt.throwIndexOverflow) under the name the code calls. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
