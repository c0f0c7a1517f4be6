/*
 * Backs a list view of formula entries, where each row shows a title parsed from HTML, an optional
 * section header, a PRO tag for pro entries and a new badge. Rows are recycled: a holder with the
 * looked-up child views is stored as the view's tag, so each inflated row does its lookups once.
 * The list passed to the constructor replaces the default empty list and is read directly on every
 * call, so later changes to that list show up in the adapter.
 */
package app.formula;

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

import java.util.ArrayList;

public class FormulaAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;


    ArrayList<FormulaItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // view holder
    static class FormulaViewHolder {
        LinearLayout sectionLayout;
        TextView sectionNameText;
        TextView titleText;
        TextView proText;
        TextView newText;
    }

    /**
     * The context is kept, and it also builds the inflater that getView uses when it has no
     * recycled row to reuse.
     */
    public FormulaAdapter(Context context, ArrayList<FormulaItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        FormulaViewHolder vh = null;
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_ee_formula, null);
            vh = new FormulaViewHolder();
            vh.sectionLayout = v.findViewById(R.id.ll_section);
            vh.sectionNameText = v.findViewById(R.id.tv_sectionname);
            vh.titleText = v.findViewById(R.id.tv_title);
            vh.proText = v.findViewById(R.id.tv_pro);
            vh.newText = v.findViewById(R.id.tv_new);
            v.setTag(vh);
        } else {
            vh = (FormulaViewHolder) v.getTag();
        }

        FormulaItem ele = items.get(i);

        //section layout
        if (ele.hasSection == true) {
            vh.sectionLayout.setVisibility(View.VISIBLE);
            vh.sectionNameText.setText(ele.sectionName);
        } else {
            vh.sectionLayout.setVisibility(View.GONE);
        }

        // Android N and later use the overload with a mode flag, and older versions fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vh.titleText.setText(Html.fromHtml(ele.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            vh.titleText.setText(Html.fromHtml(ele.title));
        }
        vh.titleText.setGravity(Gravity.CENTER_VERTICAL);


        // Any type value other than TYPE_PRO, including unknown ones, hides the tag, the same as
        // TYPE_NORMAL.
        if (ele.type == FormulaItem.TYPE_NORMAL) {
            vh.proText.setVisibility(View.GONE);
        } else if (ele.type == FormulaItem.TYPE_PRO) {
            vh.proText.setVisibility(View.VISIBLE);
            vh.proText.setText(" PRO ");
        } else {
            vh.proText.setVisibility(View.GONE);
        }



        if (ele.newBadge == true) {
            vh.newText.setVisibility(View.VISIBLE);
        } else {
            vh.newText.setVisibility(View.GONE);
        }



        return v;
    }


}
