/*
 * Declares storage operations on thumbnail entries: lookup of all, one or several by path, insert,
 * update, move between paths, deletion by entry, path or folder, and keyword search.
 */
package com.privenex.common.room.thumbnail;

import java.util.List;

public interface ThumbnailDAO {
    public void insert(ThumbnailDBEntity item);

    public List<ThumbnailDBEntity> getAll();

    public ThumbnailDBEntity getItem(String path);

    public void update(ThumbnailDBEntity entry);

    public void move(String srcpath, String dstpath);

    public void delete(ThumbnailDBEntity entry);

    public void delete(String path);

    public void deleteFolder(String path);

    public List<ThumbnailDBEntity> getItems(String path);

    public List<ThumbnailDBEntity> searchItems(String keyword);
}
