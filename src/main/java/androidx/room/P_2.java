package androidx.room;

import kotlin.jvm.internal.Intrinsics;

public abstract class P_2 {
    public final int version;

    public P_2(int version) {
        this.version = version;
    }

    /**
     * Always throws, so an override must not call super.
     */
    public void validateMigration(J0.a_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new UnsupportedOperationException("validateMigration is deprecated");
    }
}
