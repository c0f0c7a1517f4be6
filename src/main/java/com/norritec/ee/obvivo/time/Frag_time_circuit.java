/*
 * Shows an RC circuit page from the app's bundled HTML assets in a WebView, with JavaScript and
 * built-in zoom turned on. Which of two pages is loaded depends on the vector-circuit preference.
 */
package com.norritec.ee.obvivo.time;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_time_circuit extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_obvivo_time_circuit, null);
        WebView w = (WebView) v.findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);

        Activity act= getActivity();
        PreferenceData pref =new PreferenceData(act);

        // The preference is read only while the view is built, so a change takes effect the next
        // time onCreateView runs.
        if (pref.is_vector_circuit())
        {
            w.loadUrl("file:///android_asset/time_vector.html");
        }
        else
        {
            w.loadUrl("file:///android_asset/time.html");
        }

        return v;
    }
}
