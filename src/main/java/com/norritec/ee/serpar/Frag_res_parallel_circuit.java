/*
 * Shows an HTML page from the app's bundled assets in a WebView with JavaScript and built-in zoom
 * enabled. The stored preference is_vector_circuit chooses between imp_parallel_vector.htm and
 * imp_parallel.htm. The preference is read each time the view is created, so a changed setting
 * only takes effect when the fragment's view is rebuilt.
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

public class Frag_res_parallel_circuit extends Fragment {
    public Frag_res_parallel_circuit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_res_parallel_circuit, null);
        WebView w=(WebView) v.findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);

        Activity act=getActivity();
        // A new PreferenceData is built from the host activity, so it needs the fragment to be
        // attached when onCreateView runs.
        PreferenceData pref = new PreferenceData(act);

        if(pref.is_vector_circuit())
        {   String url= "file:///android_asset/imp_parallel_vector.htm";
            w.loadUrl(url);
        }
        else
        {
            String url= "file:///android_asset/imp_parallel.htm";
            w.loadUrl(url);
        }

        return v;
    }
}
