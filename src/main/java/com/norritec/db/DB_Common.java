/*
 * Shared SQLite helpers: existence checks for a database file and a table, dropping a table,
 * deleting rows, counting rows, and testing for a match. Each method opens its own DbHelper and
 * closes it before returning. Delete_Row_By_ID, Delete_Row_byWhereCondition, GetRowCount,
 * FindField and QueryCountByCondition always use semi_mfg.sqlite; the other methods take the file
 * name. Table names and conditions are joined into the SQL text, so callers pass ready-made SQL
 * fragments.
 */
package com.norritec.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

public class DB_Common {
    /**
     * Returns true only when the file exists in the app's database folder and also opens
     * read-only, so a file that cannot be opened reports false.
     */
    public static boolean IsDatabaseFileExist(Context context, String strDatabaseFile)
    {
        SQLiteDatabase checkDB = null;
        try{
            File database = context.getDatabasePath(strDatabaseFile);
            if (database.exists()) {
                Log.i("Database", "Found");
                String myPath = database.getAbsolutePath();
                Log.i("Database Path", myPath);
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            }
            else
            {
                Log.i("Database", "Not Found");
            }
        }catch(SQLiteException e){

            Log.i("Database", "Not Found");
        }

        if(checkDB != null) {
            checkDB.close();
        }

        return checkDB == null ? false : true;
    }

    public static boolean IsDatabaseTableExist(Context context, String dbFile, String strTableName)
    {
        // A null or empty name returns false without opening the database.
        if(strTableName == null || strTableName.length() == 0)
        {
            return false;
        }

        // getReadableDatabase creates the database file if it does not exist yet.
        DbHelper db = new DbHelper(context, dbFile, null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        boolean b = false;
        if (dbase != null && db != null)
        {
            Cursor cursor = null;
            try {

                // sqlite_master lists the schema, so any row for this name means the table exists.
                cursor = dbase.rawQuery(
                        "SELECT DISTINCT tbl_name FROM sqlite_master WHERE type='table' AND name='"+strTableName+"'",
                        null);
                if(cursor!=null)
                {
                    if(cursor.getCount()>0)
                    {

                        b = true;
                    }
                }
            }
            catch (Exception e) { }
            if(cursor != null)
            {
                cursor.close();
            }
            db.close();
            dbase.close();
        }
        return b;
    }

    public static void DeleteTable(Context context, String dbFile, String strTableName)
    {
        DbHelper db = new DbHelper(context, dbFile, null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null)
        {
            // IF EXISTS avoids an error when the table is already gone.
            String strCmd = "DROP TABLE IF EXISTS " + strTableName;
            db.ExecSQLCmd(dbase, strCmd);
            dbase.close();
        }
    }

    public static void Delete_Row_By_ID(Context context, String strTable, int id)
    {
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null) {
            // For example, ("mfg", 7) gives "DELETE FROM mfg WHERE ID=7".
            String strSQL = String.format("DELETE FROM %s WHERE ID=%d", strTable, id);
            db.ExecSQLCmd(dbase, strSQL);
            dbase.close();
        }
    }

    public static void Delete_Row_byWhereCondition(Context context, String strTable, String strWhereCondition)
    {
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null) {
            // The condition text goes in unchanged and must be valid SQL.
            String strSQL = String.format("DELETE FROM %s WHERE %s", strTable, strWhereCondition);
            db.ExecSQLCmd(dbase, strSQL);
            dbase.close();
        }
    }

    public static int GetRowCount(Context context, String tableName)
    {
        // count(*) always yields one row, so -1 remains only if no result row is returned.
        int iRowCount=-1;
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            Cursor mCursor = dbase.rawQuery("select count(*) from " + tableName, null);
            if (mCursor.moveToFirst()) {
                iRowCount = mCursor.getInt(0);
            }
            mCursor.close();
            db.close();
            dbase.close();
        }
        else{
            iRowCount = -1;
        }

        return iRowCount;
    }

    public static int GetRowCount_Ex(Context context, String strDB_File, String tableName)
    {
        int iRowCount=-1;
        // Same as GetRowCount, except that the caller chooses the database file.
        DbHelper db = new DbHelper(context, strDB_File, null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            Cursor mCursor = dbase.rawQuery("select count(*) from " + tableName, null);
            if (mCursor.moveToFirst()) {
                iRowCount = mCursor.getInt(0);
            }
            mCursor.close();
            db.close();
            dbase.close();
        }
        else{
            iRowCount = -1;
        }

        return iRowCount;
    }

    public static boolean FindField(Context context, String tableName, String whereCondition, boolean bIgnoreCase)
    {
        boolean bFound = false;
        int iRowCount = 0;
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            String strQuery = "select count(*) from " + tableName + " where " + whereCondition;
            if (bIgnoreCase == true)
            {
                // COLLATE NOCASE is appended at the very end, so it binds to the last operand:
                // "NAME='acme' COLLATE NOCASE" matches Acme. With several terms, only the last one
                // ignores case.
                strQuery += " COLLATE NOCASE ";
            }
            Cursor mCursor = dbase.rawQuery(strQuery, null);
            if (mCursor.moveToFirst()) {
                iRowCount = mCursor.getInt(0);
            }
            mCursor.close();
            db.close();
            dbase.close();
            // True as soon as one row matches.
            bFound = (iRowCount==0) ? false : true;
        }
        return bFound;
    }

    /**
     * Returns the count itself instead of a flag, and 0 when the database cannot be opened.
     */
    public static int QueryCountByCondition(Context context, String tableName, String whereConditionWithWhere, boolean bIgnoreCase)
    {
        int iRowCount = 0;
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            String strQuery = "select count(*) from " + tableName + " where " + whereConditionWithWhere;
            if (bIgnoreCase == true)
            {
                strQuery += " COLLATE NOCASE ";
            }
            Cursor mCursor = dbase.rawQuery(strQuery, null);
            if (mCursor.moveToFirst()) {
                iRowCount = mCursor.getInt(0);
            }
            mCursor.close();
            db.close();
            dbase.close();
        }
        return iRowCount;
    }

}
