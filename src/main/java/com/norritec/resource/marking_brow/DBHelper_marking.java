/*
 * Static helpers for the summary table in "marking_v1.0.db": create it if missing, test whether it
 * is empty, read one cursor row into SmdMarkData, and bulk-insert records. The create and insert
 * helpers each open their own DbHelper and close it before returning. The reader works on a cursor
 * the caller has already positioned.
 */
package com.norritec.resource.marking_brow;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.norritec.db.DB_Common;
import com.norritec.db.DbHelper;

import java.util.ArrayList;

public class DBHelper_marking {
      /**
       * Check if db exist, if not create db & summary table
       */
      public static void CreateDB_and_SummaryTable_if_Missing(Context context) {
            // CREATE TABLE IF NOT EXISTS makes repeated calls harmless.
            Create_Summary_Table(context);
      }

      /**
       * check if summary table is empty or not
       *
       * @return true if summary table is empty
       */
      public static boolean IsEmpty(Context context) {
            // A row count of zero returns true.
            return DB_Common.GetRowCount_Ex(context, "marking_v1.0.db", "summary") == 0;
      }

      static void Create_Summary_Table(Context context) {
            DbHelper dbHelper = new DbHelper(context, "marking_v1.0.db", null, 1);
            SQLiteDatabase dbase = dbHelper.getWritableDatabase();

            if ((dbase == null) || dbHelper == null) return;

            String strSQL = "";
            // The six text columns after the auto-increment id are the ones read by
            // Read_from_cursor and bound by the insert helper.
            strSQL += "CREATE TABLE IF NOT EXISTS summary(";
            strSQL += "id INTEGER PRIMARY KEY AUTOINCREMENT, ";
            strSQL += "MARKING TEXT, ";
            strSQL += "DEVICE  TEXT, ";
            strSQL += "MFG     TEXT, ";
            strSQL += "BASE    TEXT, ";
            strSQL += "PACKAGE TEXT, ";
            strSQL += "PARA    TEXT";
            strSQL += ")";

            dbHelper.ExecSQLCmd(dbase, strSQL);
            dbHelper.close();
            dbase.close();
      }

      /**
       * Read data from cursor and store into SmdData
       *
       * @param cursor Cursor pointing to one row of data
       * @return SMDData
       */
      public static SmdMarkData Read_from_cursor(Context context, Cursor cursor) {
            SmdMarkData r = new SmdMarkData();
            // Columns are found by name, so SELECT * column order does not matter. The cursor must
            // sit on a row. A null cursor yields an SmdMarkData with only its default fields.
            if (cursor != null) {
                  r.strMarking = cursor.getString(cursor.getColumnIndex("MARKING"));
                  r.strDevice = cursor.getString(cursor.getColumnIndex("DEVICE"));
                  r.strMfg = cursor.getString(cursor.getColumnIndex("MFG"));
                  r.strBase = cursor.getString(cursor.getColumnIndex("BASE"));
                  r.strPackage = cursor.getString(cursor.getColumnIndex("PACKAGE"));
                  r.strPara = cursor.getString(cursor.getColumnIndex("PARA"));
            }
            return r;
      }

      /**
       * Insert all element in array.Use sqlite "compileStatment" method which is much faster.
       *
       * @param array
       */
      public static void AddRecord_marking_Table_Fast(Context context, ArrayList<SmdMarkData> array
      ) {
            DbHelper dbHelper = new DbHelper(context, "marking_v1.0.db", null, 1);
            SQLiteDatabase dbase = dbHelper.getWritableDatabase();

            if ((dbase == null) || dbHelper == null) return;

            String insert_query;
            insert_query = "insert into summary (";
            insert_query += "MARKING,";
            insert_query += "DEVICE,";
            insert_query += "MFG,";
            insert_query += "BASE,";
            insert_query += "PACKAGE,";
            insert_query += "PARA) values(?,?,?,?,?,?)";

            Log.i("EECAL", "insert summary table :" + "\r\n" + insert_query);

            // One compiled statement is reused for every row; clearBindings resets it before each
            // record is bound.
            SQLiteStatement statement = dbase.compileStatement(insert_query);
            // All rows commit together or none do. If execute throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back.
            dbase.beginTransaction();
            try {
                  for (int i = 0; i < array.size(); i++) {
                        SmdMarkData r = array.get(i);

                        statement.clearBindings();
                        // bindString rejects null, so every field of each record must be non-null.
                        statement.bindString(1, r.strMarking);
                        statement.bindString(2, r.strDevice);
                        statement.bindString(3, r.strMfg);
                        statement.bindString(4, r.strBase);
                        statement.bindString(5, r.strPackage);
                        statement.bindString(6, r.strPara);

                        statement.execute();
                  }
                  statement.close();
                  dbase.setTransactionSuccessful();
            } finally {
                  dbase.endTransaction();
            }
            dbHelper.close();
            dbase.close();
      }
}
