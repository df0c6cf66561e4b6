/*
 * A Room shared statement whose SQL is chosen by queryType. Types 0-2 act on ThumbnailFiles and
 * 3-5 on RecentFiles, as an exact-path delete, a prefix delete and a prefix rename. Any other
 * value deletes every RecentFiles row.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;

public final class PathQuery extends SharedSQLiteStatement {
    public final int queryType;

    public PathQuery(androidx.room.RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE FROM ThumbnailFiles WHERE path = ?";
            case 1:
                return "DELETE FROM ThumbnailFiles WHERE path LIKE ? || '%'";
            case 2:
                // The arguments bind as old prefix, new prefix, old prefix; for example, ('/a',
                // '/b', '/a') turns '/a/x' into '/b/x'.
                return "UPDATE ThumbnailFiles SET path = `REPLACE`(path, ?, ?) WHERE path LIKE ? || '%'";
            case 3:
                return "DELETE FROM RecentFiles WHERE path = ?";
            case 4:
                return "DELETE FROM RecentFiles WHERE path LIKE ? || '%'";
            case 5:
                return "UPDATE RecentFiles SET path = `REPLACE`(path, ?, ?) WHERE path LIKE ? || '%'";
            default:
                return "DELETE FROM RecentFiles";
        }
    }
}
