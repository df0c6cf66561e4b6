package androidx.room;

public abstract class P_2 {
    public final int version;

    public P_2(int version) {
        this.version = version;
    }

    /**
     * Always throws, so an override must not call super.
     */
    public void validateMigration(J0.a_2 db) {
        W6.j_2.f("db", db);
        throw new UnsupportedOperationException("validateMigration is deprecated");
    }
}
