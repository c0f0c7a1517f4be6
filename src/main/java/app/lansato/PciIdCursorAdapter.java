/*
 * Shows one row per cursor record with a #-number, vendor id, vendor name, device id and device
 * name. The adapter overrides getCount and getView directly, while newView returns null and
 * bindView is empty. Each row is read through RecordReader.readRecord, which moves the cursor to
 * the row's position and maps columns 0 to 6 into a DeviceRecord. The adapter keeps its own cursor
 * reference, and setCursor replaces only that reference.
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

public class PciIdCursorAdapter  extends CursorAdapter {
    private LayoutInflater inflater;
    /**
     * The cursor that getCount and getView read. Null means an empty list.
     */
    private Cursor cursor;

    Context context;

    public PciIdCursorAdapter(Context c, Cursor myc, boolean autoRequery) {
        super(c, myc, autoRequery);

        context = c;
        cursor = myc;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference. It neither closes the old cursor nor notifies the list of the
     * change.
     */
    public void setCursor(Cursor c)
    {
        cursor = c;
    }

    @Override
    public int getCount() {
        // A null cursor gives zero rows.
        if (cursor==null) return 0;
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a record.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView numberView;
        TextView vendorIdView;
        TextView vendorNameView;
        TextView deviceIdView;
        TextView deviceNameView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Not reached through getView, which is overridden and never calls the base
        // implementation.
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PciIdCursorAdapter.ViewHolder holder;

        // reuse views
        if (convertView == null) {
            // Inflated with a null parent, so the row's root view gets no layout params from the
            // list.
            convertView = inflater.inflate(R.layout.cursoradapter_pci_id, null);
            // configure view holder
            holder = new PciIdCursorAdapter.ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.vendorIdView = (TextView) convertView.findViewById(R.id.tv_vendor_id);
            holder.vendorNameView = (TextView) convertView.findViewById(R.id.tv_vendor_name);
            holder.deviceIdView = (TextView) convertView.findViewById(R.id.tv_device_id);
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            convertView.setTag(holder);
        } else {
            holder = (PciIdCursorAdapter.ViewHolder) convertView.getTag();
        }

        // If the cursor is null here, the row is returned without being filled.
        if (cursor==null) return convertView;

        // Moves the shared cursor to this position, so afterwards the cursor sits on the last row
        // drawn.
        DeviceRecord d = RecordReader.readRecord(context,cursor,position);
        // Rows are numbered from 1, so position 0 shows #1.
        holder.numberView.setText("#" + (position + 1));
        holder.vendorIdView.setText(d.vendor.vendorId);
        holder.vendorNameView.setText(d.vendor.vendorName);
        holder.deviceIdView.setText(d.deviceId);
        holder.deviceNameView.setText(d.deviceName);

        return convertView;
    }

}
