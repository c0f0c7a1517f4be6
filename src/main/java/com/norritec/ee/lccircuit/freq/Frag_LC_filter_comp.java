/*
 * Finds capacitor/inductor pairs that resonate near a frequency the user enters, lists them and
 * exports the list to CSV. Calculate walks capacitance through the standard series from 1 pF
 * upward. At each step it computes the inductance needed, rounds it to a nominal value and keeps
 * the pair if the resulting frequency is within 10 % of the target. Rows go into a static list,
 * which the list adapter is built on. Save opens a file-picker activity, and onActivityResult
 * writes the CSV, titled with the frequency from the last calculation.
 */
package com.norritec.ee.lccircuit.freq;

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

//LC_Filter
public class Frag_LC_filter_comp extends Fragment 
{
	/**
	 * Static, so rows persist across fragment instances; the adapter is built on this list and is
	 * refreshed after each change made here.
	 */
	public static ArrayList<ComponentData_LC> ComponentDataList=new ArrayList<ComponentData_LC>();
	/**
	 * Target frequency in hertz of the last calculation that passed the range check, so the CSV
	 * title matches the listed rows even if the field was edited since.
	 */
	static double d_listFreq=0;
	public ArrayList<HeaderData_LC> HeaderDataList=new ArrayList<HeaderData_LC>();
	
	EditText et_freq;
	Spinner  spinner_freq;
	ListView lv, lv_header;
	Button btn_clear, btn_calculate;
	ImageButton ibtn_save;
	myCompHeaderAdapter_LC headerAdapter;
	myCompListAdapter_LC   adapter;
	
	/**
	 * Frequency spinner position 0, 1, 2 multiplies the entry by 1, 1e3, 1e6 (Hz, kHz, MHz).
	 */
	double [] d_freqMultiplier={1.0,1000.0,1000000.0};
	double [] d_capMultiplier={1.0e-6,1.0e-9,1.0e-12};
	
	
	final int ACTIVITY_SAVEFILE_SELECTION=1;
	
	public void GetViews(View v)
	{
		et_freq=(EditText) v.findViewById(R.id.et_freq2);
		spinner_freq=(Spinner) v.findViewById(R.id.spinner_freq);
		lv=(ListView) v.findViewById(R.id.listView1);
		lv_header=(ListView) v.findViewById(R.id.lv_header);
		btn_clear=(Button) v.findViewById(R.id.btn_clear);
		btn_calculate=(Button) v.findViewById(R.id.btn_calculate);
		ibtn_save=(ImageButton)v.findViewById(R.id.ibtn_save);
	}
	
	protected void MyInit(View v)
	{
		GetViews(v);
		// The default of 4 with spinner position 2 means 4 × 1,000,000 = 4 MHz.
		et_freq.setText("4");
		spinner_freq.setSelection(2);
		

		headerAdapter=new myCompHeaderAdapter_LC(getActivity(),HeaderDataList);
		lv_header.setAdapter(headerAdapter);
		
		adapter=new myCompListAdapter_LC(getActivity(),ComponentDataList);		
		lv.setAdapter(adapter);
		
		btn_clear.setOnClickListener(myBtnhandler);
		btn_calculate.setOnClickListener(myBtnhandler);
		ibtn_save.setOnClickListener(myBtnhandler_ibtn);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v=inflater.inflate(R.layout.activity_lccircuit_frag_comp, null);
		MyInit(v);
		return v;
	}

	public void OnBtnClear_Click(View v)
	{
		et_freq.setText("");
		clearComponentData();
		adapter.notifyDataSetChanged();
	}

	public double Get_Frequency()
	{
		// Empty or unparsable text becomes 0, which Calculate then rejects as below 1 Hz.
		double d_value=Util.TryParse(et_freq.getText().toString(), 0.0);
		int idx=spinner_freq.getSelectedItemPosition();
		return d_value*d_freqMultiplier[idx];
	}
	
