/*
 * Opens a named SQLite database file at the version the caller gives. When the file is first
 * created, onCreate runs sCreateTableCommand if it is not empty; otherwise callers create tables
 * afterwards through ExecSQLCmd.
 */
package com.norritec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{
    public String sCreateTableCommand="";
    public DbHelper(Context context, String strDB_File, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, strDB_File, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With the default empty command, a new database starts with no tables.
        if (!sCreateTableCommand.isEmpty() ){
            db.execSQL(sCreateTableCommand);
        }
    }

    public void ExecSQLCmd(SQLiteDatabase db, String strSQL)
    {
        db.execSQL(strSQL);
    }


    /**
     * The empty body means a higher version number leaves existing tables and data as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

    }
}
