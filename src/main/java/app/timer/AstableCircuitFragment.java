/*
 * Shows the astable circuit diagram by loading one of four bundled HTML pages into a WebView. The
 * page is picked by the vector-drawing preference and by whether dark mode is on.
 */
package app.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.DarkModeHelper;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

public class AstableCircuitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView=inflater.inflate(R.layout.activity_timer_astable_circuit,null);
        //load image
        WebView webview= myView.findViewById(R.id.webView1);

        // JavaScript, built-in zoom controls and file access are set before any page is loaded, so
        // the asset page opens with them already in effect.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);


        PreferenceData pref = new PreferenceData(getActivity());
        // The vector preference chooses the page family, and dark mode then chooses that family's
        // dark variant.
        if (pref.isUseVector()) {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webview.loadUrl("file:///android_asset/astable_vector.html");
            } else {
                webview.loadUrl("file:///android_asset/astable_vector_dark.html");
            }
        }
        else
        {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webview.loadUrl("file:///android_asset/astable.html");
            } else {
                webview.loadUrl("file:///android_asset/astable_dark.html");
            }
        }


        return myView;
    }
}
