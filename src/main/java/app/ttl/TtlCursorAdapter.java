/*
 * Lists TTLData rows from a database cursor, showing part number, description and a PDF icon only
 * when the row has a datasheet URL. It keeps its own cursor reference, which getCount and getView
 * read, and getView builds and binds each row itself instead of going through newView and
 * bindView. setCursor swaps only that reference.
 */
package app.ttl;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_resource.ttlcmos.TTLData;
import com.norritec.eecalculatorpro.R;

import app.database.TtlDatabaseManager;

public class TtlCursorAdapter extends CursorAdapter {
    Context context;
    private Cursor cursor;
    private LayoutInflater inflater;

    static class ViewHolder {
        TextView tv_partnumber;
        ImageView iv_pdf;
        TextView tv_desc;
    }

    public TtlCursorAdapter(Context context, Cursor mCursor, boolean autoRequery) {
        super(context, mCursor, autoRequery);
        this.context = context;
        this.cursor = mCursor;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The cursor is not passed to the base class, so the base adapter keeps the one given to the
     * constructor.
     */
    public void setCursor(Cursor mCursor) {
        this.cursor = mCursor;
    }

    @Override
    public int getCount() {
        if (cursor == null) return 0;
        return cursor.getCount();
    }

    /**
     * Returns the position itself, boxed, rather than row data; getItemId likewise uses the
     * position as the id.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent and tagged with a ViewHolder, so recycled rows skip the
            // findViewById lookups.
            convertView = inflater.inflate(R.layout.listadapter_ttl, null);
            holder = new ViewHolder();
            holder.tv_partnumber = (TextView) convertView.findViewById(R.id.tv_partnum);
            holder.iv_pdf = (ImageView) convertView.findViewById(R.id.iv_pdf);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // With no cursor the row is returned unbound, though getCount then reports zero rows.
        if (cursor == null) return convertView;
        cursor.moveToPosition(position);
        // moveToPosition runs first, so toTtlData is handed the cursor on this row.
        TTLData ttl = TtlDatabaseManager.toTtlData(context, cursor);

        if (ttl.datasheetUrl.length() == 0) {
            holder.iv_pdf.setVisibility(View.GONE);
        } else {
            holder.iv_pdf.setVisibility(View.VISIBLE);
            holder.iv_pdf.setImageResource(R.drawable.icon_pdf);
        }
        holder.tv_partnumber.setText(ttl.partNumber);
        holder.tv_desc.setText(ttl.description);

        return convertView;
    }

    /**
     * getView here inflates and binds rows itself, so it does not call this method or bindView.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

}
