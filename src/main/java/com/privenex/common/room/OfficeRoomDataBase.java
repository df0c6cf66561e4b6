/*
 * Keeps one Room database for the process, holding the thumbnail and recent-file tables, reached
 * through the static Companion. getInstance(Context) builds it on first call and stores it in
 * mInstance, and later calls return that object. The no-argument getInstance returns null until
 * some caller has passed a Context.
 */
package com.privenex.common.room;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.privenex.common.room.recent.HomeLocalRecentDAO;
import com.privenex.common.room.thumbnail.ThumbnailDAO;

public abstract class OfficeRoomDataBase extends RoomDatabase {

    public abstract ThumbnailDAO  thumbnailDAO();
    public abstract HomeLocalRecentDAO homeRecentDAO();

    /**
     * Volatile so that the unlocked read in getInstance(Context) sees either null or a fully built
     * database.
     */
    private static volatile OfficeRoomDataBase                                       mInstance   = null;
    @NonNull
    public static final OfficeRoomDataBase.Companion Companion = new OfficeRoomDataBase.Companion();

    public static final class Companion {
        private Companion() {}

        public final OfficeRoomDataBase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The field is read once into a local for the fast path. The check is repeated under
            // the lock because two threads can both see null here, and only the first to enter may
            // build.
            OfficeRoomDataBase instance = OfficeRoomDataBase.mInstance;
            if (instance == null) {
                synchronized (this) {
                    OfficeRoomDataBase current = OfficeRoomDataBase.mInstance;
                    if (current == null) {
                        current = OfficeRoomDataBase.Companion.buildDataBase(context);
                        OfficeRoomDataBase.mInstance = current;
                    }

                    instance = current;
                }
            }

            return instance;
        }

        private final OfficeRoomDataBase buildDataBase(Context context) {
            OfficeRoomDataBase database;
            synchronized (OfficeRoomDataBase.class) {
                RoomDatabase.Builder<OfficeRoomDataBase> builder = Room.databaseBuilder(context, OfficeRoomDataBase.class, "OfficeDataBase.db");
                // No migrations are added to the builder, so when the schema version changes, Room
                // drops and recreates the tables instead of failing to open.
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                database = builder.build();
            }
            return database;
        }

        public final OfficeRoomDataBase getInstance() {
            return OfficeRoomDataBase.mInstance != null ? OfficeRoomDataBase.mInstance : null;
        }
    }
}
