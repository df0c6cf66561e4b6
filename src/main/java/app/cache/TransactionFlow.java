package app.cache;

import browse.SessionFactory;

public final class TransactionFlow implements j7.g_2 {
    public final androidx.room.I_2 database;
    public final SessionFactory sessionFactory;
    public final j7.g_2 upstream;

    public TransactionFlow(j7.g_2 source, androidx.room.I_2 database, SessionFactory sessionFactory) {
        this.upstream = source;
        this.database = database;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final Object a(j7.h_2 collector, L6.d_2 continuation) {
        SessionFactory sessionFactory = this.sessionFactory;
        // Each collection gets its own TransactionCollector sharing this flow's database and
        // session factory.
        TransactionCollector outer = new TransactionCollector(collector, this.database,
                sessionFactory);
        Object collect =
                this.upstream.a(outer,
                        continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Any other
        // upstream result is replaced by the unit value.
        if (collect == M6.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return kotlin.Unit.INSTANCE;
    }
}
