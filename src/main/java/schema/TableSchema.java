package schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.crash.AppHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.SpacedTextGroup;

/**
 * A table's name and its columns (SpacedTextGroup: the column name and its SQL type words), as
 * RecentFunctionDBHelper describes its table.
 */
public final class TableSchema {
    public String name;
    public ArrayList columns;

    /**
     * Brings the table that already exists in the helper's database (AppHelper kind 29 wraps a
     * SQLiteDatabase) up to this schema: each column it lacks is added.
     */
    public void createIn(AppHelper helper) {
        SQLiteDatabase database = (SQLiteDatabase) helper.target;
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + name + ")", null);
        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
            cursor.close();
        }
        for (Object item : columns) {
            SpacedTextGroup column = (SpacedTextGroup) item;
            if (existing.contains(column.label)) {
                continue;
            }
            String type = column.JoinedText();
            database.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column.label + (type != null ? " " + type : ""));
        }
    }
}
