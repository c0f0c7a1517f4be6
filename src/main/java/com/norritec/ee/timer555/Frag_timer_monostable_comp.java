/*
 * Searches for resistor–capacitor pairs that give a target 555 monostable pulse time (t =
 * 1.1·R·C), lists them, and can export them to CSV. Calculate reads the target time, then walks
 * the configured standard resistor series upward from 1 Ω. For each resistor it picks the nearest
 * nominal capacitor and keeps the pair when the resulting time is within 1 % of the target.
 * Results go into the static ComponentData_timerList, which is handed to the list adapter, and
 * each change to it is followed by notifyDataSetChanged. Save opens a file-manager activity; the
 * chosen path comes back through onActivityResult to SaveFile_Handler, which writes the list as
 * CSV and asks the media scanner to index the file.
 */
package com.norritec.ee.timer555;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.CExportFile;
import com.norritec.eecalculatorpro.CStdValue;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.misc.CGlobal;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

import java.io.File;
import java.util.ArrayList;

public class Frag_timer_monostable_comp extends Fragment
{
	EditText et_time;
	Spinner spinner_time;
	ListView lv, lv_header;
	ImageButton ibtn_save;
	Button btn_C_dec, btn_C_inc;
	Button btn_clear, btn_calculate;

	/**
	 * Being static, this list is shared by every instance of the fragment and outlives any one
	 * view.
	 */
	public static ArrayList<ComponentData_timer_mono> ComponentData_timerList = new ArrayList<ComponentData_timer_mono>();

	ListAdapter_timer_mono adapter;
	ListHeaderAdapter_timer_mono headerAdapter;

	double[] d_freqMultiplier =		{1, 1000.0, 1e6};
	double[] d_capMultiplier =		{1e-6, 1e-9, 1e-12};
	/**
	 * Time multipliers by spinner position: 0 gives seconds, 1 gives 1e-3 and 2 gives 1e-6. The
	 * default "1" at position 1 therefore means 1e-3 s.
	 */
	double[] d_timeMultiplier =		{1, 1e-3, 1e-6};

	/**
	 * Request code for the file-manager activity, matched again in onActivityResult.
	 */
	final int ACTIVITY_SAVEFILE_SELECTION = 1;
	public ArrayList<Headerdata_timer_mono> HeaderData_timerList = new ArrayList<>();

	public void GetViews(View v)
	{
		et_time = (EditText) v.findViewById(R.id.et_freq2);
		spinner_time = (Spinner) v.findViewById(R.id.spinner_freq);
		lv = (ListView) v.findViewById(R.id.listView1);
		lv_header = (ListView) v.findViewById(R.id.lv_header);
		btn_C_dec = (Button) v.findViewById(R.id.btn_C_dec);
		btn_C_inc = (Button) v.findViewById(R.id.btn_C_inc);
		btn_clear = (Button) v.findViewById(R.id.btn_clear);
		btn_calculate = (Button) v.findViewById(R.id.btn_calculate);
		ibtn_save = (ImageButton) v.findViewById(R.id.ibtn_save);
	}

