/*
 * Reads and writes thumbnail records through a lazily created singleton. Each method gets the Room
 * database for the passed context, takes its thumbnail DAO and works on the entry stored under a
 * file path. isModified compares that entry's stored timestamp with the file's current
 * last-modified time. The update branch of insertFileInfoToDB stores a fresh timestamp along with
 * the bitmap, so after such an update isModified reports false until the file changes again.
 */
package com.privenex.common.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.privenex.common.room.OfficeRoomDataBase;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;
import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;

public class ThumbnailRoomManager {
    private static final String TAG = "ThumbnailRoomMgr";

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check in getInstance
     * also sees a fully constructed object.
     */
    private static volatile ThumbnailRoomManager mThumbnailManager;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from creating two managers.
     */
    public static ThumbnailRoomManager getInstance() {
        if (mThumbnailManager == null) {
            synchronized (ThumbnailRoomManager.class) {
                if (mThumbnailManager == null)
                    mThumbnailManager = new ThumbnailRoomManager();
            }
        }
        return mThumbnailManager;
    }

    private ThumbnailRoomManager() {
    }

    public ThumbnailDBEntity getThumbnail(Context context, PLFile file) {
        return OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().getItem(file.getPath());
    }

    public Bitmap getThumbnailBitmap(Context context, PLFile file) {
        ThumbnailDBEntity entry = OfficeRoomDataBase.Companion
                .getInstance(context)
                .thumbnailDAO()
                .getItem(file.getPath());
        if (entry == null) {
            return null;
        } else {
            return entry.getBitmapThumbnail();
        }
    }

    /**
     * Returns true when no entry exists for the path, so an unseen file counts as modified, or
     * when the stored and on-disk timestamps differ in either direction.
     */
    public boolean isModified(Context context, String filePath) {
        ThumbnailDBEntity entry = OfficeRoomDataBase.Companion
                .getInstance(context)
                .thumbnailDAO()
                .getItem(filePath);
        if (entry == null) {
            return true;
        }
        long lastModifiedLocal = new PLFile(filePath).lastModified();
        long lastModifiedDB = entry.getLastModified();
        if (lastModifiedLocal != lastModifiedDB) {
            CMLog.w(TAG, "isModified");
            return true;
        }

        return false;
    }

    /**
     * BitmapFactory.decodeByteArray returns null for data it cannot decode; an OutOfMemoryError is
     * caught here, reported to the user as a long toast, and also turned into null.
     */
    public Bitmap convertByteArrayToBitmap(Context context, byte[] bitmapdata) {
        if (bitmapdata == null) {
            return null;
        } else {
            try {
                Bitmap bmp = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
                return bmp;
            } catch (OutOfMemoryError oom) {
                CMLog.trace(oom.getStackTrace());
                ToastManager.shared.show(context.getApplicationContext(), context.getResources().getString(ResourceIds.string.cm_not_enough_memory), Toast.LENGTH_LONG);
                return null;
            }
        }
    }

    /**
     * When an entry already exists, only the path and the bitmap are used; appName, fileExt,
     * fileSize, totalPage, favoriteTime and optionType are applied only when a new entry is
     * created.
     */
    public void insertFileInfoToDB(Context context, String filePath, Bitmap bitmap, String appName, String fileExt, String fileSize,
                                   int totalPage, long favoriteTime, int optionType) {
        ThumbnailDBEntity getItem = OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().getItem(filePath);
        if (getItem == null) {
            ThumbnailDBEntity entry = new ThumbnailDBEntity(null, filePath, filePath, "", "", appName, fileExt, fileSize, totalPage, optionType,
                    favoriteTime, bitmap);
            OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().insert(entry);
        } else {
            getItem.setBitmapThumbnail(bitmap);
            getItem.setLastModified(new PLFile(filePath).lastModified());
            OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().update(getItem);
        }
    }

    /**
     * Looks the entry up first because delete takes the entity; a path with no entry is a no-op.
     */
    public void deleteFile(Context context, String filePath) {
        ThumbnailDBEntity getItem = OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().getItem(filePath);
        if (getItem != null) {
            OfficeRoomDataBase.Companion.getInstance(context).thumbnailDAO().delete(getItem);
        }
    }
}
