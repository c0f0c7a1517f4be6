/*
 * Shows the RL high-pass circuit diagram: it inflates the shared circuit layout, turns on
 * JavaScript and built-in zoom in its WebView, then loads one of two bundled HTML pages from the
 * app assets.
 */
package com.norritec.ee.brilerio.freq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_filter_HPF extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v=  inflater.inflate(R.layout.activity_brilerio_frag_circuit, null  );

        WebView w=(WebView)v.findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);
        Activity act = getActivity();
        PreferenceData pref = new PreferenceData(act);
        // A new PreferenceData is read each time the view is built, so a change to the vector
        // setting shows up the next time this fragment creates its view.
        if (pref.is_vector_circuit())
        {
            w.loadUrl("file:///android_asset/RL_HPF_vector.html");
        }else
        {
            w.loadUrl("file:///android_asset/RL_HPF.html");
        }

        return v;
    }
}