	public void OnBtnCalculate_Click(View v)
	{
		Context context=getActivity();
		
		new CStdValue();
		// Old rows are cleared before validation, so an out-of-range input leaves the list empty.
		clearComponentData();
		adapter.notifyDataSetChanged();
		
		double d_cap=1.0e-12;		//start cap
		double d_inductor;
		double d_inductor_2;		// rounded value
		double d_delta;
		double d_freqCal;
		double d_freq=Get_Frequency();
		
		// Accepts 1 Hz to 1 GHz inclusive; anything else shows a toast and stops.
		if (d_freq<1.0 || d_freq>1.0e9)
		{
			Toast.makeText(context, "Freq range 1 Hz ~ 1000 MHz", Toast.LENGTH_SHORT).show();
			return;
		}
		d_listFreq=d_freq;
		
		while (true)	
		{
			// Ind = 1/cap  1/(4pi^2f^2)
			d_inductor=1/Math.pow(2*Math.PI*d_freq, 2)/d_cap;
			d_inductor_2=CComponent.GetNearNomialValue_ind(d_inductor);
			// The frequency is recomputed with the rounded inductance, so each row shows what the
			// real parts would give.
			d_freqCal=1/(2*Math.PI*Math.sqrt(d_cap*d_inductor_2));
			// Signed percent error; positive means the pair resonates above the target.
			d_delta=(d_freqCal-d_freq)/d_freq*100;
			// Pairs off by 10 % or more are skipped, but the capacitance walk goes on.
			if (Math.abs(d_delta)<10.0)
			{
				ComponentData_LC r=new ComponentData_LC();
				r.Set_C(d_cap, CComponent.GetCapString(d_cap));
				r.Set_L(d_inductor_2, CComponent.GetIndString(d_inductor_2));
				r.Set_Delta(d_delta, String.format("%+.1f %%",d_delta));
				r.Set_Freq(d_freqCal, CComponent.GetFreqString(d_freqCal));
				String strLine=String.format("C=%3.3e L=%3.3e", d_cap,d_inductor_2);
				Log.i("comp",strLine);
				addComponentData(r);
				getComponentList_size();
			}

			// The loop ends only when Cap_next_value returns its input unchanged, which marks the
			// top of the capacitor series.
			double d_cap_2=CComponent.Cap_next_value(d_cap);
			if (d_cap_2==d_cap)
			{
				break;
			}
			else
			{
				d_cap=d_cap_2;
			}
		}
		adapter.notifyDataSetChanged();

		// Zero rows means no standard capacitance gave a pair within 10 %.
		int count=getComponentList_size();
		if (count==0)
		{
			Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Refuses an empty list, then starts the file manager in save mode filtered to csv. It starts
	 * at the last saved path or, if none is stored, at the app folder.
	 */
	public void OnBtnSave_Click(View v)
	{
		Context context=getActivity();
		int s1=getComponentList_size();

		//--make sure there is data to save
		if (s1==0)
		{
			MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
			return;
		}
		//Ready to save file
		Intent detailIntent=new Intent(context, fileManager_activity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("TYPE", 1);		//1=save file
		bundle.putString("FILTER","csv");

		//--set default pathname
		String strDefaultPathname=CGlobal.getInstance().Get_DefaultPathname();
		if (strDefaultPathname.length()==0)			//not yet exist
		{
			bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
			bundle.putInt("FLAG",1);		//default flag = 1(folder)
		}
		else										//exist in global variables
		{
			bundle.putString("DEF_FILE_OR_PATH", strDefaultPathname);
			bundle.putInt("FLAG", 0);		//default flag =0(file)
		}
		bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
		bundle.putString("APP_NAME", getString(R.string.app_name));
		bundle.putString("SDCARD_FOLDER", "EE_Calculator");
		detailIntent.putExtras(bundle);
		// The chosen path comes back in onActivityResult under this request code.
		startActivityForResult(detailIntent,ACTIVITY_SAVEFILE_SELECTION);	

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A null intent and a missing FILENAME both become an empty string, so a cancelled picker
		// saves nothing; resultCode is not checked.
		String strPathname=data==null ? null : data.getStringExtra("FILENAME");
		strPathname=strPathname==null ? "" : strPathname;

		switch(requestCode)
		{
		case ACTIVITY_SAVEFILE_SELECTION:		//save file
			if (strPathname.equals("")==false)
			{
				SaveFile_Handler(strPathname);
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * Writes the static list to CSV. A return of 0 counts as success and stores the path as the
	 * next default.
	 */
	public void SaveFile_Handler(String strPathname)
	{
		Context context=getActivity();
		// The title uses the frequency that the listed rows were built for.
		String strTitle=String.format("Resonant frequency fo = %s", CComponent.GetFreqString(d_listFreq));
		
		int iRet= CExportFile.WriteCSV_LC_Filter(context,ComponentDataList,strPathname, strTitle);
		if (iRet==0)
		{
			CGlobal.getInstance().Set_DefaultPathname(strPathname);
			MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
		}
		//-- force update file manager
		Log.i("Savefile", strPathname);
		// A media-scan broadcast for the path is sent whether or not the write succeeded.
		File myFile = new File(strPathname);
		Intent  mediaScannerIntent = new Intent(
		Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri  fileContentUri = Uri.fromFile(myFile);
		mediaScannerIntent.setData(fileContentUri);
		getActivity().sendBroadcast(mediaScannerIntent);
	}
	
	/**
	 * Serves Clear and Calculate, telling them apart by comparing the clicked view with the stored
	 * button fields.
	 */
	View.OnClickListener myBtnhandler=new View.OnClickListener()
	{
		
		public void onClick(View v) 
		{
			Button btn=(Button) v;
			
			if (btn.equals(btn_clear))
			{
				OnBtnClear_Click(v);
			}
			else if (btn.equals(btn_calculate))
			{
				OnBtnCalculate_Click(v);
			}
		}
	};
	
	/**
	 * The save control is an ImageButton, which is not a Button subclass, so it needs its own
	 * listener without the Button cast.
	 */
	View.OnClickListener myBtnhandler_ibtn=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			ImageButton btn=(ImageButton) v;
			if (btn.equals(ibtn_save))
			{
				OnBtnSave_Click(v);
			}
		}
	};
	
	/**
	 * Returns null for an index outside 0..size-1 instead of throwing.
	 */
	public ComponentData_LC getData(int index)
	{
		ComponentData_LC r=null;
		int s=ComponentDataList.size();
		if (index>=0 && index<s)
		{
			r=ComponentDataList.get(index);
		}
		return r;
	}
	
	public void addComponentData(ComponentData_LC r){
		ComponentDataList.add(r);
	}
	
	public void addComponentData(ComponentData_LC r,int index)
	{
		ComponentDataList.add(index, r);
	}
	
	public int getComponentList_size()
	{
		return ComponentDataList.size();
	}
	
	public void clearComponentData()
	{
		ComponentDataList.clear();
	}
	
	/**
	 * Same bounds rule as getData, applied to the header list.
	 */
	public HeaderData_LC getHeaderData(int index)
	{
		HeaderData_LC r=null;
		int s=HeaderDataList.size();
		if (index>=0 && index<s)
		{
			r=HeaderDataList.get(index);
		}
		return r;
	}
	
	/**
	 * This overload takes a HeaderData_LC and appends to the header list, not the component list.
	 */
	public void addComponentData(HeaderData_LC r){
		HeaderDataList.add(r);
	}
	
	public void addComponentData(HeaderData_LC r,int index)
	{
		HeaderDataList.add(index, r);
	}
	
	/**
	 * Always reports one row, whatever HeaderDataList holds.
	 */
	public int getHeaderList_size()
	{
		return 1;		//only one line
	}
	
	
}
