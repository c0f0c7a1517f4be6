/*
 * Adapts a list of complex roots to list rows, each labelled r1, r2 and so on, with the root shown
 * to 3 decimals. The adapter keeps the caller's list itself, so rows show later changes to it once
 * the list view refreshes. getView recycles rows through a ViewHolder stored in each row's tag.
 */
package app.roots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;
import java.util.Locale;

public class RootListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    ArrayList<Complex> items;

    static class ViewHolder
    {
        TextView nameView;
        TextView coefficientView;
    }

    public RootListAdapter(Context context, ArrayList<Complex> data)
    {
        inflater = LayoutInflater.from(context);
        items = data;
    }

    /**
     * sig_figure sets decimal places, not significant figures. The imaginary sign is printed
     * separately, so (1, -2) with 3 gives 1.000 - 2.000 i, never + -2.000.
     */
    public String formatRoot(Complex r, int sig_figure)
    {
        String complexFormat;
        String realFormat;
        realFormat = "%." + sig_figure + "f";

        complexFormat = "%." + sig_figure + "f %s %." + sig_figure + "f i" ;
        // Imaginary parts smaller than 0.00001 in size count as real, so (1, 0.000001) prints as
        // 1.000.
        if (Math.abs(r.getImaginary())< 0.00001)
        {
            return String.format(Locale.getDefault(),realFormat,r.getReal());
        }
        else
        {
            // complex roots
            return String.format(Locale.getDefault(),complexFormat,
                    r.getReal(), r.getImaginary()>=0?"+":"-",
                    r.getImaginary()>=0?r.getImaginary():-r.getImaginary()
                    );
        }
    }

    @Override

    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflated with no parent, so the view is returned unattached and the list view adds
            // it itself.
            convertView = inflater.inflate(R.layout.listadapter_root_expansion, null);

            // Creates a ViewHolder and store references to the two children views
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.coefficientView = convertView.findViewById(R.id.tv_coe);

            convertView.setTag(holder);
        }
        else
        {
            // Get the ViewHolder back to get fast access of the TextViews
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data(pos) with the ViewHolder
        Complex root = items.get(position);
        // Labels are 1-based: position 0 shows r1.
        holder.nameView.setText("r" + (position+1));
        holder.coefficientView.setText(formatRoot(root,3));

        return convertView;
    }

    @Override
    public long getItemId(int pos)
    {
        // The position doubles as the id.
        return pos;
    }

}
