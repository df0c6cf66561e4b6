package app.cache;

/**
 * Forwards every call to the wrapped statement; closing only resets it and clears its bindings.
 */
public final class StatementDelegate implements I0.c_2 {
    /**
     * Never closed by this class. The statement must be closed by whoever created it.
     */
    public final I0.c_2 delegate;

    public StatementDelegate(I0.c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final byte[] J(int n) {
        return this.delegate.J(n);
    }

    @Override
    public final long U(int n) {
        return this.delegate.U(n);
    }

    @Override
    public final void W(int n, String s) {
        this.delegate.W(n, s);
    }

    @Override
    public final void b(int n) {
        this.delegate.b(n);
    }

    @Override
    public final boolean b0() {
        return this.delegate.b0();
    }

    /**
     * The wrapped statement stays open and reusable after this close. reset runs before g, so the
     * statement is no longer executing when its bindings are cleared.
     */
    @Override
    public final void close() {
        I0.c_2 delegate = this.delegate;
        delegate.reset();
        delegate.g();
    }

    @Override
    public final void f(int n, long l) {
        this.delegate.f(n, l);
    }

    @Override
    public final void g() {
        this.delegate.g();
    }

    @Override
    public final void h(int n, byte[] array) {
        this.delegate.h(n, array);
    }

    @Override
    public final boolean i0(int n) {
        return this.delegate.i0(n);
    }

    @Override
    public final String j0(int n) {
        return this.delegate.j0(n);
    }

    @Override
    public final boolean m0() {
        return this.delegate.m0();
    }

    @Override
    public final String n(int n) {
        return this.delegate.n(n);
    }

    @Override
    public final int o() {
        return this.delegate.o();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }
}
