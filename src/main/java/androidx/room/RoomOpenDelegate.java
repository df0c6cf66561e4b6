/*
 * Abstract base holding a schema version and two identity hashes, all final and set once in the
 * constructor. Subclasses implement six abstract methods a to f, each taking an SQLiteConnection,
 * plus onValidateSchema, which returns a validation result for that connection.
 */
package androidx.room;

import app.cache.SQLiteConnection;

public abstract class RoomOpenDelegate implements RoomOpenDelegateMarker {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public RoomOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void a(SQLiteConnection connection);

    public abstract void b(SQLiteConnection connection);

    public abstract void c(SQLiteConnection connection);

    public abstract void d(SQLiteConnection connection);

    public abstract void e(SQLiteConnection connection);

    public abstract void f(SQLiteConnection connection);

    public abstract RoomOpenDelegateValidationResult onValidateSchema(SQLiteConnection connection);
}
