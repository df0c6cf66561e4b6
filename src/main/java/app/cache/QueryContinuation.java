package app.cache;

/**
 * Keeps the query and args of LeasedConnection.a alive across a suspension.
 */
public final class QueryContinuation extends N6.c_2 {
    public String query;
    public kotlin.jvm.functions.Function1 args;
    public Object result;
    public int label;
    public final LeasedConnection owner;

    public QueryContinuation(LeasedConnection owner, N6.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are ignored on resume; the stored fields supply them.
        return this.owner.a(null, null, this);
    }
}
