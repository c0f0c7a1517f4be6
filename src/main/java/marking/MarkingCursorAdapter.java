/*
 * Turns the rows of a marking query cursor into three-line list rows. getView moves the cursor to
 * the row, MarkingCursorUtil.readMarkData copies its columns into an SmdMarkData, and the text
 * views show them. The cursor is shared state that setCursor replaces without closing the old one.
 */
package marking;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_resource.marking_brow.SmdMarkData;
import com.norritec.eecalculatorpro.R;

/**
 * Lists the rows of a marking query: marking and device, then maker, package and pins, then the
 * parameters. setCursor swaps the cursor; the caller notifies the list.
 */
public class MarkingCursorAdapter extends BaseAdapter {
    Context context;
    Cursor cursor;
    LayoutInflater inflater;

    public MarkingCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        this.context = context;
        this.cursor = cursor;
        inflater = LayoutInflater.from(context);
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // A null cursor reads as an empty list, so the adapter works before any cursor is set.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_marking, null);
        }
        // readMarkData reads whatever row the cursor is on, so this move must come first. getView
        // is reached only with a non-null cursor, because getCount is 0 otherwise.
        cursor.moveToPosition(position);
        SmdMarkData d = MarkingCursorUtil.readMarkData(context, cursor);
        ((TextView) v.findViewById(R.id.tv_marking)).setText(d.marking + "  " + d.device);
        ((TextView) v.findViewById(R.id.tv_mfg)).setText(d.getManufacturerName() + "  " + d.type + "  " + d.note);
        ((TextView) v.findViewById(R.id.tv_desc)).setText(d.parameters);
        return v;
    }
}
