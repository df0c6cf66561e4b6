/*
 * Creates and upgrades an SQLite database with a RecentFunctions table of function title,
 * definition, detail and a long date, and seeds a new database with four spreadsheet functions.
 * The table layout comes from createRecentFunctionsTable, used both when the table is created
 * directly and when TableSchema.createIn applies it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.crash.AppHelper;

import com.privenex.util.CMLog;

import java.util.ArrayList;
import java.util.Collections;

import schema.TableSchema;

public final class RecentFunctionDBHelper extends SQLiteOpenHelper {
    public RecentFunctionDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Builds the schema anew on each call: table RecentFunctions with title, definition and detail
     * as TEXT and date as LONG, in that column order.
     */
    public static TableSchema createRecentFunctionsTable() {
        SpacedTextGroup title = new SpacedTextGroup("title", new SqlColumnType[]{SqlColumnType.TEXT});
        SpacedTextGroup definition = new SpacedTextGroup("definition", new SqlColumnType[]{SqlColumnType.TEXT});
        SpacedTextGroup detail = new SpacedTextGroup("detail", new SqlColumnType[]{SqlColumnType.TEXT});
        SpacedTextGroup date = new SpacedTextGroup("date", new SqlColumnType[]{SqlColumnType.LONG});
        TableSchema schema = new TableSchema();
        ArrayList columns;
        schema.columns = columns = new ArrayList<>();
        schema.name = "RecentFunctions";
        Collections.addAll(columns, title, definition, detail, date);
        return schema;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        TableSchema schema = createRecentFunctionsTable();
        AppHelper helper = new AppHelper(29, database);
        String tableName = schema.name;
        // Looks the table up in sqlite_master; any returned row means it already exists, and the
        // schema is then applied through createIn instead.
        String query = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = '" + tableName + "'";
        boolean exists = false;
        Cursor cursor = database.rawQuery(query, null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                exists = true;
            }

            cursor.close();
        }

        if(!exists) {
            // Puts an autoincrement _id ahead of the schema columns. For example, four columns get
            // ", " after the first three and ")" after the last, and a column whose JoinedText is
            // null adds only its label.
            StringBuilder builder = new StringBuilder(AppUtils.concatThree("CREATE TABLE IF NOT EXISTS ", tableName, " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "));

            for(int index = 0; index < schema.columns.size(); ++index) {
                SpacedTextGroup column = (SpacedTextGroup)schema.columns.get(index);
                builder.append(column.label);
                if(column.JoinedText() != null) {
                    builder.append(" ");
                    builder.append(column.JoinedText());
                }

                if(index == schema.columns.size() - 1) {
                    builder.append(")");
                } else {
                    builder.append(", ");
                }
            }

            ((SQLiteDatabase)helper.target).execSQL(builder.toString());
        } else {
            schema.createIn(helper);
        }

        String[] titles = new String[]{"SUM", "AVERAGE", "MAX", "MIN"};
        String[] definitions = new String[]{"SUM(number1[,number2],...)", "AVERAGE(number1[,number2],...)", "MAX(number1[,number2],...)", "MIN(number1[,number2],...)"};
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();

        // Seeds in reverse, MIN first and SUM last, so SUM gets the highest _id; all four rows
        // share one timestamp and leave detail unset.
        for(int index = 3; index > -1; --index) {
            values.clear();
            values.put("title", titles[index]);
            values.put("definition", definitions[index]);
            values.put("date", Long.valueOf(now));

            // An insert that throws is logged with its title, and the loop goes on with the
            // remaining functions.
            try {
                database.insert("RecentFunctions", null, values);
            } catch (Exception e) {
                CMLog.e("RecentFunctionDBManager", "Insert initial FunctionList fail, title : " + titles[index]);
            }
        }

    }

    /**
     * Every version change reapplies the schema through createIn, without seeding rows.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        createRecentFunctionsTable().createIn(new AppHelper(29, database));
    }
}
