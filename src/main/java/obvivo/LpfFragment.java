/*
 * Shows the low-pass filter circuit page in a WebView, loading one of four local HTML assets
 * chosen by the vector preference and dark mode. Layout and WebView settings match the high-pass
 * page; only the asset names differ.
 */
package obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.DarkModeHelper;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

public class LpfFragment extends Fragment {

    public LpfFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.activity_obvivo_freq_circuit, null);
        WebView webView = (WebView) root.findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);

        PreferenceData prefData = new PreferenceData(this.getActivity());

        // The outer test picks vector or plain assets, the inner one the dark or light file.
        if (prefData.isUseVector()) {
            if (!DarkModeHelper.isDarkMode(getActivity()))
                webView.loadUrl("file:///android_asset/LPF_vector.html");
            else
                webView.loadUrl("file:///android_asset/LPF_vector_dark.html");
        } else {
            if (!DarkModeHelper.isDarkMode(getActivity()))
                webView.loadUrl("file:///android_asset/LPF.html");
            else
                webView.loadUrl("file:///android_asset/LPF_dark.html");
        }

        return root;
    }

}
