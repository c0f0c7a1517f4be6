/*
 * Creates the vendor table in pci.db if it is missing, with an autoincrement id, the text columns
 * VENDOR_ID and VENDOR_NAME, and an integer ACTIVE column.
 */
package devicedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public class PciVendorTable {
    public static String vendorIdColumn = "VENDOR_ID";
    public static String vendorNameColumn = "VENDOR_NAME";
    public static String activeColumn = "ACTIVE";

    public static void createTable(Context context) {
        final DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "pci.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
            String sql = "CREATE TABLE IF NOT EXISTS vendor(";
            sql += "id INTEGER PRIMARY KEY AUTOINCREMENT";
            sql += ", " + vendorIdColumn + " TEXT";
            sql += ", " + vendorNameColumn + " TEXT";
            sql += ", " + activeColumn + " INTEGER";
            sql += ")";
            // The helper and the database are closed after the statement runs, so each call opens
            // pci.db afresh.
            helper.execute(db, sql);
            helper.close();
            db.close();
        }

    }

}
