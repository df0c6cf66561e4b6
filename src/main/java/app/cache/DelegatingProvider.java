/*
 * Exposes either a LeasedConnection or a TransactionConnection through one interface. For both a
 * and c, kind 0 selects the leased connection and any other kind selects the transaction
 * connection. The delegate is cast on every call, so a kind that does not match the delegate fails
 * with ClassCastException only when a method is used.
 */
package app.cache;

import kotlin.coroutines.Continuation;

public final class DelegatingProvider implements ConnectionAccess, androidx.room.y_2 {

    public final Object delegate;
    public final int kind;

    public DelegatingProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object a(String record, kotlin.jvm.functions.Function1 block, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return ((LeasedConnection) this.delegate).a(record, block, continuation);
            default:
                return ((TransactionConnection) this.delegate).a(record, block, continuation);
        }
    }

    @Override
    public final SQLiteConnection c() {
        switch (this.kind) {
            case 0:
                return ((LeasedConnection) this.delegate).connection;
            default:
                return ((TransactionConnection) this.delegate).connection;
        }
    }
}
