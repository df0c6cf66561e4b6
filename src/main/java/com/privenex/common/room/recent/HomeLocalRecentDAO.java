/*
 * Declares the operations on recent-file records that callers reach through
 * OfficeRoomDataBase.homeRecentDAO(), which returns a RoomFileDao.
 */
package com.privenex.common.room.recent;

import java.util.List;

public interface HomeLocalRecentDAO {
    // Create
    void insert(HomeRecentDBEntity recentDBEntity);

    // Read
    List<HomeRecentDBEntity> getAll();

    // Delete
    void delete(HomeRecentDBEntity recentDBEntity);

    // Update
    void update(HomeRecentDBEntity recentDBEntity);

    List<HomeRecentDBEntity> getAllRecentItems();

    List<HomeRecentDBEntity> getItems(String folderPath);

    List<HomeRecentDBEntity> searchItems(String searchKeyword);

    void deleteAll();

    HomeRecentDBEntity getRecentItem(String path);

    /**
     * Overloads delete by entity. Passing a String selects this path-keyed form at compile time.
     */
    void delete(String path);

    void deleteFolder(String path);

    void move(String oldPath, String newPath);

    int count();

}
