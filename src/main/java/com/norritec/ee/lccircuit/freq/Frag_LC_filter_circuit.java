/*
 * Shows the LC circuit diagram as a packaged HTML page in a WebView. A user preference, read each
 * time the view is created, picks the vector page or the plain one.
 */
package com.norritec.ee.lccircuit.freq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_LC_filter_circuit extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		WebView w;
		View v=inflater.inflate(R.layout.activity_lccircuit_frag_circuit, null);

		//load webview
		w=(WebView) v.findViewById(R.id.webView1);
		// JavaScript and built-in zoom are set before loading, so the page can run its scripts and
		// be pinch-zoomed.
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setBuiltInZoomControls(true);

		Activity act=getActivity();
		PreferenceData pref=new PreferenceData(act);
		// The preference is built from the host activity, so this needs the fragment to be
		// attached.
		if (pref.is_vector_circuit())
			w.loadUrl("file:///android_asset/LC_circuit_vector.html");
		else
			w.loadUrl("file:///android_asset/LC_circuit.html");
		return v;
	}

}
