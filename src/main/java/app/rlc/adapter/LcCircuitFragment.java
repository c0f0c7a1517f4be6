/*
 * Shows the LC circuit diagram as a bundled HTML page in a WebView. The page is chosen from four
 * assets by two settings: the vector-drawing preference and whether the activity is in dark mode.
 * The fragment has no other state or behaviour.
 */
package app.rlc.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;

public class LcCircuitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters that need a parent are not applied to
        // the root view.
        View rootView = inflater.inflate(
                R.layout.activity_lccircuit_frag_circuit, null);
        WebView webView = (WebView) rootView.findViewById(R.id.webView1);
        // JavaScript and zoom are enabled for the loaded page; file access is enabled for loading
        // from file URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        FragmentActivity ctx = getActivity();
        PreferenceData PFDATA = new PreferenceData(ctx);
        // The vector preference picks the page family, and dark mode then picks the light or dark
        // variant of it.
        if (PFDATA.isUseVector()) {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webView.loadUrl("file:///android_asset/LC_circuit_vector.html");
            } else {
                webView.loadUrl("file:///android_asset/LC_circuit_vector_dark.html");
            }
        } else {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webView.loadUrl("file:///android_asset/LC_circuit.html");
            } else {
                webView.loadUrl("file:///android_asset/LC_circuit_dark.html");
            }
        }
        return rootView;
    }
}
