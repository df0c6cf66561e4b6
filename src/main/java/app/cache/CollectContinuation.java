package app.cache;

/**
 * Holds the collector and progress label of TransactionCollector.d across a suspension.
 */
public final class CollectContinuation extends N6.c_2 {
    public Object result;
    public int label;
    public j7.h_2 collector;
    public final TransactionCollector outer;

    public CollectContinuation(TransactionCollector outer, L6.d_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume; state comes from these fields.
        return this.outer.d(null, this);
    }
}
