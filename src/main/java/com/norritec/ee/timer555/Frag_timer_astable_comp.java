/*
 * Computes resistor and capacitor combinations for an astable timer from a target frequency, lists
 * them and exports them to CSV. Calculate reads the frequency and an optional capacitor from the
 * form and snaps the capacitor to a nominal value. It then steps Rb through standard resistor
 * values, solves Ra from f = 1.44 / ((Ra + 2Rb)·C), and keeps rows within 1% of the target.
 * Results live in a static list that the list adapter wraps, and the static d_listFreq records
 * which frequency they belong to for the CSV title. Saving launches a file picker and finishes in
 * onActivityResult.
 */
package com.norritec.ee.timer555;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Frag_timer_astable_comp extends Fragment{
	EditText et_freq,et_C3;
	ListView lv,lv_header;
	myComponentListHeaderAdapter_timer headerAdapter;
	myComponentListAdapter_timer adapter;
	/**
	 * Static, so rows survive re-creation of the fragment and are shared by every instance. The
	 * adapter built in MyInit wraps this same list object, so the list is cleared and refilled
	 * rather than replaced.
	 */
	public static ArrayList<ComponentData_timer> ComponentData_timerList = new ArrayList<ComponentData_timer>();
	/**
	 * Frequency in Hz that the current rows were calculated for. It is set only after the range
	 * check in OnBtnCalculate_Click passes.
	 */
	static double d_listFreq=0;
	/**
	 * Given to the header adapter; entries go in through the HeaderData_timer overloads of
	 * addComponentData_timer.
	 */
	public ArrayList<HeaderData_timer> HeaderData_timerList=new ArrayList<HeaderData_timer>();
	Button btn_C_inc,btn_C_dec;
	Button btn_clear,btn_calculate;
	ImageButton ibtn_save;
	Spinner spinner_freq,spinner_C3;
	/**
	 * Indexed by spinner_freq position: 0 = Hz, 1 = kHz, 2 = MHz, so the spinner entries must keep
	 * this order.
	 */
	double[] d_freqMultiplier={1,1E3,1E6};
	/**
	 * Indexed by spinner_C3 position: 0 = µF, 1 = nF, 2 = pF, which matches the selections
	 * ShowAutoRange_Cap makes.
	 */
	double[] d_capMultiplier={1E-6,1E-9,1E-12};
	
	/**
	 * Request code that onActivityResult uses to recognise the file manager's reply.
	 */
	final int ACTIVITY_SAVEFILE_SELECTION=1;

	View.OnClickListener myBtnhandler_ibtn=new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ImageButton btn=(ImageButton)v;	
			if (btn.equals(ibtn_save))
			{
				OnBtnSave_Click(null);
			}
		}
	};		
	/**
	 * Shared by all four Buttons. It finds the source by comparing against the stored fields, so
	 * GetViews must have run before any click.
	 */
	View.OnClickListener myBtnhandler=new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{	
			Button btn=(Button) v;
			if(btn.equals(btn_clear))
			{
				OnBtnClear_Click(null);
			}					
			else if(btn.equals(btn_calculate))
			{
				OnBtnCalculate_Click(null);
			}
			else if(btn.equals(btn_C_dec))
			{
				OnBtn_Cap_Dec_Click(null);
			}	
			else if(btn.equals(btn_C_inc))
			{
				OnBtn_Cap_Inc_Click(null);
			}					        		
		}
	};	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v=inflater.inflate(R.layout.activity_timer_astable_component, null);
		MyInit(v);
		return v;
	}
	
	public void GetViews(View v)
	{
		et_freq=(EditText) v.findViewById(R.id.et_freq2);
		et_C3=(EditText) v.findViewById(R.id.et_C3);
		spinner_freq=(Spinner) v.findViewById(R.id.spinner_freq);
		spinner_C3=(Spinner) v.findViewById(R.id.spinner_C3);
		lv=(ListView) v.findViewById(R.id.listView1);
		lv_header=(ListView) v.findViewById(R.id.lv_header);

		
		btn_C_dec=(Button) v.findViewById(R.id.btn_C_dec);
		btn_C_inc=(Button) v.findViewById(R.id.btn_C_inc);
		btn_clear=(Button) v.findViewById(R.id.btn_clear);
		btn_calculate=(Button) v.findViewById(R.id.btn_calculate);
		ibtn_save=(ImageButton) v.findViewById(R.id.ibtn_save);
	}
	public void MyInit(View v)
	{
		Context context=getActivity();
		GetViews(v);
		// Defaults the target to 1 at spinner index 1 (kHz), that is 1000 Hz.
		et_freq.setText("1");
		spinner_freq.setSelection(1);	
		
		
		headerAdapter=new myComponentListHeaderAdapter_timer(context,HeaderData_timerList);
		lv_header.setAdapter(headerAdapter);
		// Because the adapter wraps the static list, rows from an earlier instance appear again at
		// once.
		adapter=new myComponentListAdapter_timer(context, ComponentData_timerList);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();		


		btn_C_dec.setOnClickListener(myBtnhandler);
		btn_C_inc.setOnClickListener(myBtnhandler);
		btn_clear.setOnClickListener(myBtnhandler);
		btn_calculate.setOnClickListener(myBtnhandler);
		ibtn_save.setOnClickListener(myBtnhandler_ibtn);
		
	}
	
	/**
	 * Only the frequency text and the result rows are reset; the capacitor field and both spinners
	 * keep their state.
	 */
	public void OnBtnClear_Click(View v)
	{
		et_freq.setText("");
		clearComponentData_timer();
		adapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * Starting capacitor when none is entered is 1E-4 / f. For example, 1 kHz gives 1E-7 F, which
	 * is 100 nF.
	 */
	public double GetCapFromFreq(double d_freq)
	{
		double d_cap=0.0001/d_freq;
		return d_cap;
	}
	public double Get_Frequency()
	{
		// 0.0 is the fallback given to Util.TryParse; a zero frequency is then rejected by the
		// range check in OnBtnCalculate_Click.
		double d_value=Util.TryParse(et_freq.getText().toString(), 0.0);
		int idx=spinner_freq.getSelectedItemPosition();
		return d_value*d_freqMultiplier[idx];
	}
	public double Get_Capacitor()
	{
		// Returns farads. A result of 0 makes OnBtnCalculate_Click derive the capacitor from the
		// frequency instead.
		double d_value=Util.TryParse(et_C3.getText().toString(), 0.0);
		int idx=spinner_C3.getSelectedItemPosition();
		return d_value*d_capMultiplier[idx];
	}
	/**
	 * Below 1 nF the value is shown in pF, below 1 µF in nF, otherwise in µF. Numbers under 10 get
	 * one decimal. For example, 4.7E-9 F becomes "4.7" nF and 2.2E-7 F becomes "220" nF. The unit
	 * spinner is set too, so Get_Capacitor reads back the same value.
	 */
	public void ShowAutoRange_Cap(double d_value)
	{
		String s;
		if (d_value < 0.000000001)		//show as pF
		{
			if ((1E12 * d_value) < 10)
			{
				s = String.format("%.1f", 1E12 * d_value);
			}
			else
			{
				s = String.format("%.0f", 1E12 * d_value);
			}
			et_C3.setText(s);
			spinner_C3.setSelection(2);
		}
		else if (d_value < 0.000001)	//show as nF  1nF~999nF
		{
			if ((1E9 * d_value) < 10)
			{
				s = String.format("%.1f", (1E9 * d_value));
			}
			else
			{
				s = String.format("%.0f", (1E9 * d_value));
			}
			et_C3.setText(s);
			spinner_C3.setSelection(1);
		}
		else
		{
			if ((1000000 * d_value) < 10)
			{
				s = String.format("%.1f", 1000000 * d_value);
			}
			else
			{
				s = String.format("%.0f", 1000000 * d_value);
			}
			et_C3.setText(s);
			spinner_C3.setSelection(0);
		}
	}
	public void OnBtn_Cap_Inc_Click(View v)
	{
		// An empty field does nothing; otherwise the value from CComponent.Cap_next_value is
		// redisplayed with auto-ranging.
		if (et_C3.getText().toString().length() != 0)
		{
			double d_cap_nom = CComponent.Cap_next_value(Get_Capacitor());
			ShowAutoRange_Cap(d_cap_nom);
		}
	}
	
	public void OnBtn_Cap_Dec_Click(View v)
	{
		if (et_C3.getText().toString().length() != 0)
		{
			double d_cap_nom = CComponent.Cap_prev_value(Get_Capacitor());
			ShowAutoRange_Cap(d_cap_nom);
		}
	}
	public void OnBtnCalculate_Click(View v)
	{			
		Context context=getActivity();
		CStdValue stdValue=new CStdValue();
		int i;
		// Old rows are cleared first, so an out-of-range input leaves an empty list rather than
		// stale results.
		clearComponentData_timer();
		adapter.notifyDataSetChanged();
		double d_freq=Get_Frequency();		//Get desired frequency in Hz
		// Accepted range is above 0 up to 10 MHz inclusive.
		if(d_freq<=0||d_freq>10000000)
		{
			Toast.makeText(context, "Freq range 0~10MHz", Toast.LENGTH_SHORT).show();
			return;
		}
		d_listFreq=d_freq;
				
		
		//get capacitor value
		boolean b_capEntered=et_C3.getText().toString().length()!=0;
		double d_cap=Get_Capacitor();
		if(d_cap==0)
		{		
			d_cap=GetCapFromFreq(d_freq);
		}
		// Snapped to a nominal value and then written back to the field, so a later Calculate
		// treats it as entered.
		d_cap=CComponent.GetNearNomialValue_cap(d_cap);
		ShowAutoRange_Cap(d_cap);
		
		//Get d(Ra+2Rb)  desired Ra + 2 Rb value for current frequency
		double row_Ra2Rb=1.44/d_freq/d_cap;
		// The start puts the whole sum into 2Rb, so Ra = 0; later passes take smaller Rb values
		// and Ra grows.
		double Rb_1=row_Ra2Rb/2;
		
		// Twenty Rb candidates are tried. Every one within 1% is kept, so several rows or none may
		// result.
		for(i=0;i<20;i++)
		{
			// Each pass feeds the last Rb back into GetPrevResValue along with the E-series chosen
			// in global settings.
			double Rb=stdValue.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(),Rb_1);//Get prev.
			double Ra=row_Ra2Rb-2*Rb;	//recalculate Ra		
			// Ra is rounded to a nominal value, so the achieved frequency drifts from the target
			// and is recomputed.
			double Ra_2=CComponent.GetNearNomialValue_res(Ra);				
			double d_freqCal=1.44/d_cap/(Ra_2+2*Rb);
			// Percentage error. For example, Ra = 1.5k, Rb = 6.2k and C = 100 nF give 1.44 /
			// (1E-7·13,900) ≈ 1036 Hz, which is +3.6% against 1 kHz and so is rejected.
			double d_delta=(d_freqCal-d_freq)/d_freq*100;
			if(Math.abs(d_delta)<1)
			{
				ComponentData_timer r=new ComponentData_timer();
				r.Set_Ra(Ra_2,CComponent.GetResString(Ra_2));
				r.Set_Rb(Rb,CComponent.GetResString(Rb));
				r.Set_C(d_cap,CComponent.GetCapString(d_cap));				
				// Duty cycle is 1 − Rb/(Ra+2Rb) = (Ra+Rb)/(Ra+2Rb) as a percentage; Ra = Rb gives
				// about 67%.
				r.Set_dutyCycle((1-(Rb/(Ra_2+2*Rb)))*100,String.format("%.0f %%",(1-(Rb/(Ra_2+2*Rb)))*100));
				r.Set_Freq(d_freqCal,CComponent.GetFreqString(d_freqCal));
				String strLine=String.format("Ra=%3.3e Rb=%3.3e C=%3.3e",Ra_2,Rb,d_cap);
				Log.i("comp", strLine);
				addComponentData_timer(r);
				getComponent_timer_List_size();			
			}						
			// The search continues from this Rb whether or not the row was kept.
			Rb_1=Rb;					
		}
		adapter.notifyDataSetChanged();		
		
		int count=getComponent_timer_List_size();
		if (count==0)
		{
			if(!b_capEntered)
			{
				Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Ask_re_calculate_cap();
			}			
		}
	}
	/**
	 * The dialog cannot be cancelled. Yes clears the capacitor and recalculates; No only closes
	 * it.
	 */
	public void Ask_re_calculate_cap()
	{
		Context context = getActivity();
 		String strMsg="No data available !\r\n\r\n"
 				+"Do you want to re-calculate the capacitor value ?";

		new AlertDialog.Builder(context)
		.setTitle("Message")
		.setIcon(R.drawable.ic_launcher)
		.setMessage( strMsg)
		.setPositiveButton(context.getResources().getString(R.string.YES),
				new DialogInterface.OnClickListener() {
   	 		public void onClick(DialogInterface dialog, int id){
   	 			dialog.cancel();
   	 			re_calculate_cap();
   	 		}
   	 		}
				)
		.setNegativeButton(context.getResources().getString(R.string.NO),
				new DialogInterface.OnClickListener() {
   	 		public void onClick(DialogInterface dialog, int id){
   	 			dialog.cancel();
   	 		}
   	 		}
				).setCancelable(false).show();	
	}
	public void re_calculate_cap()
	{
		et_C3.setText("");
		OnBtnCalculate_Click(null);
	}
	/**
	 * With no rows a message is shown. Otherwise the file manager opens in save mode for csv,
	 * starting at the last saved path, or at the app folder with FLAG 1 when no path is stored.
	 */
	public void OnBtnSave_Click(View v)
	{
		Context context=getActivity();

		int s1=getComponent_timer_List_size();

		if (s1==0)
		{
			MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
		}
		else
		{
			Intent detailIntent = new Intent(context, fileManager_activity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE",1);		//save file
			bundle.putString("FILTER","csv");

			String strDefaultPathname=CGlobal.getInstance().Get_DefaultPathname();
			if(strDefaultPathname.length()==0)
			{
				bundle.putString( "DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
				bundle.putInt("FLAG", 1);				
			}
			else
			{
				bundle.putString( "DEF_FILE_OR_PATH", strDefaultPathname);			
				bundle.putInt("FLAG", 0);	
			}
			detailIntent.putExtras(bundle);
			startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);							
		}
	}	
	
	//save csv file 
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {    	
		// Picker data may be null. A null or empty name skips saving.
		String strPathname = data==null ? null : data.getStringExtra("FILENAME");   	
        if(strPathname==null)strPathname="";

        switch (requestCode) 
        {
			case ACTIVITY_SAVEFILE_SELECTION:
	  	        if(!strPathname.equals(""))
	  	        {
                    SaveFile_Handler(strPathname);
	  	        } 			
				break;           
        }
    }
    public void SaveFile_Handler(String strPathname)
    {
        Context context=getActivity();
        // The title uses the frequency that the listed rows were calculated for.
        double d_freq=d_listFreq;
        String strTitle="Timer 555 astable freq = " + String.format("%f Hz",d_freq);
        // Writes the static rows. The default path is updated only when the export returns 0,
        // while the media scan broadcast below is sent either way.
        int iRet= CExportFile.WriteCSV_Ex_Timer(context,ComponentData_timerList,strPathname,strTitle);
        if(iRet==0)
        {
            CGlobal.getInstance().Set_DefaultPathname(strPathname);
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Log.i("Savefile",strPathname);

        File myFile = new File(strPathname);
        // Asks the media scanner to index the written file.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        context.sendBroadcast(mediaScannerIntent);
    }
	//***************************   ComponentData_timer *******************************************************	
	public ComponentData_timer getComponentData_timer(int index)
	{
		// An index outside 0..size-1 returns null instead of throwing.
		int s=ComponentData_timerList.size();
		if(index>=0&&index<s)
		{					
			return ComponentData_timerList.get(index);
		}
		else		
		{
			return null;
		}
	}
	public void addComponentData_timer(ComponentData_timer r)
	{		
		ComponentData_timerList.add(r);
	}
	public void addComponentData_timer(ComponentData_timer r,int index)
	{		
		// index must lie within 0..size, as ArrayList.add requires.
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
	
	//***************************   HeaderData_timer *******************************************************
	public HeaderData_timer getHeaderData_timer(int index)
	{
		int s = HeaderData_timerList.size();
		if (index>=0&&index<s)
		{
			return HeaderData_timerList.get(index);
		}
		else
		{
			return null;
		}
	}
	/**
	 * Same name as the row adders, but the HeaderData_timer parameter makes overload resolution
	 * pick the header list.
	 */
	public void addComponentData_timer(HeaderData_timer r)
	{
		HeaderData_timerList.add(r); 
	}
	public void addComponentData_timer(HeaderData_timer r,int index)
	{
		HeaderData_timerList.add(index, r); 
	}
	public int getHeaderList_size_timer()
	{
		// Reports one header row whatever HeaderData_timerList holds.
		return 1;
	}		

}
