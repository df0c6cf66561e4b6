package B7;

/**
 * A mutable int that a filter or listener reads after it was built (as Kotlin's Ref.IntRef).
 */
public final class BatchEditState {
    public int value;
}
