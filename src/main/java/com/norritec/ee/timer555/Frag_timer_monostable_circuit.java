/*
 * Shows the 555 monostable circuit diagram in a WebView, enabling JavaScript and built-in zoom
 * before loading one of two bundled HTML assets, chosen by the vector-circuit preference.
 */
package com.norritec.ee.timer555;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.preferences.PreferenceData;

public class Frag_timer_monostable_circuit extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.activity_timer_monostable_circuit, null);
		WebView w = (WebView)v.findViewById(R.id.webView1);
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setBuiltInZoomControls(true);

		Activity act = getActivity();
		PreferenceData pref = new PreferenceData(act);
		if (pref.is_vector_circuit())
		{
			w.loadUrl("file:///android_asset/monostable_vector.html");
		} else
		{
			w.loadUrl("file:///android_asset/monostable.html");
		}
		return v;
	}

}
