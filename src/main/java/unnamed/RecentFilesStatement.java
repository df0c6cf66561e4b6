package unnamed;

import com.privenex.common.room.recent.HomeRecentDBEntity;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

/**
 * Kind 0 deletes a thumbnail by id, kind 1 deletes a recent file by id, and any other kind updates
 * every RecentFiles column.
 */
public final class RecentFilesStatement extends androidx.room.c_2 {
    public final int kind;

    /**
     * kind must match the entity type later passed to m(). Kind 0 takes ThumbnailDBEntity and the
     * others take HomeRecentDBEntity.
     */
    public RecentFilesStatement(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ThumbnailFiles` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `RecentFiles` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT makes SQLite abort the statement on a constraint conflict.
                return "UPDATE OR ABORT `RecentFiles` SET `id` = ?,`fileName` = ?,`path` = ?,`size` = ?,`lastAccessed` = ?,`thumbnailDrawableId` = ?,`isDirectory` = ?,`isFavorite` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void m(J0.h_2 binder, Object value) {
        // Parameter indexes are 1-based and must follow the placeholder order in d(). A null value
        // takes a separate binding call.
        switch (this.kind) {
            case 0: {
                ThumbnailDBEntity entity = (ThumbnailDBEntity) value;
                if (entity.getId() == null) {
                    binder.b(1);
                } else {
                    binder.f(1, entity.getId());
                }
                break;
            }
            case 1: {
                HomeRecentDBEntity entity = (HomeRecentDBEntity) value;
                if (entity.getId() == null) {
                    binder.b(1);
                } else {
                    binder.f(1, entity.getId());
                }
                break;
            }
            default: {
                HomeRecentDBEntity entity = (HomeRecentDBEntity) value;
                if (entity.getId() == null) {
                    binder.b(1);
                } else {
                    binder.f(1, entity.getId());
                }
                if (entity.getFileName() == null) {
                    binder.b(2);
                } else {
                    binder.u(2, entity.getFileName());
                }
                if (entity.getPath() == null) {
                    binder.b(3);
                } else {
                    binder.u(3, entity.getPath());
                }
                // Size, lastAccessed and thumbnailDrawableId are bound without a null check.
                binder.f(4, entity.getSize());
                binder.f(5, entity.getLastAccessed());
                binder.f(6, entity.getThumbnailDrawableId());
                if (entity.isDirectory() == null) {
                    binder.b(7);
                } else {
                    binder.u(7, entity.isDirectory());
                }
                if (entity.isFavorite() == null) {
                    binder.b(8);
                } else {
                    binder.u(8, entity.isFavorite());
                }
                // Trailing WHERE `id` = ? argument.
                if (entity.getId() == null) {
                    // Index 9 repeats the id used at index 1, so an update keeps the row's id.
                    binder.b(9);
                } else {
                    binder.f(9, entity.getId());
                }
                break;
            }
        }
    }
}
