/*
 * Copies the six text columns of the cursor's current row, by column name, into a new SmdMarkData.
 * The caller must position the cursor first, and a missing column makes getColumnIndexOrThrow
 * throw IllegalArgumentException.
 */
package marking;

import android.content.Context;
import android.database.Cursor;

import com.norritec.act_resource.marking_brow.SmdMarkData;

/**
 * Reads the current row of the marking summary table.
 */
public class MarkingCursorUtil {
    public static SmdMarkData readMarkData(Context context, Cursor c) {
        SmdMarkData d = new SmdMarkData();
        d.marking = c.getString(c.getColumnIndexOrThrow("MARKING"));
        d.device = c.getString(c.getColumnIndexOrThrow("DEVICE"));
        d.manufacturer = c.getString(c.getColumnIndexOrThrow("MFG"));
        d.note = c.getString(c.getColumnIndexOrThrow("BASE"));
        d.type = c.getString(c.getColumnIndexOrThrow("PACKAGE"));
        d.parameters = c.getString(c.getColumnIndexOrThrow("PARA"));
        return d;
    }
}
