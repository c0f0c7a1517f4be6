/*
 * Manages the summary table in cmos.db. It creates the table if needed, reports whether it has
 * rows, and turns the current cursor row into a TTLData part record.
 */
package com.norritec.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norritec.resource.ttlcmos.TTLData;

public class DBHelper_cmos {
    public static void CreateDB_and_SummaryTable_if_Missing(Context context)
    {
        Create_Summary_Table(context);
    }

    public static boolean IsEmpty(Context context)
    {
        // GetRowCount_Ex returns -1 when it gets no count, and that result counts as not empty
        // here.
        return (DB_Common.GetRowCount_Ex(context, "cmos.db", "summary")==0);
    }

    static void Create_Summary_Table(Context context)
    {
        DbHelper db = new DbHelper(context, "cmos.db", null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null) {
            // IF NOT EXISTS lets this run on every start without touching existing rows.
            String strSQL = "CREATE TABLE IF NOT EXISTS summary("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "PARTNUM TEXT, "
                    + "UNIT  INTEGER, "
                    + "DESC TEXT, "
                    + "URL TEXT)";
            db.ExecSQLCmd(dbase, strSQL);
            db.close();
            dbase.close();
        }
    }

    public static TTLData Read_from_cursor(Context context, Cursor c)
    {
        TTLData r = new TTLData();
        // The cursor must already sit on a row. A null cursor yields a TTLData whose fields keep
        // their defaults.
        if (c != null) {
            r.strPartnum = c.getString(c.getColumnIndex("PARTNUM"));
            r.strDesc = c.getString(c.getColumnIndex("DESC"));
            r.strUrl = c.getString(c.getColumnIndex("URL"));
            r.unit = c.getInt(c.getColumnIndex("UNIT"));
        }
        return r;
    }

}
