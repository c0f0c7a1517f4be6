/*
 * Creates the device table in usb.db and reads its rows back as DeviceRecord objects. queryDevices
 * builds a SELECT over that table from clause fragments supplied by the caller, and each fragment
 * must carry its own keyword. Both methods open their own helper and close it before returning.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import app.database.DatabaseOpenHelper;

public class UsbDeviceTable {
    /**
     * The cursor looks a column up by its exact name, so this is "id" as the column created below.
     */
    public static String idColumn = "id";
    public static String vendorTableIdColumn = "VENDOR_TABLE_ID";
    public static String vendorIdColumn = "VENDOR_ID";
    public static String deviceIdColumn = "DEVICE_ID";
    public static String deviceNameColumn = "DEVICE_NAME";
    /**
     * Uses the same column layout as the PCI device table, but in usb.db. IF NOT EXISTS leaves an
     * existing table as it is.
     */
    public static void createTable(Context context) {
        final DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "usb.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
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

    /**
     * All four parts must be non-null; pass "" to leave a part out. A null order throws, and any
     * other null would be appended as the text null.
     */
    public static ArrayList<DeviceRecord> queryDevices(Context context, String where, String order, String group, String limit)
    {
        ArrayList<DeviceRecord> rec = new ArrayList<>();
        final DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "usb.db", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null)
        {
            // An empty order falls back to " order by id", so rows come back in id order.
            if (order.length()==0)
            {
                order = String.format(Locale.getDefault(), " order by " + idColumn);
            }

            // With where " where DEVICE_ID='001F'" and the other parts empty, the query is SELECT
            // * FROM device, the where text, then order by id. SQLite ignores the extra spaces.
            String query = "SELECT * FROM device";
            query += " "+ where;
            query +=  "  " + group;
            query += "  " + order;
            query +=  "  " + limit;
            query += " ";

            try {
                Cursor c = db.rawQuery(query, null);
                if (c.moveToFirst()) {
                    do {
                        DeviceRecord p = new DeviceRecord();
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter. The vendor field is left as a default VendorRecord.
                        p.id = c.getLong(c.getColumnIndex(UsbDeviceTable.idColumn));
                        p.vendorTableId = c.getLong(c.getColumnIndex(UsbDeviceTable.vendorTableIdColumn));
                        p.vendorId = c.getString(c.getColumnIndex(UsbDeviceTable.vendorIdColumn));
                        p.deviceId = c.getString(c.getColumnIndex(UsbDeviceTable.deviceIdColumn));
                        p.deviceName = c.getString(c.getColumnIndex(UsbDeviceTable.deviceNameColumn));

                        rec.add(p);
                    } while (c.moveToNext());
                }
                c.close();
            }catch (Exception e)
            {
                // On a query or read error, the message is logged under EECAL and the rows read so
                // far are returned.
                Log.i("EECAL", e.getMessage());
            }
            helper.close();
            db.close();
        }
        return rec;
    }


}
