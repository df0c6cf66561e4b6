/*
 * Room adapter that writes one recent-file entity into the RecentFiles table as an
 * insert-or-replace row. It binds eight columns in the order the query lists them. Id, file name,
 * path and the two flag fields are bound as SQL NULL when absent, while size, last-accessed time
 * and thumbnail id are always bound as longs.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privenex.common.room.recent.HomeRecentDBEntity;


public final class RecentFilesInsertAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite the stored one
        // instead of failing.
        return "INSERT OR REPLACE INTO `RecentFiles` (`id`,`fileName`,`path`,`size`,`lastAccessed`,`thumbnailDrawableId`,`isDirectory`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if the object is not a HomeRecentDBEntity.
        HomeRecentDBEntity homeRecentDBEntity = (HomeRecentDBEntity) entity;
        if (homeRecentDBEntity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, homeRecentDBEntity.getId());
        }
        if (homeRecentDBEntity.getFileName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, homeRecentDBEntity.getFileName());
        }
        if (homeRecentDBEntity.getPath() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, homeRecentDBEntity.getPath());
        }
        long size = homeRecentDBEntity.getSize();
        statement.bindLong(4, size);
        long lastAccessed = homeRecentDBEntity.getLastAccessed();
        statement.bindLong(5,  lastAccessed);
        long thumbnailDrawableId = homeRecentDBEntity.getThumbnailDrawableId();
        statement.bindLong(6, thumbnailDrawableId);
        // The directory and favourite flags are bound as strings, matching the String values their
        // getters return.
        if (homeRecentDBEntity.isDirectory() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, homeRecentDBEntity.isDirectory());
        }
        if (homeRecentDBEntity.isFavorite() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, homeRecentDBEntity.isFavorite());
        }
    }

    public RecentFilesInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
