/*
 * Shows the low-pass filter circuit page by loading a bundled HTML asset into a WebView. Each time
 * the view is created, the stored preference picks either the vector-drawn page or the other one.
 */
package com.norritec.ee.obvivo.freq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_freq_circuit extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        WebView w;
        PreferenceData pref;
        Activity act;

        v=inflater.inflate(R.layout.activity_obvivo_freq_circuit,null);
        w=(WebView)v.findViewById(R.id.webView1);
        // Script and built-in zoom are switched on before any page loads, so the asset's scripts
        // run and the drawing can be zoomed.
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);
        act = getActivity();
        pref  = new PreferenceData(act);

        if (pref.is_vector_circuit())
            w.loadUrl("file:///android_asset/LPF_vector.html");
        else
            w.loadUrl("file:///android_asset/LPF.html");
        return v;
    }
}
