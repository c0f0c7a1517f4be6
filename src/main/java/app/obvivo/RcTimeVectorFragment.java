/*
 * Shows one of four bundled HTML pages in a WebView, chosen by the vector preference from
 * PreferenceData and by whether dark mode is on.
 */
package app.obvivo;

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

public class RcTimeVectorFragment extends Fragment {

    public RcTimeVectorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_obvivo_time_circuit, null);
        final WebView mWebView = view.findViewById(R.id.webView1);
        // Script, zoom and file access are enabled before any page is loaded, so the asset page is
        // rendered with these settings.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);    // enable zoom for web view
        mWebView.getSettings().setAllowFileAccess(true);

        FragmentActivity context = getActivity();
        PreferenceData pd = new PreferenceData(context);
        // The preference chooses between the vector and non-vector page sets; dark mode then picks
        // the dark variant within that set.
        if (pd.isUseVector()) {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                mWebView.loadUrl("file:///android_asset/time_vector.html");
            } else {
                mWebView.loadUrl("file:///android_asset/time_vector_dark.html");
            }

        } else {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                mWebView.loadUrl("file:///android_asset/time.html");
            } else {
                mWebView.loadUrl("file:///android_asset/time_dark.html");
            }
        }
        return view;

    }




}  // end class
