package androidx.room;

/**
 * Holds the schema version together with the current and legacy identity hashes. Each abstract
 * step works on the connection it is given.
 */
public abstract class N_2 implements RoomOpenDelegateMarker {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public N_2(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void a(I0.a_2 connection);

    public abstract void b(I0.a_2 connection);

    public abstract void c(I0.a_2 connection);

    public abstract void d(I0.a_2 connection);

    public abstract void e(I0.a_2 connection);

    public abstract void f(I0.a_2 connection);

    public abstract RoomOpenDelegateValidationResult onValidateSchema(I0.a_2 connection);
}
