/*
 * Stores and reads manufacturer records in table mfg of the database file semi_mfg.sqlite. Each
 * method opens its own DbHelper, runs one statement or query, and closes it again, so no
 * connection is shared between calls. CreateDB_and_SummaryTable_if_Missing is meant to run before
 * the readers and writers, which assume the table exists. On import, AddRecordArray_ToMfg_Table
 * asks DB_Common.FindField whether a name is already stored, and calls AddRecord_ToMfg_Table only
 * for names with no case-insensitive match.
 */
package com.norritec.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norritec.db.DB_Common;
import com.norritec.db.DbHelper;

import java.util.ArrayList;

public class DB_Handler {
    public static void CreateDB_and_SummaryTable_if_Missing(Context context) {
        String strDbFile = "semi_mfg.sqlite";
        // The returned flag is not used here. The table check that follows opens the file through
        // SQLiteOpenHelper, which creates it when absent.
        DB_Common.IsDatabaseFileExist(context, strDbFile);
        if (!DB_Common.IsDatabaseTableExist(context, strDbFile, "mfg"))
        {
            Create_Mfg_Table(context);
        }
    }

    public static void Create_Mfg_Table(Context context)
    {
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null) {
            // IF NOT EXISTS makes a repeat call leave an existing table and its rows untouched.
            String strSQL = "CREATE TABLE IF NOT EXISTS mfg("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "NAME TEXT, "
                    + "DESC TEXT, "
                    + "URL TEXT)";
            db.ExecSQLCmd(dbase, strSQL);
            db.close();
            dbase.close();
        }
    }

    public static void Read_MfgTable_RecordsIntoArray(Context context, ArrayList<SemiMfgData> aRecords)
    {
        aRecords.clear();
        String strTableName = "mfg";
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            Cursor mCursor =
                    dbase.rawQuery("SELECT * FROM " + strTableName + " order by NAME  COLLATE NOCASE ", null);
            if (mCursor.moveToFirst()) {
                do {
                    // Carries the database id into the record so that Update_Records can later
                    // target the same row.
                    SemiMfgData r = new SemiMfgData(mCursor.getInt(mCursor.getColumnIndex("ID")),
                            mCursor.getString(mCursor.getColumnIndex("NAME")),
                            mCursor.getString(mCursor.getColumnIndex("DESC")),
                            mCursor.getString(mCursor.getColumnIndex("URL")));
                    aRecords.add(r);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            db.close();
            dbase.close();
        }
    }

    /**
     * strWhereCondition is pasted into the SQL after "where", so it must be a complete expression
     * with quoted literals, e.g. "NAME like 'A%'".
     */
    public static void Read_MfgTable_RecordsIntoArray_ByCondition(Context context, ArrayList<SemiMfgData> aRecords, String strWhereCondition)
    {
        aRecords.clear();
        String strTableName = "mfg";
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            Cursor mCursor =
                    dbase.rawQuery("SELECT * FROM " + strTableName + " where " + strWhereCondition + " order by NAME  COLLATE NOCASE ", null);
            if (mCursor.moveToFirst()) {
                do {
                    SemiMfgData r = new SemiMfgData(mCursor.getInt(mCursor.getColumnIndex("ID")),
                            mCursor.getString(mCursor.getColumnIndex("NAME")),
                            mCursor.getString(mCursor.getColumnIndex("DESC")),
                            mCursor.getString(mCursor.getColumnIndex("URL")));
                    aRecords.add(r);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            db.close();
            dbase.close();
        }
    }

    /**
     * Returns how many records were inserted, or 0 for a null or empty list. Duplicates within the
     * list are also caught: with [Acme, ACME], the first is inserted and the second then matches
     * it, giving 1.
     */
    public static int AddRecordArray_ToMfg_Table(Context context, ArrayList<SemiMfgData> aRecords) {
        int imported_count=0;
        if (aRecords ==null) return 0;
        if (aRecords.size()==0) return 0;
        String strTableName = "mfg";
        for(int i=0;i<aRecords.size();i++)
        {
            SemiMfgData r= aRecords.get(i);
            // escape single quotes so the name is a valid SQL literal
            String strName = String.valueOf(r.Get_Company()).replace("'", "''");
            // The trailing true makes FindField append COLLATE NOCASE, so the comparison ignores
            // letter case.
            boolean bFound = DB_Common.FindField(context, strTableName, "NAME='"+ strName + "' ", true);
            if (bFound==false)
            {
                AddRecord_ToMfg_Table(context, r);
                imported_count++;
            }
        }
        return imported_count;
    }


    public static void AddRecord_ToMfg_Table(Context context, SemiMfgData r)
    {
        String strTableName = "mfg";
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getReadableDatabase();
        if (dbase != null && db != null) {
            // ContentValues binds the values, so no quoting is needed here. The id column is
            // filled by AUTOINCREMENT.
            ContentValues record = new ContentValues();
            record.put("NAME", r.Get_Company());
            record.put("DESC", r.Get_Description());
            record.put("URL", r.Get_URL());
            dbase.insert(strTableName, null, record);
            db.close();
            dbase.close();
        }

    }


    public static void Update_Records(Context context, SemiMfgData r)
    {
        String strTableName = "mfg";
        DbHelper db = new DbHelper(context, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase dbase = db.getWritableDatabase();
        if (dbase != null && db != null) {
            ContentValues record = new ContentValues();
            record.put("NAME", r.Get_Company());
            record.put("DESC", r.Get_Description());
            record.put("URL", r.Get_URL());
            // Matches on the record's stored id. A record built by the CSV reader has id -1, so it
            // updates no row.
            dbase.update(strTableName, record, "ID=" + r.id, null);
            db.close();
            dbase.close();
        }

    }
}
