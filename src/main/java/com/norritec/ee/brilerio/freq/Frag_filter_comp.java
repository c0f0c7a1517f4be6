/*
 * Searches standard resistor values for R-L pairs whose cutoff frequency lands within 1 % of a
 * typed target, lists them and exports them as CSV. Calculate reads the frequency, clears the
 * shared list, walks the resistor series from 1 Ω and adds every pair that fits, and the adapters
 * show the lists. Save starts a file chooser activity whose answer comes back through
 * onActivityResult to SaveFile_Handler. ComponentDataList and d_listFreq are static, so the
 * results and their frequency outlive any one fragment instance.
 */
package com.norritec.ee.brilerio.freq;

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

public class Frag_filter_comp  extends Fragment
{

    EditText et_freq;
    Spinner spinner_freq;

    ListView lv;
    ListView lv_header;
    Button btn_calculate, btn_clear;
    ImageButton ibtn_save;
    myCompListAdapter_RL adapter;
    myCompHeaderAdapter_RL headerAdapter;

    /**
     * Static, so the rows outlive the fragment: when MyInit runs again it hands the same list to a
     * new adapter and the last results appear again.
     */
    public static ArrayList<ComponentData_RL> ComponentDataList = new ArrayList<ComponentData_RL>();
    /**
     * Frequency the rows in ComponentDataList were computed for; it is set only after the range
     * check passes and is used for the CSV title.
     */
    static double d_listFreq = 0;
    public ArrayList<HeaderData_RL> HeaderDataList = new ArrayList<HeaderData_RL>();

