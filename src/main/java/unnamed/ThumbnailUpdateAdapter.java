package unnamed;

import android.graphics.Bitmap;

import app.camera2.RoomFileDao;
import com.privenex.common.room.OfficeRoomDataBase_Impl;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

import java.io.ByteArrayOutputStream;

/**
 * Room update adapter for ThumbnailFiles. d() supplies the statement, and m() binds one
 * ThumbnailDBEntity into it.
 */
public final class ThumbnailUpdateAdapter extends androidx.room.c_2 {
    public final RoomFileDao dao;

    public ThumbnailUpdateAdapter(RoomFileDao roomFileDao, OfficeRoomDataBase_Impl officeRoomDataBase_Impl) {
        super(officeRoomDataBase_Impl);
        this.dao = roomFileDao;
    }

    @Override
    public final String d() {
        // OR ABORT aborts this statement on a constraint conflict. The row is found by id, and id
        // is also set again, so both take the entity's id.
        return "UPDATE OR ABORT `ThumbnailFiles` SET `id` = ?,`fileName` = ?,`path` = ?,`storageId` = ?,`storageName` = ?,`title` = ?,`writer` = ?,`lastEditor` = ?,`page` = ?,`word` = ?,`lastModified` = ?,`bitmapThumbnail` = ? WHERE `id` = ?";
    }

    /**
     * Parameter indices follow the placeholders in d(): 1..12 are the SET columns in order and 13
     * is the WHERE id. Nullable fields get a separate branch. page, word and lastModified are
     * always bound as values.
     */
    @Override
    public final void m(J0.h_2 statementBinder, Object item) {
        ThumbnailDBEntity thumbnailDBEntity = (ThumbnailDBEntity) item;
        if (thumbnailDBEntity.getId() == null) {
            statementBinder.b(1);
        } else {
            statementBinder.f(1, thumbnailDBEntity.getId());
        }
        if (thumbnailDBEntity.getFileName() == null) {
            statementBinder.b(2);
        } else {
            statementBinder.u(2, thumbnailDBEntity.getFileName());
        }
        if (thumbnailDBEntity.getPath() == null) {
            statementBinder.b(3);
        } else {
            statementBinder.u(3, thumbnailDBEntity.getPath());
        }
        if (thumbnailDBEntity.getStorageId() == null) {
            statementBinder.b(4);
        } else {
            statementBinder.u(4, thumbnailDBEntity.getStorageId());
        }
        if (thumbnailDBEntity.getStorageName() == null) {
            statementBinder.b(5);
        } else {
            statementBinder.u(5, thumbnailDBEntity.getStorageName());
        }
        if (thumbnailDBEntity.getTitle() == null) {
            statementBinder.b(6);
        } else {
            statementBinder.u(6, thumbnailDBEntity.getTitle());
        }
        if (thumbnailDBEntity.getWriter() == null) {
            statementBinder.b(7);
        } else {
            statementBinder.u(7, thumbnailDBEntity.getWriter());
        }
        if (thumbnailDBEntity.getLastEditor() == null) {
            statementBinder.b(8);
        } else {
            statementBinder.u(8, thumbnailDBEntity.getLastEditor());
        }
        statementBinder.f(9, thumbnailDBEntity.getPage());
        statementBinder.f(10, thumbnailDBEntity.getWord());
        statementBinder.f(11, thumbnailDBEntity.getLastModified());
        Object converter = this.dao.deleteAdapter;
        Bitmap bitmapThumbnail = thumbnailDBEntity.getBitmapThumbnail();
        byte[] thumbnailBytes;
        if (bitmapThumbnail == null) {
            thumbnailBytes = null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmapThumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            thumbnailBytes = byteArrayOutputStream.toByteArray();
        }
        if (thumbnailBytes == null) {
            statementBinder.b(12);
        } else {
            statementBinder.h(12, thumbnailBytes);
        }
        if (thumbnailDBEntity.getId() == null) {
            statementBinder.b(13);
            return;
        }
        statementBinder.f(13, thumbnailDBEntity.getId());
    }
}
