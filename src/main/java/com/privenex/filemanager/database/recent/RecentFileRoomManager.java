/*
 * Maintains the Room-backed recent-files table. InsertFileInfoToDB adds a row for a path or
 * refreshes its last-access time, deleteAll empties the table, and isEmpty checks whether the row
 * count is zero. Insert and delete return at once when B2BConfig.USE_RecentFileDB() is false, but
 * isEmpty queries the database either way. A new row gets a placeholder thumbnail drawable, which
 * getDummyDrawableId picks from the file's extension or type.
 */
package com.privenex.filemanager.database.recent;

import android.content.Context;

import com.privenex.common.room.OfficeRoomDataBase;
import com.privenex.common.room.recent.HomeRecentDBEntity;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.FileUtils;

public class RecentFileRoomManager {

    /**
     * Volatile together with the double-checked lock in getInstance, so every thread sees a single
     * fully built manager.
     */
    private static volatile RecentFileRoomManager mRecentFileManager;

    public static RecentFileRoomManager getInstance() {
        if (mRecentFileManager == null) {
            synchronized (RecentFileRoomManager.class) {
                if (mRecentFileManager == null) {
                    mRecentFileManager = new RecentFileRoomManager();
                }
            }
        }
        return mRecentFileManager;
    }

    /**
     * An empty path picks a template background by extension: pptx, docx or xlsx. Any other
     * extension returns 0, which is not a valid Android resource id. Any other path picks by
     * FileUtils.getTypeByFileName: types 2 and 5 get the slide background, 3 and 6 the sheet
     * background, 8 the text background, and everything else the word/PDF background.
     */
    private int getDummyDrawableId(PLFile file) {
        int drawableId = 0;

        String ext = FileUtils.getFileExt(file.getPath());

        /* new document */
        if (file.getPath().equals("")) {
            switch (ext) {
                case "pptx":
                    drawableId = ResourceIds.drawable.browser_template_bg_slide_06;
                    break;
                case "docx":
                    drawableId = ResourceIds.drawable.browser_template_bg_word_04;
                    break;
                case "xlsx":
                    drawableId = ResourceIds.drawable.browser_template_bg_sheet_03;
                    break;
                default:

            }
        /* opened document */
        } else {
            switch (FileUtils.getTypeByFileName(file.getName())) {
                case 2:
                case 5:
                    drawableId = ResourceIds.drawable.p7_home_thumbnail_dummybg_slide;
                    break;
                case 3:
                case 6:
                    drawableId = ResourceIds.drawable.p7_home_thumbnail_dummybg_sheet;
                    break;
                case 8:
                    drawableId = ResourceIds.drawable.p7_home_thumbnail_dummybg_txt;
                    break;
                default:
                    drawableId = ResourceIds.drawable.p7_home_thumbnail_dummybg_wordpdf;
            }
        }
        return drawableId;
    }

    /**
     * Does nothing when the recent-file DB is turned off. A path seen for the first time is
     * inserted with the current time as last access. A known path's row gets the current time as
     * last access and is passed to update.
     */
    public void InsertFileInfoToDB(Context mContext, String filePath) {
        if(!B2BConfig.USE_RecentFileDB()){
            return;
        }
        OfficeRoomDataBase roomDB = OfficeRoomDataBase.Companion.getInstance(mContext);
        // The file path is the lookup key. A null result means the path is new and gets inserted;
        // otherwise the existing row is updated.
        HomeRecentDBEntity item = roomDB.homeRecentDAO().getRecentItem(filePath);

        if (item == null) {
            // Name, path, last-access time, thumbnail and directory flag are set before the
            // insert. Each is written once and not changed by later updates, except last access.
            PLFile file = new PLFile(filePath);
            int drawableId = getDummyDrawableId(file);
            item = new HomeRecentDBEntity();
            item.setFileName(file.getName());
            item.setPath(file.getPath());
            item.setLastAccessed(System.currentTimeMillis());
            item.setThumbnailDrawableId(drawableId);
            // The directory flag is stored as the string "true". Files leave it unset.
            if (file.isDirectory())
                item.setDirectory("true");
            OfficeRoomDataBase.Companion.getInstance(mContext).homeRecentDAO().insert(item);
        } else {
            // Only the access time changes. The stored name and thumbnail stay as they were first
            // inserted.
            item.setLastAccessed(System.currentTimeMillis());
            OfficeRoomDataBase.Companion.getInstance(mContext).homeRecentDAO().update(item);
        }
    }

    public void deleteAll(Context mContext){
        if(!B2BConfig.USE_RecentFileDB()){
            return;
        }
        OfficeRoomDataBase roomDB = OfficeRoomDataBase.Companion.getInstance(mContext);
        roomDB.homeRecentDAO().deleteAll();
    }

    /**
     * Does not check USE_RecentFileDB, so it reads the table even when the other methods skip it.
     */
    public boolean isEmpty(Context mContext){
        OfficeRoomDataBase roomDB = OfficeRoomDataBase.Companion.getInstance(mContext);
        return roomDB.homeRecentDAO().count() == 0;
    }
}
