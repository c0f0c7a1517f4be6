/*
 * Creates the summary table in cmos.db and tells whether it holds rows; isDatabaseEmpty counts
 * that table, so initialize must run first.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CmosDatabaseManager {
    public static void initialize(Context context) {
        createSummaryTable(context);
    }

    /**
     * The helper's createSql is empty, so opening makes the file without tables; the explicit
     * statement adds summary, and IF NOT EXISTS makes repeated calls harmless.
     */
    static void createSummaryTable(Context c) {
        String database_name = "cmos.db";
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
        String database_name = "cmos.db";
        int row_count = DatabaseUtils.countRowsInDatabase(c, database_name, "summary");
        // A result of -1, from a database that didn't open, counts as not empty.
        if (row_count == 0)
            return true;
        else
            return false;
    }


}
