/*
 * Feeds a list view with one row per cursor record, showing a 1-based number, the vendor id and
 * name, and the device id and name, using the USB row layout. The adapter keeps its own cursor
 * field, and getCount and getView read that field rather than the superclass's cursor. getView
 * reuses row views through a holder kept in each view's tag. Each row is mapped with
 * DeviceRowMapper, so the cursor must use that mapper's column order.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

public class UsbCursorAdapter extends CursorAdapter {
    Context context;

    static class UsbViewHolder {
        TextView num;
        TextView vendorId;
        TextView vendorName;
        TextView deviceId;
        TextView deviceName;
    }

    private LayoutInflater inflater;
    private Cursor c;

    public UsbCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context=context;
        this.c = c;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces only this class's cursor field, which getCount and getView use from their next
     * call. Closing the old cursor is left to the caller.
     */
    public void setCursor(Cursor new_cursor)
    {
        c=new_cursor;
    }

    @Override
    public int getCount() {
        // A null cursor gives an empty list.
        if (c == null) return 0;
        return c.getCount();
    }

    // the item is its position
    @Override
    public Object getItem(int position) {
        return position;
    }

    // the item id is its position
    @Override
    public long getItemId(int position) {
        return position;
    }

    // return the view components of an entry row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        UsbViewHolder holder;

        // if this is initial loading of list , then make a new view.
        // but if it is already loaded, use old one and just update the content.
        if (v == null) {
            v = inflater.inflate(R.layout.cursoradapter_usb_id, null);

            holder = new UsbViewHolder();
            holder.num = (TextView) (v.findViewById(R.id.tv_num));
            holder.vendorId = (TextView) (v.findViewById(R.id.tv_vendor_id));
            holder.vendorName = (TextView) (v.findViewById(R.id.tv_vendor_name));
            holder.deviceId = (TextView) (v.findViewById(R.id.tv_device_id));
            holder.deviceName = (TextView) (v.findViewById(R.id.tv_device_name));
            // Storing the holder in the tag lets a recycled view skip the five findViewById
            // lookups.
            v.setTag(holder);
        } else {
            holder = (UsbViewHolder) v.getTag();
        }

        // With no cursor, the row view is returned without any text filled in.
        if (this.c==null)
            return v;

        DeviceRecord rec = DeviceRowMapper.readRecord(context, c, position);
        // Positions start at 0, so position 4 is shown as "#5".
        holder.num.setText("#" + (position + 1));
        holder.vendorId.setText(rec.vendor.vendorId);
        holder.vendorName.setText( rec.vendor.vendorName);
        holder.deviceId.setText(rec.deviceId);
        holder.deviceName.setText(rec.deviceName);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }


}
