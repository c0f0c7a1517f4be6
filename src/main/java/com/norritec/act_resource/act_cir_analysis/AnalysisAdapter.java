/*
 * Feeds the analysis list to a ListView, one row per AnalysisData, caching each row's views in a
 * holder so recycled rows skip findViewById. A row shows its 1-based number, the title, and tags
 * for whichever of spreadsheet, Python and Octave the item reports. A preview tag appears only for
 * pro-only items when the licence is neither pro nor trial. The adapter reads the list reference
 * it was given, so later changes show once it is notified.
 */
package com.norritec.act_resource.act_cir_analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.LicenseCheck;

import java.util.ArrayList;

public class AnalysisAdapter extends BaseAdapter {
    Context context;
    Myapp myApp;
    ArrayList<AnalysisData> items = new ArrayList<AnalysisData>();
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference, replacing the empty list from the field initialiser.
     */
    public AnalysisAdapter(Myapp app, Context context, ArrayList<AnalysisData> plist) {
        this.context = context;
        this.inflater = LayoutInflater.from( context );
        this.items = plist;
        this.myApp = app;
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
        // The position doubles as the id, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        AnalysisViewHolder holder;

        // A new row is inflated once and its six TextViews are cached in a holder stored as the
        // tag; a recycled row reads the holder back.
        if (convertView == null)
        {
            // With a null root, the row's XML layout parameters are not applied.
            convertView = inflater.inflate(R.layout.listadapter_cir_analysis, null);
            holder = new AnalysisViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.spreadsheetView = (TextView) convertView.findViewById(R.id.tv_spreadsheet);
            holder.pythonView = (TextView) convertView.findViewById(R.id.tv_python);
            holder.octaveView = (TextView) convertView.findViewById(R.id.tv_octave);
            holder.previewView = (TextView) convertView.findViewById(R.id.tv_preview);
            convertView.setTag(holder);

        }
        else
        {
            holder =(AnalysisViewHolder) convertView.getTag();
        }

        AnalysisData pi  = items.get(i);
        // Position 0 shows "1. ".
        holder.numberView.setText((i+1) + ". ");
        holder.titleView.setText(pi.title);
        // Each visibility is set both ways on every call, because a recycled row may still carry
        // the previous item's state.
        holder.spreadsheetView.setVisibility((pi.hasSpreadsheet())?View.VISIBLE:View.GONE);
        holder.pythonView.setVisibility(pi.hasPython()?View.VISIBLE:View.GONE);
        holder.octaveView.setVisibility(pi.hasOctave()?View.VISIBLE:View.GONE);
        // Pro or trial hides the preview tag for every row; otherwise the tag follows the item's
        // proOnly flag.
        if (LicenseCheck.isPro(myApp) || LicenseCheck.isTrialBuild()) {
            holder.previewView.setVisibility(View.GONE);
        }else {
            if (pi.proOnly) {
                holder.previewView.setVisibility(View.VISIBLE);
            } else {
                holder.previewView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class AnalysisViewHolder {
        TextView numberView;
        TextView titleView;
        TextView spreadsheetView;
        TextView pythonView;
        TextView octaveView;
        TextView previewView;

    }
}
