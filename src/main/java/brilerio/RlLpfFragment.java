/*
 * Shows the RL low-pass circuit as a bundled HTML page in a WebView, choosing one of four asset
 * pages from the vector-drawing preference and the dark mode state.
 */
package brilerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.DarkModeHelper;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

public class RlLpfFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_brilerio_frag_circuit, null);
        WebView wv = (WebView) v.findViewById(R.id.webView1);
        // These settings are applied before loading, so they hold for every one of the four pages.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);


        PreferenceData preferenceData;
        final FragmentActivity a = getActivity();
        preferenceData= new PreferenceData(a);
        // The vector preference decides between the vector and plain pages; within each, dark mode
        // selects the dark variant.
        if(preferenceData.isUseVector())
        {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                wv.loadUrl("file:///android_asset/RL_LPF_vector.html");
            } else {
                wv.loadUrl("file:///android_asset/RL_LPF_vector_dark.html");
            }
        }
        else {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                wv.loadUrl("file:///android_asset/RL_LPF.html");    // light background
            } else {
                wv.loadUrl("file:///android_asset/RL_LPF_dark.html");
            }
        }
        return v;
    }

}
