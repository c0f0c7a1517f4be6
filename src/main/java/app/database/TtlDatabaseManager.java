/*
 * Sets up the same summary table and emptiness check as for cmos.db, but on ttl.db. toTtlData then
 * turns a row of that table, read through a cursor, into a TTLData object.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norritec.act_resource.ttlcmos.TTLData;

public class TtlDatabaseManager {
    public static void initialize(Context context) {
        createSummaryTable(context);
    }

    static void createSummaryTable(Context c) {
        String database_name = "ttl.db";
        DatabaseOpenHelper mHelper = new DatabaseOpenHelper(c, database_name, null, 1);
        SQLiteDatabase mDatabase = mHelper.getWritableDatabase();
        String sql;

        if (mDatabase != null) {
            //create summary table
            sql = "CREATE TABLE IF NOT EXISTS summary(id INTEGER PRIMARY KEY AUTOINCREMENT, PARTNUM TEXT, UNIT  INTEGER, DESC TEXT, URL TEXT)";
            mHelper.execute(mDatabase, sql);
            mHelper.close();
            mDatabase.close();
        }
    }

    public static boolean isDatabaseEmpty(Context c) {
        String database_name = "ttl.db";
        // -1 from countRowsInDatabase, meaning the database wasn't opened, is not 0, so it gives
        // false.
        int row_count = DatabaseUtils.countRowsInDatabase(c, database_name, "summary");
        if (row_count == 0)
            return true;
        else
            return false;
    }

    /**
     * The cursor must already sit on a row with the PARTNUM, DESC, URL and UNIT columns; a null
     * cursor gives a TTLData with default fields. The UNIT integer goes to category.
     */
    public static TTLData toTtlData(Context context, Cursor cursor) {
        TTLData data = new TTLData();
        if (cursor == null) {
            return data;
        }
        data.partNumber = cursor.getString(cursor.getColumnIndex("PARTNUM"));
        data.description = cursor.getString(cursor.getColumnIndex("DESC"));
        data.datasheetUrl = cursor.getString(cursor.getColumnIndex("URL"));
        data.category = cursor.getInt(cursor.getColumnIndex("UNIT"));

        return data;
    }


}
