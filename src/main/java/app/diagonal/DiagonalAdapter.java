/*
 * Supplies a list view with rows built from a list of DiagonalItem objects. getCount and getItem
 * read the list given to the constructor. getView inflates a row layout only when no recycled view
 * is offered and caches its child views in a ViewHolder stored as the view's tag. It then fills
 * the title and icon and shows or hides five badge views from the item's boolean flags.
 */
package app.diagonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class DiagonalAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, not a copy, so the caller's later changes to it show
     * up on the next getCount or getView.
     */
    ArrayList<DiagonalItem> items;
    private LayoutInflater inflater;     //由系統服務或其他類別的getLayoutInflater 取得Inflater 物件

    public DiagonalAdapter(Context context, ArrayList<DiagonalItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no row to recycle, so a new row is inflated and
        // its child views are looked up once; recycled rows reuse the cached holder instead.
        if (convertView == null) {
            // Inflating with a null parent gives a detached view that the list attaches itself.
            convertView = inflater.inflate(R.layout.listadapter_diagonal_main, null);        //由listadapter_diagonal_main.xml 取得resource
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.preview = (TextView) convertView.findViewById(R.id.tv_preview);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newTag = (TextView) convertView.findViewById(R.id.tv_new);
            holder.update = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.ultra = (TextView) convertView.findViewById(R.id.tv_ultra);
            // Storing the holder as the tag is what lets the else branch below recover the cached
            // child views without calling findViewById again.
            convertView.setTag(holder);             //tag , viewholder
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        DiagonalItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // Each flag sets visibility in both branches because a recycled row keeps whatever
        // visibility its previous item left behind.
        if (item.preview) holder.preview.setVisibility(View.VISIBLE);
        else holder.preview.setVisibility(View.GONE);
        if (item.pro) holder.pro.setVisibility(View.VISIBLE);
        else holder.pro.setVisibility(View.GONE);
        if (item.ultra) holder.ultra.setVisibility(View.VISIBLE);
        else holder.ultra.setVisibility(View.GONE);
        if (item.newFlag) holder.newTag.setVisibility(View.VISIBLE);
        else holder.newTag.setVisibility(View.GONE);
        if (item.updateFlag) holder.update.setVisibility(View.VISIBLE);
        else holder.update.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView preview;
        TextView pro;
        TextView newTag;
        ImageView update;
        TextView ultra;
    }

}
