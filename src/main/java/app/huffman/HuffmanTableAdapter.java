/*
 * Feeds a list view with one row per HcData entry, showing a row number, the character and its
 * frequency. The adapter keeps the list it is given rather than a copy. Rows are recycled through
 * a ViewHolder stored in each view's tag, so the three TextViews are looked up only once per
 * inflated row.
 */
package app.huffman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_huffman.byTable.HcData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class HuffmanTableAdapter extends BaseAdapter {
    ArrayList<HcData> items;
    private LayoutInflater inflater;


    static class ViewHolder {
        TextView numView;
        TextView charView;
        TextView freqView;
    }

    public HuffmanTableAdapter(Context context, ArrayList<HcData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Treats only codes 33 to 126 as printable, so getView shows a space (32), a newline (10) or
     * DEL (127) as text such as "ASCII 32".
     */
    public boolean isPrintable(Character ch) {
        char c = ch;
        return (c > 32 && c < 127);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_huffman_table, null);
            holder = new ViewHolder();
            holder.numView = view.findViewById(R.id.tv_num);
            holder.charView = view.findViewById(R.id.tv_char);
            holder.freqView = view.findViewById(R.id.tv_freq);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HcData data = items.get(i);

        // Row numbers start at 1 while list positions start at 0, so position 0 shows "1".
        holder.numView.setText((i + 1) + "");
        if (isPrintable(data.character)) {
            holder.charView.setText(String.valueOf(data.character));
        } else {
            holder.charView.setText("ASCII " + (int) data.character.charValue());
        }

        holder.freqView.setText(data.frequency + "");

        return view;
    }
}
