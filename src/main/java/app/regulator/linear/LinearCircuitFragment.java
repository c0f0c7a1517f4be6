/*
 * Picks the light or dark circuit page from ThemeUtil.isDarkMode and loads it into the layout's
 * WebView. JavaScript, built-in zoom and file access are all turned on first.
 */
package app.regulator.linear;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import theme.ThemeUtil;

/**
 * Shows the circuit drawing as an asset web page. It keeps no state, so onDestroyView only logs.
 */
public class LinearCircuitFragment extends Fragment {

    final String tag = "EECAL";

    final int spare = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(tag, "circuit : onCreateView()");
        // With a null parent, the inflater does not apply the container's layout parameters to the
        // root view.
        View rootView = inflater.inflate(R.layout.activity_frag_linear_circuit, null);
        WebView webView = (WebView) rootView.findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);

        //dark mode
        if (!ThemeUtil.isDarkMode(this.getActivity()))
        {
            webView.loadUrl("file:///android_asset/lm317/linear1.html");
        }else{
            webView.loadUrl("file:///android_asset/lm317/linear1_dark.html");
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        Log.v(tag, "Frag_linear_circuit : onDestroyView()");
    }

}
