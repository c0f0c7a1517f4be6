/*
 * Fragment that shows a circuit page in a WebView. onCreateView enables JavaScript, built-in zoom
 * and file access on the view's settings, then loads one of two bundled asset pages, the dark
 * variant only when ThemeUtil.isDarkMode reports dark mode for the activity.
 */
package regulator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import theme.ThemeUtil;

public class Tl431CircuitFragment extends Fragment {
    final String tag = "EECAL";
    final int USB_MAX_FILE_SIZE = 0;

    public Tl431CircuitFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(tag, "circuit : onCreateView()");
        // Inflated with no parent, so the layout's root layout params are ignored.
        View v = inflater.inflate(R.layout.activity_frag_tl431_circuit, null);
        WebView wb = (WebView) v.findViewById(R.id.webView1);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setAllowFileAccess(true);
        if (!ThemeUtil.isDarkMode(getActivity()))
        {
            wb.loadUrl("file:///android_asset/tl431/tl431.html");
        }
        else
        {
            wb.loadUrl("file:///android_asset/tl431/tl431_dark.html");
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(tag, "Frag_linear_circuit : onDestroyView()");
    }

}
