/*
 * Room insertion adapter that writes ThumbnailDBEntity rows into ThumbnailFiles with INSERT OR
 * REPLACE, so a row whose key already exists is replaced. bind maps the entity's fields onto the
 * twelve placeholders in column order. Absent strings and a null id become SQL NULL, and the
 * bitmap is stored as PNG bytes.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.privenex.common.room.OfficeRoomDataBase_Impl;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

import java.io.ByteArrayOutputStream;

import app.camera.RoomFileDao;

/**
 * {@link ThumbnailDBEntity}를 {@code ThumbnailFiles} 테이블에 삽입합니다.
 */
public final class ThumbnailInsertAdapter extends EntityInsertionAdapter {

    /**
     * The DAO passed in; the superclass receives the Room database itself.
     */
    public final RoomFileDao database;

    public ThumbnailInsertAdapter(RoomFileDao dao, OfficeRoomDataBase_Impl database) {
        super(database);
        this.database = dao;
    }


    @Override
    public final String createQuery() {
        // The column order here must match the bind indexes 1 to 12 below.
        return "INSERT OR REPLACE INTO `ThumbnailFiles` (`id`,`fileName`,`path`,`storageId`,`storageName`,`title`,`writer`,`lastEditor`,`page`,`word`,`lastModified`,`bitmapThumbnail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ThumbnailDBEntity entity = (ThumbnailDBEntity) value;
        // Statement indexes are 1-based. id is the only numeric column checked for null.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId().longValue());
        }
        if (entity.getFileName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getFileName());
        }
        if (entity.getPath() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPath());
        }
        if (entity.getStorageId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getStorageId());
        }
        if (entity.getStorageName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getStorageName());
        }
        if (entity.getTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getTitle());
        }
        if (entity.getWriter() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getWriter());
        }
        if (entity.getLastEditor() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getLastEditor());
        }
        // page, word and lastModified are bound with no null check.
        statement.bindLong(9, entity.getPage());
        statement.bindLong(10, entity.getWord());
        statement.bindLong(11, entity.getLastModified());
        Object converter = this.database.deleteAdapter;
        Bitmap bitmapThumbnail = entity.getBitmapThumbnail();
        byte[] blob = null;
        // A null bitmap leaves blob null, so column 12 gets NULL. PNG is lossless, so the quality
        // value 100 has no effect.
        if (bitmapThumbnail != null) {
            // Thumbnails are stored as PNG bytes
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmapThumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            blob = byteArrayOutputStream.toByteArray();
        }
        if (blob == null) {
            statement.bindNull(12);
        } else {
            statement.bindBlob(12, blob);
        }
    }
}
