/*
 * Adapts a list of FormulaItem to list rows that show an optional section header, an
 * HTML-formatted title, and PRO and NEW badges. getView inflates a row once and caches its views
 * in a holder on the view's tag. On every call it resets each part's visibility from the item,
 * because a reused row still carries the state of whichever item it showed before.
 */
package app.formula2;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.formula.FormulaItem;

import java.util.ArrayList;

public class FormulaListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with its argument, which is held rather than
     * copied.
     */
    ArrayList<FormulaItem> items = new ArrayList<FormulaItem>();
    private LayoutInflater inflater;

    static class FormulaViewHolder {
        LinearLayout sectionLayout;
        TextView sectionName;
        TextView titleView;
        TextView proBadge;
        TextView newBadge;
    }

    public FormulaListAdapter(Context c, ArrayList<FormulaItem> i) {
        context = c;
        inflater = LayoutInflater.from(c);
        items = i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check here: an invalid index throws from ArrayList.get.
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        FormulaViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_math_formula, null);
            holder = new FormulaViewHolder();
            holder.sectionLayout = (LinearLayout) v.findViewById(R.id.ll_section);
            holder.sectionName = (TextView) v.findViewById(R.id.tv_sectionname);
            holder.titleView = (TextView) v.findViewById(R.id.tv_title);
            holder.proBadge = (TextView) v.findViewById(R.id.tv_pro);
            holder.newBadge = (TextView) v.findViewById(R.id.tv_new);
            v.setTag(holder);
        } else {
            holder = (FormulaViewHolder) v.getTag();
        }

        FormulaItem item = items.get(position);

        // Both branches set visibility. Without the GONE branch, a recycled row that once showed a
        // header would keep it for an item that has none.
        if (item.hasSection) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setText(item.sectionName);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form. Both turn the title's HTML markup into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.titleView.setText(Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT));
        else holder.titleView.setText(Html.fromHtml(item.title));
        holder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        int type = item.type;
        // Only TYPE_PRO shows the badge. TYPE_NORMAL and any other type value hide it, so a new
        // type would show no badge unless it is handled here.
        if (type == FormulaItem.TYPE_NORMAL) {
            holder.proBadge.setVisibility(View.GONE);
        } else if (type == FormulaItem.TYPE_PRO) {
            holder.proBadge.setVisibility(View.VISIBLE);
            // The text is set on every bind, with one space on each side of the label.
            holder.proBadge.setText(" PRO ");
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        // As with the section header, both branches are needed so that a recycled row does not
        // keep a NEW badge from a previous item.
        if (item.newBadge) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        return v;
    }
}