    /**
     * Indexed by the spinner_freq position: 0 gives ×1, 1 gives ×1e3 and 2 gives ×1e6.
     */
    double[] d_freqMultiplier = {1, 1e3, 1e6};
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};

    /**
     * Request code passed to startActivityForResult; onActivityResult matches it to send the
     * chosen path to SaveFile_Handler.
     */
    final int ACTIVITY_SAVEFILE_SELECTION = 1;

    public void GetViews(View v) {

        et_freq = (EditText) v.findViewById(R.id.et_freq2);

        spinner_freq = (Spinner) v.findViewById(R.id.spinner_freq);
        lv = (ListView) v.findViewById(R.id.listView1);
        lv_header = (ListView) v.findViewById(R.id.lv_header);

        btn_clear = (Button) v.findViewById(R.id.btn_clear);
        btn_calculate = (Button) v.findViewById(R.id.btn_calculate);

        ibtn_save = (ImageButton) v.findViewById(R.id.ibtn_save);
    }

    /**
     * Attached only to ibtn_save; the equality test routes that button to OnBtnSave_Click.
     */
    View.OnClickListener myBtnhandler_ibtn=new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            ImageButton btn=(ImageButton)v;
            if (btn.equals(ibtn_save))
            {
                OnBtnSave_Click(v);
            }
        }
    };


    /**
     * One listener serves both buttons; the clicked view is compared with each field to pick its
     * handler.
     */
    View.OnClickListener myBtnhandler=new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            Button btn=(Button)v;
            if (btn.equals(btn_clear))
            {
                OnBtnClear_Click(v);
            } else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(v);
            }
        }
    };
    /**
     * Needs the inflated layout, since GetViews looks up every widget in v; the defaults "1" at
     * spinner position 1 mean 1 × 1e3 = 1000 Hz.
     */
    protected void MyInit(View v){

        GetViews(v);

        et_freq.setText("1");
        spinner_freq.setSelection(1);

        headerAdapter = new myCompHeaderAdapter_RL(getActivity(), HeaderDataList);
        lv_header.setAdapter(headerAdapter);

        adapter = new myCompListAdapter_RL(getActivity(), ComponentDataList);
        lv.setAdapter(adapter);

        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);

        ibtn_save.setOnClickListener(myBtnhandler_ibtn);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v=  inflater.inflate(R.layout.activity_brilerio_frag_comp, null  );
        MyInit(v);
        return v;
    }
    /**
     * Empties both the input and the shared result list, then notifyDataSetChanged lets the list
     * view redraw with no rows.
     */
    public void OnBtnClear_Click(View v)
    {
        et_freq.setText("");
        clearComponentData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Multiplies the typed number by the multiplier at the spinner position, e.g. "4.7" at
     * position 2 gives 4.7e6 Hz; the fallback passed to Util.TryParse is 0.0, which the range
     * check below rejects.
     */
    public double Get_Frequency() {
        double d_value = Util.TryParse(et_freq.getText().toString(), 0.0);
        int idx = spinner_freq.getSelectedItemPosition();
        return d_value * d_freqMultiplier[idx];
    }

    /**
     * Rebuilds the list on every press; it is cleared and redrawn first, so input out of range
     * leaves an empty table and no old rows.
     */
    public void OnBtnCalculate_Click(View v) {
        Context context = getActivity();
        CStdValue stdValue = new CStdValue();
        clearComponentData();
        adapter.notifyDataSetChanged();

        double d_freq = Get_Frequency();
        // Accepts 1 Hz to 1e9 Hz inclusive; 0.5 Hz or 2e9 Hz shows the toast and returns with the
        // list already empty.
        if ((d_freq < 1) || (d_freq > 1e9)) {
            Toast.makeText(context, "Freq range 1 Hz ~ 1000 MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        d_listFreq = d_freq;


        // fc = R / (2*pi*L): step through the standard resistor series and pick the nearest nominal inductor
        double R = 1;
        // Stops only when GetNextResValue hands back the same R it was given.
        while (true) {
            // Ideal inductance for this R; rounding it to a nominal value and recomputing the
            // frequency from that gives d_freqCal, which differs from the target by the rounding.
            double d_inductor = R / (2 * Math.PI * d_freq);
            double d_inductor_2 = CComponent.GetNearNomialValue_ind(d_inductor);
            double d_freqCal = R / (2 * Math.PI * d_inductor_2);

            // Percent deviation, e.g. a 1000 Hz target and d_freqCal of 1005 Hz give +0.5, which
            // passes the 1 % test, while 1020 Hz gives +2.0 and is dropped.
            double d_delta = (d_freqCal - d_freq) / d_freq * 100.0;
            if (Math.abs(d_delta) < 1.0) {
                ComponentData_RL r = new ComponentData_RL();

                r.Set_R(R, CComponent.GetResString(R));
                r.Set_L(d_inductor_2, CComponent.GetIndString(d_inductor_2));
                // Signed with one decimal, e.g. "+0.5 %".
                r.Set_Delta(d_delta, String.format("%+.1f %%", d_delta));

                r.Set_Freq(d_freqCal, CComponent.GetFreqString(d_freqCal));

                String strLine = String.format("R=%3.3e L=%3.3e", R, d_inductor_2);
                Log.i("comp", strLine);
                addComponentData(r);
            }
            getComponentList_size();
            // Uses the E series chosen in CGlobal, so the rows found depend on that global
            // setting.
            double R_2 = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), R);
            if (R_2 == R) break;
            R = R_2;
        }
        adapter.notifyDataSetChanged();

        if (getComponentList_size()==0)
        {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs at least one row; with none, a message box is shown and no activity starts.
     */
    public void OnBtnSave_Click(View v)
    {
        Context context = getActivity();
        int size=getComponentList_size();
        if (size==0)
        {
            MyDialog.MessageBox( context ,getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
        }
        else
        {
            Intent detailIntent = new Intent(context, fileManager_activity.class);
            Bundle bundle = new Bundle();
            // FLAG is 1 when the app folder is passed as DEF_FILE_OR_PATH because no pathname has
            // been saved yet, and 0 when the last saved pathname is passed.
            bundle.putInt("TYPE",1);
            bundle.putString("FILTER","csv");
            String strDefaultPathname= CGlobal.getInstance().Get_DefaultPathname();
            if (strDefaultPathname.length()==0)
            {
                bundle.putString("DEF_FILE_OR_PATH",CGlobal.getInstance().getSD_AppFolder());
                bundle.putInt("FLAG",1);
            }
            else
            {
                bundle.putString("DEF_FILE_OR_PATH",strDefaultPathname);
                bundle.putInt("FLAG",0);
            }
            bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
            bundle.putString("APP_NAME", getString(R.string.app_name));
            bundle.putString("SDCARD_FOLDER", "EE_Calculator");

            detailIntent.putExtras(bundle);

            startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null Intent and a missing FILENAME extra both become "", and an empty path skips
        // saving.
        String strPathname = data == null ? null : data.getStringExtra("FILENAME");
        if (strPathname==null) strPathname="";

        switch (requestCode)
        {
            case ACTIVITY_SAVEFILE_SELECTION:       //save as

                if ( !( strPathname.equals("") ) )
                {
                    SaveFile_Handler(strPathname);
                }
                break;

        }
    }
    /**
     * Writes the shared rows to strPathname; a return of 0 from WriteCSV_RL_Filter stores the path
     * as the next default and shows a confirmation.
     */
    public void SaveFile_Handler(String strPathname)
    {
        Context context = getActivity();
        // The title uses the frequency that the listed rows were calculated for.
        String strTitle=String.format("Desired cutoff frequency fc = %s",   CComponent.GetFreqString(    d_listFreq ));
        int iRet= CExportFile.WriteCSV_RL_Filter(context,ComponentDataList,strPathname,strTitle);
        if (iRet==0)
        {
            CGlobal.getInstance().Set_DefaultPathname( strPathname );
            MyDialog.MessageBox( context ,getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));

        }
        //===== Add file into MediaStore ===
        Log.i("Savefile" , strPathname );
        // The scan broadcast for strPathname is sent after the write attempt, whatever iRet was.
        File myFile=new File(strPathname);
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        getActivity().sendBroadcast(mediaScannerIntent);
    }
    /**
     * Returns null for an index outside 0 to size-1 instead of throwing.
     */
    public ComponentData_RL getData(int index)
    {
        ComponentData_RL r = null;
        int size = getComponentList_size();
        if (index < 0 || index >= size) return r;
        r =  ComponentDataList.get(index);
        return r;
    }

    public void addComponentData(ComponentData_RL r) {
        ComponentDataList.add(r);
    }

    /**
     * Inserts at index and shifts later rows; ArrayList.add throws IndexOutOfBoundsException when
     * index is below 0 or above size.
     */
    public void addComponentData(ComponentData_RL r, int index) {
        ComponentDataList.add(index, r);
    }

    public int getComponentList_size() {
        return ComponentDataList.size();
    }

    public void clearComponentData() {
        ComponentDataList.clear();
    }

    /**
     * Same bounds rule as getData, but on HeaderDataList: null for an index out of range.
     */
    public HeaderData_RL getHeaderData(int index)
    {
        HeaderData_RL r = null;
        int size = HeaderDataList.size();
        if (index < 0 || index >= size) return r;
        r =  HeaderDataList.get(index);
        return r;
    }

    /**
     * Java picks this overload by argument type, so a HeaderData_RL goes to HeaderDataList and
     * never to ComponentDataList.
     */
    public void addComponentData(HeaderData_RL r) {
        HeaderDataList.add(r);
    }

    public void addComponentData(HeaderData_RL r, int index) {
        HeaderDataList.add(index, r);
    }

    public int getHeaderList_size() {
        return 1;
    }

}
