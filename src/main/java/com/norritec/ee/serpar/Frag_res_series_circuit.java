/*
 * Shows the series-circuit reference page in a WebView inside a fragment. JavaScript and built-in
 * zoom are turned on first, then one of two bundled asset pages is loaded depending on a user
 * preference.
 */
package com.norritec.ee.serpar;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_res_series_circuit extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_res_series_circuit,null);

        WebView w=(WebView)v.findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);
        Activity act = getActivity();

        PreferenceData pref=new PreferenceData(act);

        // The vector-circuit preference chooses between the two asset pages; the choice is read
        // only when the view is created.
        if(pref.is_vector_circuit())
        {
            w.loadUrl("file:///android_asset/imp_series_vector.htm");
        }
        else
        {
            w.loadUrl("file:///android_asset/imp_series.htm");
        }

        return v;

    }
}
