/*
 * Maps the cursor row at a given position into a DeviceRecord. Columns 0 to 3 become vendor fields
 * and columns 4 to 6 become device fields, so the query behind the cursor must select them in that
 * order.
 */
package app.lansato;

import android.content.Context;
import android.database.Cursor;

import devicedb.DeviceRecord;

public class RecordReader {
    public static DeviceRecord readRecord(Context c,Cursor cursor,int position)
    {
        Cursor mycursor;

        if (cursor==null)
        {
            return null;
        }
        mycursor=cursor;
        // Moves the caller's cursor, which stays on this position after the call.
        mycursor.moveToPosition(position);

        DeviceRecord d;
        d = new DeviceRecord();

        d.vendor.id = mycursor.getLong(0);
        d.vendor.vendorId = mycursor.getString(1);
        d.vendor.vendorName = mycursor.getString(2);
        d.vendor.active = mycursor.getInt(3);

        d.id = mycursor.getLong(4);
        d.deviceId = mycursor.getString(5);
        d.deviceName = mycursor.getString(6);
        return d;
    }
}
