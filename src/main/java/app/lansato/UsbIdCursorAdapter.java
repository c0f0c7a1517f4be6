/*
 * Lists one row per cursor record with a #-number, vendor id, vendor name, device id and device
 * name. Rather than the newView and bindView pair, which return null and do nothing here, it
 * overrides getCount and getView. Each row is read through RecordReader.readRecord, which moves
 * the cursor to the row's position and maps columns 0 to 6. setCursor changes only the adapter's
 * own cursor field.
 */
package app.lansato;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import devicedb.DeviceRecord;

public class UsbIdCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    /**
     * The cursor read by getCount and getView. Null gives an empty list.
     */
    private Cursor cursor;
    Context context;

    public UsbIdCursorAdapter(Context c, Cursor myc, boolean autoRequery) {
        super(c, myc, autoRequery);

        context = c;
        cursor = myc;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces only the reference. It does not close the previous cursor or notify the list.
     */
    public void setCursor(Cursor c)
    {
        cursor = c;
    }

    @Override
    public int getCount() {
        // With a null cursor the list has no rows.
        if (cursor==null) return 0;
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the record at that position.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Unused by getView, which is overridden without calling the base implementation.
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    static class ViewHolder {
        TextView numberView;
        TextView vendorIdView;
        TextView vendorNameView;
        TextView deviceIdView;
        TextView deviceNameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        UsbIdCursorAdapter.ViewHolder holder;

        // reuse views
        if (convertView == null) {
            // A null parent means the list does not supply layout params for the row's root view.
            convertView = inflater.inflate(R.layout.cursoradapter_usb_id, null);
            // configure view holder
            holder = new UsbIdCursorAdapter.ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.vendorIdView = (TextView) convertView.findViewById(R.id.tv_vendor_id);
            holder.vendorNameView = (TextView) convertView.findViewById(R.id.tv_vendor_name);
            holder.deviceIdView = (TextView) convertView.findViewById(R.id.tv_device_id);
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            // Storing the holder on the view lets a reused row skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (UsbIdCursorAdapter.ViewHolder) convertView.getTag();
        }

        // If getView runs while the cursor is null, the row comes back unfilled.
        if (cursor==null) return convertView;

        // Repositions the shared cursor, which is left on the last row drawn.
        DeviceRecord d = RecordReader.readRecord(context,cursor,position);
        // Numbering starts at 1, so position 0 shows #1.
        holder.numberView.setText("#" + (position + 1));
        holder.vendorIdView.setText(d.vendor.vendorId);
        holder.vendorNameView.setText(d.vendor.vendorName);
        holder.deviceIdView.setText(d.deviceId);
        holder.deviceNameView.setText(d.deviceName);

        return convertView;
    }
}
