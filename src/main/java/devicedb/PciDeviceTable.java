/*
 * Creates the device table in pci.db if it is missing. The table has an autoincrement id, an
 * integer VENDOR_TABLE_ID and the text columns VENDOR_ID, DEVICE_ID and DEVICE_NAME.
 */
package devicedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public class PciDeviceTable {
    public static String vendorTableIdColumn = "VENDOR_TABLE_ID";
    public static String vendorIdColumn = "VENDOR_ID";
    public static String deviceIdColumn = "DEVICE_ID";
    public static String deviceNameColumn = "DEVICE_NAME";

    public static void createTable(Context context) {
        final DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "pci.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        // If the helper returns no database, nothing is created.
        if (db != null) {
            // IF NOT EXISTS makes repeated calls a no-op, and it keeps an existing table as it is
            // even if its columns differ from these.
            String sql = "CREATE TABLE IF NOT EXISTS device(";
            sql += "id INTEGER PRIMARY KEY AUTOINCREMENT";
            sql += ", " + vendorTableIdColumn + " INTEGER";
            sql += ", " + vendorIdColumn + " TEXT";
            sql += ", " + deviceIdColumn + " TEXT";
            sql += ", " + deviceNameColumn + " TEXT";
            sql += ")";
            helper.execute(db, sql);
            helper.close();
            db.close();
        }

    }

}
