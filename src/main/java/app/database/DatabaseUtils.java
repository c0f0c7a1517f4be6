/*
 * Static queries over app database files: row counts, whether a file or a table exists, and
 * filtered counts in semi_mfg.sqlite. Each method but databaseExists opens its own
 * DatabaseOpenHelper at version 1, runs one query, and closes helper and database before
 * returning, so no connection is shared between calls. Opening through the helper creates the
 * named file if it is missing, while databaseExists only looks at the file and never creates it.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

public class DatabaseUtils {
    public static int countTableRows(Context c, String table_name) {
        return countRowsInDatabase(c, "semi_mfg.sqlite", table_name);
    }

    /**
     * Get the row count of a table in a specific database.
     *
     * @param c         context
     * @param db_name   database name
     * @param tablename database table name
     * @return row count
     */
    public static int countRowsInDatabase(Context c, String db_name, String tablename) {
        String database_name = db_name;
        DatabaseOpenHelper mHelper = new DatabaseOpenHelper(c, database_name, null, 1);
        SQLiteDatabase mDatabase = mHelper.getReadableDatabase();
        String sql;
        // -1 stays as the result when the database isn't opened or the cursor has no first row, so
        // callers can tell it apart from an empty table's 0.
        int count = -1;

        if (mDatabase != null) {
            // The table name is joined into the SQL text; a missing table makes rawQuery throw,
            // and the finally blocks still close cursor, helper and database before the exception
            // leaves.
            sql = "select count(*) from " + tablename;
            try {
                Cursor cursor = mDatabase.rawQuery(sql, null);
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                mHelper.close();
                mDatabase.close();
            }
        }
        return count;
    }

    /**
     * test database exist or not
     *
     * @param db_name name without path, just db name
     */
    public static boolean databaseExists(Context context, String db_name) {
        String databaseName = db_name;
        SQLiteDatabase checkDB = null;

        try {
            File dbFile = context.getDatabasePath(databaseName);
            if (dbFile.exists()) {
                Log.i("Database", "Found");
                String myPath = dbFile.getAbsolutePath();
                Log.i("Database Path", myPath);
                // Opening read-only proves the file is a readable SQLite database; a file that
                // fails to open throws SQLiteException and counts as absent.
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            } else {
                Log.i("Database", "Not Found");
            }

        } catch (SQLiteException e) {
            Log.i("Database", "Not Found");
        }

        if (checkDB != null) {
            checkDB.close();
        }

        // True only when the open succeeded; the handle served only as a probe and is closed
        // above.
        return checkDB != null ? true : false;
    }


    /**
     * check if a table exist inside specified database
     */
    public static boolean tableExists(Context c, String strDatabaseName, String tableName) {
        if (tableName == null || tableName.length() == 0) {
            return false;
        }

        String database_name = strDatabaseName;
        DatabaseOpenHelper mHelper = new DatabaseOpenHelper(c, database_name, null, 1);
        SQLiteDatabase mDatabase = mHelper.getReadableDatabase();
        if (mDatabase == null) {
            return false;
        }
        Cursor cursor = null;
        boolean exists = false;

        try {
            String sql = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE type='table' AND name=?";
            // The name is bound as a parameter; any exception from the query is swallowed below,
            // so errors read as table not found.
            cursor = mDatabase.rawQuery(sql, new String[]{tableName});

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {

        }

        if (cursor != null) {
            cursor.close();
        }
        mHelper.close();
        mDatabase.close();
        return exists;
    }

    /**
     * find matching row
     *
     * @param table_name table in semi_mfg.sqlite
     * @param where_sql   where sql statement without "WHERE",e.g. "PART NUMBER like '%555%'"
     * @param ignoreCase  true=ignore case when search
     * @return row count
     */
    public static int countMatchingRows(Context context, String table_name, String where_sql, boolean ignoreCase) {
        String database_name = "semi_mfg.sqlite";
        DatabaseOpenHelper mHelper = new DatabaseOpenHelper(context, database_name, null, 1);
        SQLiteDatabase mDatabase = mHelper.getReadableDatabase();
        String sql;
        // Starts at 0, not -1 as in countRowsInDatabase, so a database that isn't opened reads the
        // same as no matches.
        int count = 0;

        if (mDatabase != null) {
            // where_sql goes in after WHERE as written. With ignoreCase, COLLATE NOCASE goes at
            // the very end, e.g. "DESC like '%gate%'" becomes "... where DESC like '%gate%'
            // COLLATE NOCASE ", so it binds only to the last term of the clause.
            sql = "select count(*) from " + table_name + " where " + where_sql;
            if (ignoreCase) {
                sql = sql + " COLLATE NOCASE ";
            }
            try {
                Cursor cursor = mDatabase.rawQuery(sql, null);
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                mHelper.close();
                mDatabase.close();
            }
        }
        return count;
    }
}
