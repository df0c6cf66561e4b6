/*
 * Implements the database declared in OfficeRoomDataBase. The open helper it builds creates, drops
 * and validates the ThumbnailFiles and RecentFiles tables at schema version 2, and the
 * invalidation tracker watches the same two tables. The delegate's onOpen stores the opened
 * connection and starts tracking. The two DAO accessors each create one RoomFileDao on first use
 * and cache it in a volatile field. clearAllTables empties both tables in one transaction.
 */
package com.privenex.common.room;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import app.camera.RoomFileDao;


import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;

import com.privenex.common.room.recent.HomeLocalRecentDAO;
import com.privenex.common.room.thumbnail.ThumbnailDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfficeRoomDataBase_Impl extends OfficeRoomDataBase {
  // Set once by thumbnailDAO(). It is volatile so that the unlocked null check returns a fully
  // constructed object.
  public volatile ThumbnailDAO cachedThumbnailDAO;

  public volatile HomeLocalRecentDAO cachedHomeRecentDAO;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 2 passed to Delegate is the schema version. Together with the identity hash given as the
    // helper's last argument, it lets RoomOpenHelper choose between creating, migrating and
    // validating when the file opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must agree with the Column entries expected in
        // onValidateSchema, or validation of this table fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ThumbnailFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT NOT NULL, `path` TEXT NOT NULL, `storageId` TEXT NOT NULL, `storageName` TEXT NOT NULL, `title` TEXT NOT NULL, `writer` TEXT NOT NULL, `lastEditor` TEXT NOT NULL, `page` INTEGER NOT NULL, `word` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `bitmapThumbnail` BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `lastAccessed` INTEGER NOT NULL, `thumbnailDrawableId` INTEGER NOT NULL, `isDirectory` TEXT NOT NULL, `isFavorite` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash that is passed to RoomOpenHelper below, so that a later
        // open finds a matching hash in room_master_table.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fc57cd552964e4810395b266846cb01')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped. room_master_table stays, and createAllTables
        // overwrites its single row with INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `ThumbnailFiles`");
        db.execSQL("DROP TABLE IF EXISTS `RecentFiles`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            // no per-callback work on destructive migration
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            // no per-callback work on create
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so that
        // both work with the connection that just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result whose message prints both forms.
        // In each Column the boolean is NOT NULL and the following int is the primary-key
        // position. So id is nullable at position 1, and every other column is NOT NULL at 0,
        // except bitmapThumbnail, which may be null.
        final HashMap<String, Column> _columnsThumbnails = new HashMap<String, Column>(12);
        _columnsThumbnails.put("id", new Column("id", "INTEGER", false, 1, null, 1));
        _columnsThumbnails.put("fileName", new Column("fileName", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("path", new Column("path", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("storageId", new Column("storageId", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("storageName", new Column("storageName", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("title", new Column("title", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("writer", new Column("writer", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("lastEditor", new Column("lastEditor", "TEXT", true, 0, null, 1));
        _columnsThumbnails.put("page", new Column("page", "INTEGER", true, 0, null, 1));
        _columnsThumbnails.put("word", new Column("word", "INTEGER", true, 0, null, 1));
        _columnsThumbnails.put("lastModified", new Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsThumbnails.put("bitmapThumbnail", new Column("bitmapThumbnail", "BLOB", false, 0, null, 1));
        // Empty sets, because this schema declares no foreign keys or indices on ThumbnailFiles.
        final HashSet _foreignKeysThumbnails = new HashSet(0);
        final HashSet _indicesThumbnails = new HashSet(0);
        final TableInfo _infoThumbnails = new TableInfo("ThumbnailFiles", _columnsThumbnails, _foreignKeysThumbnails, _indicesThumbnails);
        final TableInfo _existingThumbnails = TableInfo.read(db, "ThumbnailFiles");
        if (!_infoThumbnails.equals(_existingThumbnails)) {
          return new RoomOpenHelper.ValidationResult(false, "ThumbnailFiles(com.privenex.common.room.thumbnail.ThumbnailDBEntity).\n"
                  + " Expected:\n" + _infoThumbnails + "\n"
                  + " Found:\n" + _existingThumbnails);
        }
        // RecentFiles is checked only after ThumbnailFiles has matched. isDirectory and isFavorite
        // are expected as TEXT NOT NULL, as in the CREATE statement.
        final HashMap<String, Column> _columnsRecentFiles = new HashMap<String, Column>(8);
        _columnsRecentFiles.put("id", new Column("id", "INTEGER", false, 1, null, 1));
        _columnsRecentFiles.put("fileName", new Column("fileName", "TEXT", true, 0, null, 1));
        _columnsRecentFiles.put("path", new Column("path", "TEXT", true, 0, null, 1));
        _columnsRecentFiles.put("size", new Column("size", "INTEGER", true, 0, null, 1));
        _columnsRecentFiles.put("lastAccessed", new Column("lastAccessed", "INTEGER", true, 0, null, 1));
        _columnsRecentFiles.put("thumbnailDrawableId", new Column("thumbnailDrawableId", "INTEGER", true, 0, null, 1));
        _columnsRecentFiles.put("isDirectory", new Column("isDirectory", "TEXT", true, 0, null, 1));
        _columnsRecentFiles.put("isFavorite", new Column("isFavorite", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysRecentFiles = new HashSet(0);
        final HashSet _indicesRecentFiles = new HashSet(0);
        final TableInfo _infoRecentFiles = new TableInfo("RecentFiles", _columnsRecentFiles, _foreignKeysRecentFiles, _indicesRecentFiles);
        final TableInfo _existingRecentFiles = TableInfo.read(db, "RecentFiles");
        if (!_infoRecentFiles.equals(_existingRecentFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentFiles(com.privenex.common.room.recent.HomeRecentDBEntity).\n"
                  + " Expected:\n" + _infoRecentFiles + "\n"
                  + " Found:\n" + _existingRecentFiles);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8fc57cd552964e4810395b266846cb01");
    // Wraps the Room callback in a SQLite configuration for the same context and file name, then
    // lets the factory from the config build the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker observes exactly the two named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThumbnailFiles","RecentFiles");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so on failure neither table is left half-cleared by
      // this call.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ThumbnailFiles`");
      _db.execSQL("DELETE FROM `RecentFiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction has ended. VACUUM is
      // skipped while an enclosing transaction is still open, because SQLite cannot vacuum inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO declares type converters, so each maps to an empty list.
    _typeConvertersMap.put(ThumbnailDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HomeLocalRecentDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared. Version changes fall to the destructive fallback set in
    // OfficeRoomDataBase.buildDataBase.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List getAutoMigrations(
      @NonNull final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public ThumbnailDAO thumbnailDAO() {
    // The unlocked read serves the common case. The second check, made under the lock on this
    // database, stops two racing threads from creating two DAOs.
    if (cachedThumbnailDAO != null) {
      return cachedThumbnailDAO;
    } else {
      synchronized(this) {
        if(cachedThumbnailDAO == null) {
          // RoomFileDao is stored in both DAO fields, so it implements both ThumbnailDAO and
          // HomeLocalRecentDAO. The two accessors differ only in the int passed here, 1 versus 3.
          cachedThumbnailDAO = new RoomFileDao(this, 1);;
        }
        return cachedThumbnailDAO;
      }
    }
  }

  @Override
  public HomeLocalRecentDAO homeRecentDAO() {
    if (cachedHomeRecentDAO != null) {
      return cachedHomeRecentDAO;
    } else {
      synchronized(this) {
        if(cachedHomeRecentDAO == null) {
          // Same pattern as thumbnailDAO(), with its own cached field, so each accessor returns
          // one shared instance per database object.
          cachedHomeRecentDAO = new RoomFileDao(this, 3);;
        }
        return cachedHomeRecentDAO;
      }
    }
  }
}
