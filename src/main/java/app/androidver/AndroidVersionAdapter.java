/*
 * Feeds a list view from a list of AndroidVersion. The row count and the items come straight from
 * the list passed in, and getView fills one inflated row layout per item with its name, version
 * and API text. Rows are recycled through a view holder stored as the view's tag, so the three
 * TextView lookups happen only when a row is first inflated.
 */
package app.androidver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class AndroidVersionAdapter extends BaseAdapter {
    /**
     * The list is held, not copied, so later changes to it show up once the list view refreshes.
     */
    ArrayList<AndroidVersion> versions;
    private LayoutInflater inflater;

    static class VersionViewHolder {
        TextView nameView;
        TextView versionView;
        TextView apiView;
    }

    public AndroidVersionAdapter(Context c, ArrayList<AndroidVersion> v) {
        inflater = LayoutInflater.from(c);
        versions = v;
    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index, negative or too large, gives null rather than an exception.
        if ((i < 0) | (i >= versions.size())) {
            return null;
        } else {
            return versions.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        VersionViewHolder holder;
        // A null convertView means no row is available to reuse, so a new row is inflated and its
        // three TextViews are looked up once and kept in the holder.
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_android_ver, null);
            holder = new VersionViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.versionView = (TextView) v.findViewById(R.id.tv_ver);
            holder.apiView = (TextView) v.findViewById(R.id.tv_api);

            v.setTag(holder);
        } else {
            // Every reused row was created by the branch above, so its tag is always a
            // VersionViewHolder.
            holder = (VersionViewHolder) v.getTag();
        }

        // Unlike getItem, this has no range check, so position must be valid.
        AndroidVersion version = versions.get(position);
        holder.nameView.setText(version.versionName);
        holder.versionView.setText(version.versionNumber);
        holder.apiView.setText(version.apiLevels);
        return v;
    }
}
