/*
 * Wraps an upstream flow so that each collect passes the upstream values into a
 * TransactionCollector. That collector is built around the downstream collector, the database and
 * the session factory. collect then either passes on the upstream suspension or completes with
 * Unit.
 */
package app.cache;

import browse.SessionFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

public final class TransactionFlow implements Flow {
    public final androidx.room.I_2 database;
    public final SessionFactory sessionFactory;
    public final Flow upstream;

    public TransactionFlow(Flow source, androidx.room.I_2 database, SessionFactory sessionFactory) {
        this.upstream = source;
        this.database = database;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        SessionFactory sessionFactory = this.sessionFactory;
        // A new TransactionCollector is built for each collect, so separate collections share no
        // collector state.
        TransactionCollector outer = new TransactionCollector(collector, this.database,
                sessionFactory);
        Object collect =
                this.upstream.collect(outer,
                        continuation);
        // The suspension marker is passed back so the caller's coroutine waits for completion. Any
        // other upstream result is replaced by Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return kotlin.Unit.INSTANCE;
    }
}
