/*
 * Shows a list of complex roots as rows labelled r1, r2 and so on, each with its value formatted
 * to 3 decimal places. Row views are inflated once and reused through a holder kept in the view's
 * tag; the list is held by reference, not copied.
 */
package rootlist;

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

public class RootListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<Complex> roots;


    public RootListAdapter(Context context, ArrayList<Complex> roots) {
        inflater = LayoutInflater.from(context);
        this.roots = roots;

    }
    public String formatRoot(Complex c, int digit)
    {
        String s1 = "%." + digit + "f";
        String s2 = "%." + digit + "f %s %." + digit + "f i";
        double thres = 0.00001;
        // Imaginary parts below 0.00001 in magnitude print as a plain real number; otherwise the
        // sign is written separately from the magnitude, so 1.5 - 2i with digit 3 gives "1.500 -
        // 2.000 i", with the decimal separator following the default locale.
        if (Math.abs(c.getImaginary()) < thres)
        {
            return String.format(Locale.getDefault(), s1, c.getReal());
        }
        else
        {

            return String.format(Locale.getDefault(), s2, c.getReal(), (c.getImaginary() >= 0) ? "+" : "-", (c.getImaginary()>=0 ) ? c.getImaginary():-c.getImaginary() );
        }
    }
    @Override
    public int getCount() {
        return roots.size();
    }

    @Override
    public Object getItem(int position) {
        // No range check: an out-of-range position throws from ArrayList.get.
        return roots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RootViewHolder holder;

        if (convertView == null) {
            // inflate listadapter_root_expansion.xml
            convertView = inflater.inflate(R.layout.listadapter_root_expansion, null);
            holder = new RootViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.coefficientView = (TextView) convertView.findViewById(R.id.tv_coe);
            convertView.setTag(holder);
        } else {
            holder = (RootViewHolder) convertView.getTag();
        }

        Complex root = roots.get(position);
        // Labels are 1-based, so position 0 shows r1.
        holder.nameView.setText("r" + (position+1));
        holder.coefficientView.setText(formatRoot(root,3));
        return convertView;
    }

    static class RootViewHolder {
        TextView nameView;
        TextView coefficientView;
    }
}
