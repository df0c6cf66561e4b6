/*
 * Updates one ThumbnailFiles row by id. bind fills the 13 placeholders from a ThumbnailDBEntity
 * and turns its thumbnail bitmap into a PNG blob. The id is bound twice, once as a SET value and
 * once in the WHERE clause, so the matched row keeps the same id.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.camera.RoomFileDao;
import com.privenex.common.room.OfficeRoomDataBase_Impl;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

import java.io.ByteArrayOutputStream;

/**
 * Room update adapter for ThumbnailFiles. createQuery() supplies the statement, and bind() binds
 * one ThumbnailDBEntity into it.
 */
public final class ThumbnailUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final RoomFileDao dao;

    public ThumbnailUpdateAdapter(RoomFileDao roomFileDao, OfficeRoomDataBase_Impl officeRoomDataBase_Impl) {
        super(officeRoomDataBase_Impl);
        this.dao = roomFileDao;
    }

    @Override
    public final String createQuery() {
        // SET lists every column, so a null field on the entity clears that column. OR ABORT makes
        // a constraint violation undo this statement and fail the update.
        return "UPDATE OR ABORT `ThumbnailFiles` SET `id` = ?,`fileName` = ?,`path` = ?,`storageId` = ?,`storageName` = ?,`title` = ?,`writer` = ?,`lastEditor` = ?,`page` = ?,`word` = ?,`lastModified` = ?,`bitmapThumbnail` = ? WHERE `id` = ?";
    }

    /**
     * Parameter indices follow the placeholders in createQuery(): 1..12 are the SET columns in
     * order and 13 is the WHERE id. Nullable fields get a separate branch. page, word and
     * lastModified are always bound as values.
     */
    @Override
    public final void bind(SupportSQLiteStatement statementBinder, Object item) {
        // item must be a ThumbnailDBEntity, or this cast throws ClassCastException.
        ThumbnailDBEntity thumbnailDBEntity = (ThumbnailDBEntity) item;
        if (thumbnailDBEntity.getId() == null) {
            statementBinder.bindNull(1);
        } else {
            // The null check above keeps bindLong from unboxing a null id.
            statementBinder.bindLong(1, thumbnailDBEntity.getId());
        }
        if (thumbnailDBEntity.getFileName() == null) {
            statementBinder.bindNull(2);
        } else {
            statementBinder.bindString(2, thumbnailDBEntity.getFileName());
        }
        if (thumbnailDBEntity.getPath() == null) {
            statementBinder.bindNull(3);
        } else {
            statementBinder.bindString(3, thumbnailDBEntity.getPath());
        }
        if (thumbnailDBEntity.getStorageId() == null) {
            statementBinder.bindNull(4);
        } else {
            statementBinder.bindString(4, thumbnailDBEntity.getStorageId());
        }
        if (thumbnailDBEntity.getStorageName() == null) {
            statementBinder.bindNull(5);
        } else {
            statementBinder.bindString(5, thumbnailDBEntity.getStorageName());
        }
        if (thumbnailDBEntity.getTitle() == null) {
            statementBinder.bindNull(6);
        } else {
            statementBinder.bindString(6, thumbnailDBEntity.getTitle());
        }
        if (thumbnailDBEntity.getWriter() == null) {
            statementBinder.bindNull(7);
        } else {
            statementBinder.bindString(7, thumbnailDBEntity.getWriter());
        }
        if (thumbnailDBEntity.getLastEditor() == null) {
            statementBinder.bindNull(8);
        } else {
            statementBinder.bindString(8, thumbnailDBEntity.getLastEditor());
        }
        statementBinder.bindLong(9, thumbnailDBEntity.getPage());
        statementBinder.bindLong(10, thumbnailDBEntity.getWord());
        statementBinder.bindLong(11, thumbnailDBEntity.getLastModified());
        Object converter = this.dao.deleteAdapter;
        Bitmap bitmapThumbnail = thumbnailDBEntity.getBitmapThumbnail();
        byte[] thumbnailBytes;
        if (bitmapThumbnail == null) {
            thumbnailBytes = null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so each update re-encodes the
            // whole bitmap on the calling thread.
            bitmapThumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            thumbnailBytes = byteArrayOutputStream.toByteArray();
        }
        // A null bitmap is stored as a NULL blob.
        if (thumbnailBytes == null) {
            statementBinder.bindNull(12);
        } else {
            statementBinder.bindBlob(12, thumbnailBytes);
        }
        // A null id binds NULL in the WHERE clause, and `id` = NULL matches no row, so nothing is
        // updated.
        if (thumbnailDBEntity.getId() == null) {
            statementBinder.bindNull(13);
            return;
        }
        statementBinder.bindLong(13, thumbnailDBEntity.getId());
    }
}
