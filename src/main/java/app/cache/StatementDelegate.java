package app.cache;

/**
 * Forwards every call to the wrapped statement; closing only resets it and clears its bindings.
 */
public final class StatementDelegate implements SQLiteStatement {
    /**
     * Never closed by this class. The statement must be closed by whoever created it.
     */
    public final SQLiteStatement delegate;

    public StatementDelegate(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public final byte[] getBlob(int n) {
        return this.delegate.getBlob(n);
    }

    @Override
    public final long getLong(int n) {
        return this.delegate.getLong(n);
    }

    @Override
    public final void bindText(int n, String s) {
        this.delegate.bindText(n, s);
    }

    @Override
    public final void bindNull(int n) {
        this.delegate.bindNull(n);
    }

    @Override
    public final boolean b0() {
        return this.delegate.b0();
    }

    /**
     * The wrapped statement stays open and reusable after this close. reset runs before
     * clearBindings, so the statement is no longer executing when its bindings are cleared.
     */
    @Override
    public final void close() {
        SQLiteStatement delegate = this.delegate;
        delegate.reset();
        delegate.clearBindings();
    }

    @Override
    public final void bindLong(int n, long l) {
        this.delegate.bindLong(n, l);
    }

    @Override
    public final void clearBindings() {
        this.delegate.clearBindings();
    }

    @Override
    public final void bindBlob(int n, byte[] array) {
        this.delegate.bindBlob(n, array);
    }

    @Override
    public final boolean isNull(int n) {
        return this.delegate.isNull(n);
    }

    @Override
    public final String getText(int n) {
        return this.delegate.getText(n);
    }

    @Override
    public final boolean step() {
        return this.delegate.step();
    }

    @Override
    public final String getColumnName(int n) {
        return this.delegate.getColumnName(n);
    }

    @Override
    public final int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }
}
