/*
 * Supplies IosVersion records to a list widget, one row per record in list order. getView inflates
 * listadapter_ios_ver only when no recycled row is offered. It then caches the row's three
 * TextViews in a ViewHolder stored as the row's tag and fills them from the record's name, date
 * and build numbers.
 */
package iosversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class IosVersionAdapter extends BaseAdapter {

    ArrayList<IosVersion> versions;
    private LayoutInflater inflater;

    public IosVersionAdapter(Context context, ArrayList<IosVersion> data) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so each count and row reads the caller's
        // current list.
        versions = data;
    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public Object getItem(int position) {
        int num = versions.size();

        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= num) //out of index exception
            return null;
        return versions.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;

        ViewHolder holder;
        // A null view means nothing can be recycled; otherwise the cached holder avoids repeated
        // findViewById lookups.
        if (row == null) {
            row = inflater.inflate(R.layout.listadapter_ios_ver, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) row.findViewById(R.id.tv_name);
            holder.dateView = (TextView) row.findViewById(R.id.tv_rel_date);
            holder.versionView = (TextView) row.findViewById(R.id.tv_ver);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Unlike getItem, this does no range check, so the position must lie below getCount.
        IosVersion iOSVer = versions.get(position);
        holder.nameView.setText(iOSVer.name);
        holder.dateView.setText(iOSVer.releaseDate);
        holder.versionView.setText(iOSVer.buildNumber);

        return row;
    }

    static class ViewHolder {
        TextView nameView, dateView, versionView;
    }
}
