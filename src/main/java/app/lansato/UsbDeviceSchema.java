/*
 * Creates the device table in the usb_s.db database if it is missing, with an autoincrement id and
 * four columns. The column names are public static fields so queries elsewhere can share them. The
 * helper is opened, runs one statement and is closed within the single call.
 */
package app.lansato;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public class UsbDeviceSchema {
    public static String vendorTableIdColumn = "VENDOR_TABLE_ID";
    public static String vendorIdColumn = "VENDOR_ID";
    public static String deviceIdColumn = "DEVICE_ID";
    public static String deviceNameColumn = "DEVICE_NAME";

    public static void createTable(Context c)
    {
        DatabaseOpenHelper helper;
        SQLiteDatabase mydb;
        // UsbVendorSchema opens the same file at the same version, so the vendor and device tables
        // share one database.
        helper = new DatabaseOpenHelper(c, "usb_s.db", null, 1);
        mydb = helper.getWritableDatabase();


        String query;
        if (mydb!=null)
        {
            //******************* create device table *****************
            query = "CREATE TABLE IF NOT EXISTS device(id INTEGER PRIMARY KEY AUTOINCREMENT, "  //index 0
                    + vendorTableIdColumn + " INTEGER, "  //index 1
                    + vendorIdColumn + " TEXT, "  //index 2
                    + deviceIdColumn + " TEXT, "  //index 3
                    + deviceNameColumn + " TEXT" //index 4
                    + ")";
            // IF NOT EXISTS makes a repeat call do nothing and leaves an existing table's columns
            // as they are.
            helper.execute(mydb,query);
            helper.close();
            mydb.close();
        }

    }
}
