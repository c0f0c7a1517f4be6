/*
 * Creates the vendor table in pci_s.db if it is missing, with an autoincrement id, text vendor id
 * and name columns, and an integer active column. The column names are exposed as static fields.
 * It uses the same database file and helper version as PciDeviceSchema.
 */
package app.lansato;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public class PciVendorSchema {
    public static String vendorIdColumn = "VENDOR_ID";
    public static String vendorNameColumn = "VENDOR_NAME";
    public static String activeColumn = "ACTIVE";

    public static void createTable(Context c)
    {
        DatabaseOpenHelper helper;
        SQLiteDatabase mydb;
        helper = new DatabaseOpenHelper(c, "pci_s.db", null, 1);
        mydb = helper.getWritableDatabase();


        String query;
        // If no writable database is returned, the method ends before building the query.
        if (mydb==null)  return;

        //******************* create vendor table *****************
        query = "CREATE TABLE IF NOT EXISTS vendor(id INTEGER PRIMARY KEY AUTOINCREMENT, "  //index 0
                + vendorIdColumn + " TEXT, "  //index 1
                + vendorNameColumn + " TEXT, "  //index 2
                + activeColumn + " INTEGER" //index 3
                + ")";
        helper.execute(mydb,query);
        helper.close();
        mydb.close();
    }
}
