/*
 * Shows the regulator circuit as a local HTML page in a WebView, picking the light or dark page
 * from the current theme.
 */
package galvarix.regulator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import theme.ThemeUtil;

public class RegGalvarixCircuitFragment extends Fragment {
    final String TAG = "EECAL";
    final int calMode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "circuit : onCreateView()");
        View view = inflater.inflate(R.layout.activity_reg_galvarix_frag_cir, null);
        WebView wv = (WebView) view.findViewById(R.id.webView1);
        // JavaScript, built-in zoom controls and file access are switched on for the page, which
        // is loaded from the app's assets.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);

        // The page is picked by theme, so the dark theme gets its own asset. Both files must exist
        // under reg_galvarix.
        if (!ThemeUtil.isDarkTheme(getActivity()))
            wv.loadUrl("file:///android_asset/reg_galvarix/reg_galvarix.html");
        else
            wv.loadUrl("file:///android_asset/reg_galvarix/reg_galvarix_dark.html");

        // Nothing is kept in fields, so each onCreateView builds and loads a fresh WebView.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(TAG, "Frag_linear_circuit : onDestroyView()");
    }
}
