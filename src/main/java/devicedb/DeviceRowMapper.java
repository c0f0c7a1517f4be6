/*
 * Copies the cursor row at a given position into a DeviceRecord by column index. Columns 0–3 fill
 * the vendor (id, vendorId, vendorName, active) and columns 4–6 fill the device (id, deviceId,
 * deviceName), so the query must select them in that order. A null cursor gives null.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;

public class DeviceRowMapper {
    public static DeviceRecord readRecord(Context ctx, Cursor c, int position)
    {
        if (c==null) return null;

        c.moveToPosition(position);
        DeviceRecord rec = new DeviceRecord();

        rec.vendor.id =  c.getLong(0);
        rec.vendor.vendorId = c.getString(1);
        rec.vendor.vendorName = c.getString(2);
        rec.vendor.active = c.getInt(3);

        rec.id = c.getLong(4);
        rec.deviceId = c.getString(5);
        rec.deviceName = c.getString(6);
        return rec;
    }
}
