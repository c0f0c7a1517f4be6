/*
 * Static helpers store manufacturer entries (name, description, URL) in table mfg of the SQLite
 * file semi_mfg.sqlite. initDatabase should run first so that the table exists. The other methods
 * then insert, update, or load rows as BrowseItem objects. Each call opens its own helper and
 * database and, when the database opened, closes both before returning, so no connection is shared
 * between calls.
 */
package app.semi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseOpenHelper;
import app.database.DatabaseUtils;

import java.util.ArrayList;

public class MfgDatabase {
    public static void insertManufacturer(Context ctx, BrowseItem item) {
        SQLiteOpenHelper helper = new DatabaseOpenHelper(ctx, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null) {
            ContentValues row = new ContentValues();
            row.put("NAME", item.getName());
            row.put("DESC", item.getDesc());
            row.put("URL", item.getUrl());
            // The id column is left out so that SQLite's AUTOINCREMENT assigns it.
            db.insert("mfg", null, row);

            helper.close();
            db.close();
        }
    }

    public static void initDatabase(Context ctx) {
        DatabaseUtils.databaseExists(ctx, "semi_mfg.sqlite");
        // The table is created only when tableExists reports it missing.
        boolean res = DatabaseUtils.tableExists(ctx, "semi_mfg.sqlite", "mfg");
        if (!res) {
            // create table if not exist using CREATE TABLE mfg...
            createTable(ctx);
        }
    }

    public static void createTable(Context ctx) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(ctx, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
            // IF NOT EXISTS makes a repeated call harmless even when the existence check is
            // skipped.
            String SQL = "CREATE TABLE IF NOT EXISTS mfg(id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, DESC TEXT, URL TEXT)";
            helper.execute(db, SQL);

            helper.close();
            db.close();
        }
    }

    public static void loadAll(Context ctx, ArrayList<BrowseItem> v) {
        // The list is emptied first, so afterwards it holds only the rows loaded here, or nothing
        // if the database could not be opened.
        v.clear();
        SQLiteOpenHelper helper = new DatabaseOpenHelper(ctx, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null) {
            // COLLATE NOCASE orders names without regard to letter case, so "abc" and "ABC" sort
            // together.
            String searchQuery = "SELECT * FROM mfg order by NAME  COLLATE NOCASE ";
            Cursor cursor = db.rawQuery(searchQuery, null);
            // moveToFirst returns false for an empty table, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the result does not depend on the column
                    // order returned by SELECT *.
                    BrowseItem item = new BrowseItem(cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("NAME")),
                            cursor.getString(cursor.getColumnIndex("DESC")),
                            cursor.getString(cursor.getColumnIndex("URL")));
                    v.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
            helper.close();
            db.close();
        }
    }

    public static void loadFiltered(Context ctx, ArrayList<BrowseItem> v, String filter) {
        // Like loadAll, this clears the list first, so the result holds only matching rows.
        v.clear();
        SQLiteOpenHelper helper = new DatabaseOpenHelper(ctx, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null) {
            // filter is inserted as written to form the WHERE condition, so it must be a complete
            // SQL expression over the mfg columns.
            String searchQuery = "SELECT * FROM mfg where " + filter + " order by NAME  COLLATE NOCASE ";
            Cursor cursor = db.rawQuery(searchQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    BrowseItem item = new BrowseItem(cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("NAME")),
                            cursor.getString(cursor.getColumnIndex("DESC")),
                            cursor.getString(cursor.getColumnIndex("URL")));
                    v.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
            helper.close();
            db.close();
        }
    }

    public static void updateManufacturer(Context ctx, BrowseItem item) {
        SQLiteOpenHelper helper = new DatabaseOpenHelper(ctx, "semi_mfg.sqlite", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
            ContentValues row = new ContentValues();
            row.put("NAME", item.getName());
            row.put("DESC", item.getDesc());
            row.put("URL", item.getUrl());
            // Only the row whose id equals item.id changes, and no row changes if none matches.
            // SQLite column names are case-insensitive, so "ID" matches the id column.
            db.update("mfg", row, "ID=" + item.id, null);

            helper.close();
            db.close();
        }
    }
}
