/*
 * Keeps recently used functions in the SQLite table RecentFunctions, opened through dbHelper, as
 * title and definition rows with a timestamp. Each method opens the database while holding
 * dbHelper's lock, wraps it in an AppHelper and calls releaseResources in a finally block.
 * Exceptions are only logged through CMLog, so a failure yields an empty or partial list, false,
 * or no write. saveRecentFunction calls hasRecentFunction first to choose between refreshing the
 * date and inserting a row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privenex.util.CMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import app.crash.AppHelper;

public final class RecentFunctionsStore {
    public RecentFunctionDBHelper dbHelper = null;

    public RecentFunctionsStore(Context context) {
        dbHelper = new RecentFunctionDBHelper(context, "PORecentFunctions.db", null, 3);
    }

    /**
     * Rows come back sorted by date ascending and are reversed at the end, so the newest entry is
     * first; for example, dates 10, 20, 30 return as 30, 20, 10. Each row becomes a TreeMap with
     * the keys title and definition.
     */
    public final ArrayList getRecentFunctions() {
        AppHelper helper = null;
        ArrayList filteredResults = new ArrayList();
        try {
            SQLiteDatabase db;
            // Only opening the database is locked; the query runs after the lock is released.
            synchronized (dbHelper) {
                db = dbHelper.getReadableDatabase();
                helper = new AppHelper(29, db);
            }
            String query = "SELECT title, definition FROM RecentFunctions ORDER BY date";
            Cursor cursor = db.rawQuery(query, (String[]) null);
            try {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String definition = cursor.getString(1);
                    TreeMap filteredMap = new TreeMap();
                    filteredMap.put("title", title);
                    filteredMap.put("definition", definition);
                    filteredResults.add(filteredMap);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
        } finally {
            if (helper != null) {
                helper.releaseResources();
            }
        }
        // The reversal also applies to a partial list when the query failed midway.
        Collections.reverse(filteredResults);
        return filteredResults;
    }

    public final void saveRecentFunction(String title, String defition) {
        AppHelper localDBHelper = null;
        try {
            boolean isExist = hasRecentFunction(title);
            SQLiteDatabase db;
            synchronized (dbHelper) {
                db = dbHelper.getWritableDatabase();
                localDBHelper = new AppHelper(29, db);
            }
            SQLiteDatabase db2 = (SQLiteDatabase) localDBHelper.target;
            long date = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            // An existing title only gets a new date and keeps its stored definition, which moves
            // it to the front of getRecentFunctions.
            if (isExist) {
                values.put("date", Long.valueOf(date));
                db.update("RecentFunctions", values, "title=?", new String[] {title});
            } else {
                values.put("title", title);
                values.put("definition", defition);
                values.put("date", Long.valueOf(date));
                db2.insert("RecentFunctions", null, values);
            }
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
        } finally {
            if (localDBHelper != null) {
                localDBHelper.releaseResources();
            }
        }
    }

    public final boolean hasRecentFunction(String title) {
        AppHelper localDBHelper = null;
        boolean ret = false;
        try {
            synchronized (dbHelper) {
                localDBHelper = new AppHelper(29, dbHelper.getReadableDatabase());
            }
            SQLiteDatabase db2 = (SQLiteDatabase) localDBHelper.target;
            String query = "SELECT * FROM RecentFunctions WHERE title=?";
            Cursor cursor = db2.rawQuery(query, new String[] {title});
            if (cursor != null) {
                int count;
                try {
                    count = cursor.getCount();
                } finally {
                    cursor.close();
                }
                // A null cursor or any exception leaves the result false.
                ret = count > 0;
            }
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
        } finally {
            if (localDBHelper != null) {
                localDBHelper.releaseResources();
            }
        }
        return ret;
    }

    /**
     * TreeMap equality compares all entries, so a match needs the same title and definition and no
     * extra keys; the whole table is read on each call.
     */
    public final boolean containsRecentFunction(TreeMap searchFunction) {
        ArrayList savedFunctions = this.getRecentFunctions();
        boolean ret = savedFunctions.contains(searchFunction);
        return ret;
    }
}
