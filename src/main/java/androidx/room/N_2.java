package androidx.room;

/**
 * Holds the schema version together with the current and legacy identity hashes. Each abstract
 * step works on the connection it is given.
 */
public abstract class N_2 implements O_2 {
    public final int a_4;
    public final String b;
    public final String c;

    public N_2(int version, String identityHash, String legacyIdentityHash) {
        this.a_4 = version;
        this.b = identityHash;
        this.c = legacyIdentityHash;
    }

    public abstract void a(I0.a_2 connection);

    public abstract void b(I0.a_2 connection);

    public abstract void c(I0.a_2 connection);

    public abstract void d(I0.a_2 connection);

    public abstract void e(I0.a_2 connection);

    public abstract void f(I0.a_2 connection);

    public abstract J1.c_2 g(I0.a_2 connection);
}