	public void MyInit(View v)
	{
		Context context = getActivity();
		GetViews(v);
		et_time.setText("1");
		spinner_time.setSelection(1);

		headerAdapter = new ListHeaderAdapter_timer_mono(context,HeaderData_timerList);
		lv_header.setAdapter(headerAdapter);

		adapter = new ListAdapter_timer_mono(context, this.ComponentData_timerList);
		lv.setAdapter(adapter);

		adapter.notifyDataSetChanged();

		btn_clear.setOnClickListener(myBtnhandler);
		btn_calculate.setOnClickListener(myBtnhandler);
		ibtn_save.setOnClickListener(myBtnhandler_ibtn);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.activity_timer_monostable_component, null);
		MyInit(v);
		return v;
	}

	public void OnBtnClear_Click(View v)
	{
		et_time.setText("");
		clearComponentData_timer();
		adapter.notifyDataSetChanged();
	}

	public double Get_PulseTime()
	{
		double d_value;
		String strInput;

		strInput = et_time.getText().toString();
		d_value = Util.TryParse(strInput, 0.0);

		int idx = spinner_time.getSelectedItemPosition();
		d_value *= d_timeMultiplier[idx];
		return d_value;
	}

	public void OnBtnCalculate_Click(View v)
	{
		Context context = getActivity();
		CStdValue stdValue = new CStdValue();
		// The list is cleared before the input is checked, so a zero time leaves an empty list
		// rather than stale results.
		clearComponentData_timer();
		adapter.notifyDataSetChanged();

		double d_time = Get_PulseTime();
		double d_cap;
		double d_res = 1;
		double R_2, C_2;

		// Empty or unreadable time text gives 0, and the method returns quietly with no toast.
		if (d_time == 0) return;

		// walk the standard resistor series and keep pairs within 1 % of the wanted pulse time
		do
		{
			// Solves t = 1.1·R·C for C at this resistor; t = 1e-3 s and R = 1000 Ω give C ≈
			// 9.09e-7 F before rounding to a nominal value.
			d_cap = (d_time/1.1) / d_res;
			C_2 = CComponent.GetNearNomialValue_cap(d_cap);

			double d_timeCal = 1.1 * d_res * C_2;
			// This is the percentage error of the achieved time against the target. If the nominal
			// capacitor were 9.1e-7, t would be 1.001e-3 and the delta +0.1 %, so the pair would
			// be kept.
			double d_delta = (d_timeCal-d_time)/d_time * 100;
			if (Math.abs(d_delta) < 1.0)
			{
				ComponentData_timer_mono r = new ComponentData_timer_mono();
				r.Set_R(d_res, CComponent.GetResString(d_res));
				r.Set_C(C_2, CComponent.GetCapString(C_2));
				r.Set_delta(d_delta, String.format("%+.1f %%", d_delta));
				r.Set_pulse(d_timeCal, CComponent.GetTimeString(d_timeCal, 2));

				Log.i("comp", String.format("R=%3.3e C=%3.3e", d_res, C_2));
				addComponentData_timer(r);
			}

			getComponent_timer_List_size();
			// The loop stops when the next value equals the current one, which the code takes as
			// the end of the series.
			R_2 = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_res);
			if (R_2 == d_res)
			{
				break;
			}
			d_res = R_2;
		} while (true);

		adapter.notifyDataSetChanged();
		// When no resistor in the series lands within 1 %, the user gets a toast instead of an
		// empty list with no explanation.
		if (getComponent_timer_List_size() == 0)
		{
			Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * An empty result list only shows a message. Otherwise the file manager is started with a csv
	 * filter and a starting location: the last saved path with FLAG 0, or the application folder
	 * with FLAG 1 when no path has been saved yet.
	 */
	public void OnBtnSave_Click(View v)
	{
		Context context = getActivity();

		int s1 = getComponent_timer_List_size();
		if (s1 == 0)
		{
			MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
		} else
		{
			Intent detailIntent = new Intent(context, fileManager_activity.class);
			Bundle bundle = new Bundle();

			bundle.putInt("TYPE", 1);
			bundle.putString("FILTER", "csv");
			String strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
			if (strDefaultPathname.length() == 0)
			{
				bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
				bundle.putInt("FLAG", 1);
			}
			else
			{
				bundle.putString("DEF_FILE_OR_PATH", strDefaultPathname);
				bundle.putInt("FLAG", 0);
			}
			detailIntent.putExtras(bundle);
			startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result without an Intent is ignored, and a missing FILENAME becomes "", so nothing is
		// written.
		if (data == null) return;
		String strPathname = data.getStringExtra("FILENAME");
		if (strPathname == null) strPathname = "";

		switch (requestCode)
		{
			case ACTIVITY_SAVEFILE_SELECTION:
				if (!strPathname.equals(""))
				{
					SaveFile_Handler(strPathname);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The CSV title re-reads the current pulse-time field, not the value used by the last
	 * calculation. Only a return of 0 stores the path as the new default and confirms the save,
	 * but the media-scan broadcast is sent whatever the write returned.
	 */
	public void SaveFile_Handler(String strPathname)
	{
		Context context = getActivity();
		double d_value = Get_PulseTime();
		String strTitle = "Timer 555 monostable pulse time  = " + CComponent.GetTimeString(d_value, 3);
		int iRet = CExportFile.WriteCSV_Ex_Timer_mono(context, this.ComponentData_timerList, strPathname, strTitle);
		if (iRet == 0)
		{
			CGlobal.getInstance().Set_DefaultPathname(strPathname);
			MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
		}
		Log.i("Savefile", strPathname);
		File myFile = new File(strPathname);
		Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri fileContentUri = Uri.fromFile(myFile);
		mediaScannerIntent.setData(fileContentUri);
		context.sendBroadcast(mediaScannerIntent);
	}
	/**
	 * This is a separate listener because the save control is an ImageButton, not a Button.
	 */
	View.OnClickListener myBtnhandler_ibtn = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ImageButton btn = (ImageButton) v;

			if (btn.equals(ibtn_save))
			{
				OnBtnSave_Click(null);
			}
		}
	};

	View.OnClickListener myBtnhandler = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Button btn = (Button) v;

			if (btn.equals(btn_clear))
			{
				OnBtnClear_Click(null);
			} else if (btn.equals(btn_calculate))
			{
				OnBtnCalculate_Click(null);
			}
		}
	};

	/*
ComponentData functions
 */
	public ComponentData_timer_mono getComponentData_timer(int index)
	{
		// Returns null for an index outside the list, not throwing.
		int s = ComponentData_timerList.size();
		if (index < 0 || index >= s) return null;

		return ComponentData_timerList.get(index);
	}

	public void addComponentData_timer(ComponentData_timer_mono r)
	{
		ComponentData_timerList.add(r);
	}

	/**
	 * Inserts at index and shifts later entries. ArrayList throws IndexOutOfBoundsException if
	 * index is negative or greater than the size.
	 */
	public void addComponentData_timer(ComponentData_timer_mono r, int index)
	{
		ComponentData_timerList.add(index, r);
	}

	public int getComponent_timer_List_size()
	{
		return ComponentData_timerList.size();
	}

	public void clearComponentData_timer()
	{
		ComponentData_timerList.clear();
	}

/*
headerData functions
 */

	public Headerdata_timer_mono getHeaderData_timer(int index)
	{
		int s = HeaderData_timerList.size();
		if (index < 0 || index >= s) return null;

		return HeaderData_timerList.get(index);
	}

	/**
	 * These overloads share the component-list name, but the argument type routes them to
	 * HeaderData_timerList.
	 */
	public void addComponentData_timer(Headerdata_timer_mono r)
	{
		HeaderData_timerList.add(r);
	}

	public void addComponentData_timer(Headerdata_timer_mono r, int index)
	{
		HeaderData_timerList.add(index, r);
	}

	public int getHeaderList_size_timer()
	{
		// Reports a fixed size of 1 whatever HeaderData_timerList holds.
		return 1;
	}

}
