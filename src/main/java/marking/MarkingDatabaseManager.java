package marking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;
import app.database.DatabaseUtils;

/**
 * The SMD marking database (marking_v1.0.db), made like the TTL and CMOS ones: a summary table
 * that the marking browser searches, filled from the raw copy while it is empty.
 */
public class MarkingDatabaseManager {
    public static void initialize(Context context) {
        createSummaryTable(context);
    }

    static void createSummaryTable(Context c) {
        String database_name = "marking_v1.0.db";
        DatabaseOpenHelper mHelper = new DatabaseOpenHelper(c, database_name, null, 1);
        SQLiteDatabase mDatabase = mHelper.getWritableDatabase();
        String sql;

        if (mDatabase != null) {
            sql = "CREATE TABLE IF NOT EXISTS summary(id INTEGER PRIMARY KEY AUTOINCREMENT, MARKING TEXT, DEVICE  TEXT, MFG     TEXT, BASE    TEXT, PACKAGE TEXT, PARA    TEXT)";
            mHelper.execute(mDatabase, sql);
            mHelper.close();
            mDatabase.close();
        }
    }

    /**
     * True only for a count of exactly 0; -1 from a failed open counts as not empty.
     */
    public static boolean isDatabaseEmpty(Context c) {
        return DatabaseUtils.countRowsInDatabase(c, "marking_v1.0.db", "summary") == 0;
    }
}
