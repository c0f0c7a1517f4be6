/*
 * Feeds a list of MenuItem2 entries to a list widget, one row per entry, from a single row layout
 * whose child views are cached in a holder kept in the row's tag. A row can begin with a section
 * header, shows the entry's title parsed as HTML, and toggles the PRO, new, Python and notebook
 * labels from the entry's fields. Because rows are recycled, getView sets every header and label
 * visibility on each call.
 */
package menu;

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

public class MenuAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's own list.
     */
    ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
    Context context;
    private LayoutInflater inflater;

    static class ViewHolder
    {
        LinearLayout sectionLayout;
        TextView sectionName;
        TextView titleView;
        TextView proLabel;
        TextView newLabel;
        TextView pyLabel;
        TextView ipynbLabel;
    }


    public MenuAdapter(Context context, ArrayList<MenuItem2> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check here: an index outside the list throws from ArrayList.get.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and look up the children only for a new row; a recycled row brings its holder in
        // its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_res_ml, null);

            holder = new ViewHolder();
            holder.sectionLayout = view.findViewById(R.id.ll_section);
            holder.sectionName = view.findViewById(R.id.tv_sectionname);
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.proLabel = view.findViewById(R.id.tv_pro);
            holder.newLabel = view.findViewById(R.id.tv_new);
            holder.pyLabel = view.findViewById(R.id.tv_py);
            holder.ipynbLabel = view.findViewById(R.id.tv_ipynb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MenuItem2 item = items.get(i);
        // Only an item that starts a section shows the header block above its title; hiding it
        // otherwise clears a header that a recycled row may still carry.
        if (item.bSection)
        {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setText(item.strSectionName);
        }
        else
        {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        // API 24 and later use the overload with mode flags, older versions only have the
        // one-argument form; either way the title is read as HTML, so tags such as bold are
        // rendered and entities decoded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.titleView.setText( Html.fromHtml( item.strTitle, Html.FROM_HTML_MODE_COMPACT ) );
        } else
        {
            holder.titleView.setText( Html.fromHtml(item.strTitle));
        }
        holder.titleView.setGravity( Gravity.CENTER_VERTICAL );

        // Only an available value equal to FormulaItem.TYPE_PRO shows the PRO label; TYPE_NORMAL
        // and every other value hide it.
        if (item.available == FormulaItem.TYPE_NORMAL ) {
            holder.proLabel.setVisibility(View.GONE);
        }
        else if (item.available == FormulaItem.TYPE_PRO) {
            holder.proLabel.setVisibility(View.VISIBLE);
            holder.proLabel.setText(" PRO ");
        }
        else {
            holder.proLabel.setVisibility(View.GONE);
        }

        // The new, Python and notebook labels each follow one boolean and are set both ways for
        // the same recycling reason.
        if (item.bNew)
        {
            holder.newLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.newLabel.setVisibility(View.GONE);
        }

        if (item.bPython)
        {
            holder.pyLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.pyLabel.setVisibility(View.GONE);
        }

        if (item.bIpynb)
        {
            holder.ipynbLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ipynbLabel.setVisibility(View.GONE);
        }
        return view;
    }


}
