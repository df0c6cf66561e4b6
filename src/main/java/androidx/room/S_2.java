/*
 * Runs the delegate through database setup for one schema. h builds tables into a fresh or
 * pre-filled file, validates a file that was not empty, stamps room_master_table with the identity
 * hash and calls onCreate. j checks the stored hash, or validates and stamps a file with no master
 * table, then calls onOpen and each callback. k, also reached through i, applies a migration path
 * with validation, or otherwise drops and recreates every table. The configuration in b is needed
 * for k and is cleared at the end of j, so a later k can only fail with the missing-migration
 * error.
 */
package androidx.room;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.database.Cursor;

import com.privenex.common.room.OfficeRoomDataBase_Impl$Delegate;

import java.io.IOException;
import java.util.List;
import java.util.ListIterator;

public final class S_2 extends J0.b_2 {
    public final List c;
    public a_2 b;
    public final OfficeRoomDataBase_Impl$Delegate d;

    public S_2(a_2 configuration, OfficeRoomDataBase_Impl$Delegate delegate) {
        super(delegate.version);
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // c keeps configuration.e, which is iterated as the callback list; b keeps the
        // configuration itself until j clears it.
        c = configuration.e;
        this.b = configuration;
        this.d = delegate;
    }

    @Override
    public final void g(K0.d_2 db) {}

