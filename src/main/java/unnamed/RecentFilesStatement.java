/*
 * A Room delete/update adapter that serves two tables, with kind choosing both the SQL and how an
 * entity is bound. Kind 0 deletes a ThumbnailFiles row by id, and kind 1 deletes a RecentFiles row
 * by id. Any other kind rewrites every column of the RecentFiles row whose id matches. Room
 * prepares the statement from createQuery and then calls bind for each entity, so the two switches
 * must stay in step.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privenex.common.room.recent.HomeRecentDBEntity;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

public final class RecentFilesStatement extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * kind is fixed at construction and picks the same branch in createQuery and bind.
     */
    public final int kind;

    /**
     * kind must match the entity type later passed to bind(). Kind 0 takes ThumbnailDBEntity and
     * the others take HomeRecentDBEntity.
     */
    public RecentFilesStatement(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ThumbnailFiles` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `RecentFiles` WHERE `id` = ?";
            default:
                // There are nine placeholders: eight SET columns, then the WHERE id. OR ABORT
                // makes SQLite abort just this statement if it breaks a constraint.
                return "UPDATE OR ABORT `RecentFiles` SET `id` = ?,`fileName` = ?,`path` = ?,`size` = ?,`lastAccessed` = ?,`thumbnailDrawableId` = ?,`isDirectory` = ?,`isFavorite` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement binder, Object value) {
        // Parameter indexes are 1-based and must follow the placeholder order in createQuery(). A
        // null value takes a separate binding call.
        switch (this.kind) {
            case 0: {
                ThumbnailDBEntity entity = (ThumbnailDBEntity) value;
                // A null id binds SQL NULL, and "id = NULL" matches no row, so nothing is deleted.
                if (entity.getId() == null) {
                    binder.bindNull(1);
                } else {
                    binder.bindLong(1, entity.getId());
                }
                break;
            }
            case 1: {
                HomeRecentDBEntity entity = (HomeRecentDBEntity) value;
                if (entity.getId() == null) {
                    binder.bindNull(1);
                } else {
                    binder.bindLong(1, entity.getId());
                }
                break;
            }
            default: {
                HomeRecentDBEntity entity = (HomeRecentDBEntity) value;
                if (entity.getId() == null) {
                    binder.bindNull(1);
                } else {
                    binder.bindLong(1, entity.getId());
                }
                if (entity.getFileName() == null) {
                    binder.bindNull(2);
                } else {
                    binder.bindString(2, entity.getFileName());
                }
                if (entity.getPath() == null) {
                    binder.bindNull(3);
                } else {
                    binder.bindString(3, entity.getPath());
                }
                // size, lastAccessed and thumbnailDrawableId are bound as longs with no null
                // branch.
                binder.bindLong(4, entity.getSize());
                binder.bindLong(5, entity.getLastAccessed());
                binder.bindLong(6, entity.getThumbnailDrawableId());
                if (entity.isDirectory() == null) {
                    binder.bindNull(7);
                } else {
                    // isDirectory and isFavorite are stored as text, not as integers.
                    binder.bindString(7, entity.isDirectory());
                }
                if (entity.isFavorite() == null) {
                    binder.bindNull(8);
                } else {
                    binder.bindString(8, entity.isFavorite());
                }
                // Trailing WHERE `id` = ? argument.
                if (entity.getId() == null) {
                    // Index 9 gets the same id as index 1, so the update sets id to the value it
                    // already matched and leaves the key unchanged.
                    binder.bindNull(9);
                } else {
                    binder.bindLong(9, entity.getId());
                }
                break;
            }
        }
    }
}