    @Override
    public final void h(K0.d_2 db) throws IOException {
        // Counts schema objects other than android_metadata. A count of 0 marks the file as empty;
        // anything else means tables already existed, and those are validated after
        // createAllTables.
        Cursor cursor = db.x0(new A0.c_2("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", 9));
        int emptyDatabase;
        try {
            boolean moveToFirst = cursor.moveToFirst();
            emptyDatabase = 0;
            if (moveToFirst && cursor.getInt(0) == 0) {
                emptyDatabase = 1;
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                L.closeFinally(cursor, e);
            }
        }
        cursor.close();
        OfficeRoomDataBase_Impl$Delegate delegate = this.d;
        delegate.createAllTables(db);
        // Validation failure throws before room_master_table is written, so a rejected file is
        // left without a stored identity hash.
        if (emptyDatabase == 0) {
            Q_2 validationResult = delegate.onValidateSchema(db);
            if (!validationResult.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validationResult.b);
            }
        }
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash is always stored in the single row with id 42, and INSERT OR REPLACE overwrites
        // any earlier value.
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fc57cd552964e4810395b266846cb01')");
        delegate.onCreate(db);
        Iterable callbacks = c;
        if (callbacks != null) {
            for (Y0.a_2 callback : (Iterable<Y0.a_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void i(K0.d_2 db, int oldVersion, int newVersion) throws IOException {
        // Forwards with the same two versions, so both directions use k's migration-or-fallback
        // logic.
        k(db, oldVersion, newVersion);
    }

    @Override
    public final void j(K0.d_2 db) throws IOException {
        // The master table's presence decides between verifying a stored hash and validating an
        // unstamped schema.
        Cursor cursor = db.x0(new A0.c_2("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'",
                9));
        int hasMasterTable;
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                hasMasterTable = 1;
            } else {
                hasMasterTable = 0;
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                L.closeFinally(cursor, e);
            }
        }
        cursor.close();
        OfficeRoomDataBase_Impl$Delegate delegate = this.d;
        if (hasMasterTable != 0) {
            Cursor hashCursor = db.x0(new A0.c_2("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 9));
            String identityHash;
            try {
                if (hashCursor.moveToFirst()) {
                    identityHash = hashCursor.getString(0);
                } else {
                    identityHash = null;
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    L.closeFinally(hashCursor, e);
                }
            }
            hashCursor.close();
            // Either of two hashes passes. A missing row, which leaves identityHash null, or any
            // other value throws.
            if (!"8fc57cd552964e4810395b266846cb01".equals(identityHash) && !"a70c1bee756218745295a829dc5addbd".equals(identityHash)) {
                throw new IllegalStateException(A.g_2.m("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 8fc57cd552964e4810395b266846cb01, found: ",
                        identityHash));
            }
        } else {
            // With no master table, the existing schema must validate; onPostMigrate then runs and
            // the file is stamped, so later opens take the hash path.
            Q_2 validationResult = delegate.onValidateSchema(db);
            if (!validationResult.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validationResult.b);
            }
            delegate.onPostMigrate(db);
            db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fc57cd552964e4810395b266846cb01')");
        }
        delegate.onOpen(db);
        Iterable callbacks = c;
        if (callbacks != null) {
            for (Y0.a_2 callback : (Iterable<Y0.a_2>) callbacks) {
                callback.a(db);
            }
        }
        // Clearing b means any later call to k finds no configuration and throws the
        // missing-migration error.
        b = null;
    }

    @Override
    public final void k(K0.d_2 db, int startVersion, int endVersion) throws IOException {
        a_2 configuration = this.b;
        OfficeRoomDataBase_Impl$Delegate delegate = this.d;
        if (configuration != null) {
            RoomDatabase.MigrationContainer migrations = configuration.d;
            migrations.getClass();
            Iterable migrationPath = android.support.v4.media.session.a_2.j(migrations, startVersion, endVersion);
            // A null path skips to the fallback below.
            if (migrationPath != null) {
                // onPreMigrate runs once before all steps, then each step runs in order on a new
                // L0.a_2 built around db. The schema is validated only after the last step.
                delegate.onPreMigrate(db);
                for (C0.a_2 migration : (Iterable<C0.a_2>) migrationPath) {
                    migration.a(new L0.a_2(db));
                }
                Q_2 validationResult = delegate.onValidateSchema(db);
                if (!validationResult.a) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validationResult.b);
                }
                delegate.onPostMigrate(db);
                db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fc57cd552964e4810395b266846cb01')");
                return;
            }
        }
        a_2 currentConfiguration = this.b;
        // With no configuration, or when a_2.E returns true for these versions, this throws
        // instead of discarding data.
        if (currentConfiguration == null || android.support.v4.media.session.a_2.E(currentConfiguration, startVersion, endVersion)) {
            throw new IllegalStateException("A migration from " + startVersion + " to " + endVersion
                    + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // With flag s set, every table and view listed in sqlite_master is dropped by name, except
        // sqlite_ internal objects and android_metadata. Otherwise the delegate's dropAllTables
        // decides what is dropped.
        if (currentConfiguration.s) {
            Cursor cursor = db.x0(new A0.c_2("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'",
                    9));
            List tables;
            try {
                // All names and view flags are collected as (name, isView) pairs, and the cursor
                // is closed before any DROP runs.
                List builder = CollectionsKt.createListBuilder();
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    Intrinsics.checkNotNull(name);
                    if (!StringsKt.startsWith(name, "sqlite_", false) && !name.equals("android_metadata")) {
                        Boolean isView = Intrinsics.areEqual(cursor.getString(1), "view");
                        builder.add(new H6.f_2(name, isView));
                    }
                }
                tables = CollectionsKt.build(builder);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    L.closeFinally(cursor, e);
                }
            }
            cursor.close();
            ListIterator iterator = tables.listIterator(0);
            while (true) {
                J6.a_2 tableIterator = (J6.a_2) iterator;
                if (!tableIterator.hasNext()) {
                    break;
                }
                H6.f_2 table = (H6.f_2) tableIterator.next();
                String name = (String) table.a0;
                if ((Boolean) table.b0) {
                    // Views and tables need different DROP statements, chosen by the stored flag.
                    db.t("DROP VIEW IF EXISTS " + name);
                    continue;
                }
                db.t("DROP TABLE IF EXISTS " + name);
            }
        } else {
            delegate.dropAllTables(db);
        }
        Iterable callbacks = c;
        if (callbacks != null) {
            for (Y0.a_2 callback : (Iterable<Y0.a_2>) callbacks) {
                callback.getClass();
            }
        }
        // Tables are recreated empty after the drop, so data from the old version is discarded on
        // this path.
        delegate.createAllTables(db);
    }
}
