/*
 * Searches for standard resistor and capacitor pairs whose RC cutoff frequency is within 1 percent
 * of a requested one, lists them, and can export the list to a CSV file. The calculate button
 * reads the frequency and its unit, then walks the resistor series upward from 1 ohm. For each
 * resistor it picks the nearest nominal capacitor and keeps the pair if the actual cutoff is close
 * enough. Results live in a static list that is handed to the list adapter, so the adapter is
 * notified after every change. Saving starts a file picker activity and writes the CSV when that
 * activity returns a file name.
 */
package com.norritec.ee.obvivo.freq;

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

public class Frag_freq_comp extends Fragment {

    EditText    et_freq;
    Spinner     spinner_freq;
    Button      btn_clear, btn_calculate;
    ListView    lv, lv_header;
    ImageButton ibtn_save;

    /**
     * Static, so rows outlive one fragment instance; the adapter built in MyInit is given this
     * list, and the export reads it directly.
     */
    public static ArrayList<ComponentData_LPF>  ComponentDataList = new ArrayList<>();
    /**
     * Frequency the current rows were computed for, set only after the range check passes, so the
     * CSV title does not depend on later edits to the input box.
     */
    static double d_listFreq = 0;
    /**
     * Spinner positions 0, 1 and 2 scale by 1, 1e3 and 1e6, so the spinner's entries must stay in
     * that unit order.
     */
    double[]    d_freqMultiplier={1,1e3,1e6};
    double[]    d_capMultiplier={1e-6,1e-9,1e-12};
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    final int ACTIVITY_SAVEFILE_SELECTION=1;

    myComponentListAdapter_LPF adapter;
    myComponentListHeaderAdapter_LPF  headerAdapter;
    public ArrayList<HeaderData_LPF> HeaderDataList=new ArrayList<>();


    public void GetViews(View v) {
        et_freq =(EditText)v.findViewById(R.id.et_freq2);
        spinner_freq = (Spinner)v.findViewById(R.id.spinner_freq);
        lv = (ListView)v.findViewById(R.id.listView1);
        lv_header = (ListView)v.findViewById(R.id.lv_header);
        btn_clear = (Button)v.findViewById(R.id.btn_clear);
        btn_calculate = (Button)v.findViewById(R.id.btn_calculate);
        ibtn_save =(ImageButton)v.findViewById(R.id.ibtn_save);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void MyInit(View v) {
        Context context;

        context = getActivity();
        GetViews(v);

        // Default input is 1 at spinner position 1, which Get_Frequency reads as 1 × 1e3 = 1000
        // Hz.
        et_freq.setText("1");
        spinner_freq.setSelection(1);

        headerAdapter = new myComponentListHeaderAdapter_LPF(context,HeaderDataList);
        lv_header.setAdapter(headerAdapter);

        adapter = new myComponentListAdapter_LPF(context, ComponentDataList);
        lv.setAdapter(adapter);
        // Notifying here shows any rows already held in the static list from an earlier view of
        // this page.
        adapter.notifyDataSetChanged();

        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
        // The save control gets its own listener because it is an ImageButton, which the other
        // listener's Button cast would not accept.
        ibtn_save.setOnClickListener(myBtnhandler_ibtn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        v=inflater.inflate(R.layout.activity_obvivo_freq_comp,null);
        MyInit(v);

        return v;
    }

    //! Clear the input and the component list
    public void OnBtnClear_Click(View v) {
        et_freq.setText("");

        clearComponentData();
        adapter.notifyDataSetChanged();
    }

    public double GetCapFromFreq(double d_freq) {
        double d_cap;

        d_cap = 1E-4 / d_freq;
        return d_cap;
    }

    public double Get_Frequency() {
        int idx;
        double d_value;

        // Empty or unparseable text yields the 0.0 default given here.
        d_value=Util.TryParse(et_freq.getText().toString(),0.0);
        idx = spinner_freq.getSelectedItemPosition();
        // Example: text 4.7 at position 2 gives 4.7e6 Hz.
        return d_value*d_freqMultiplier[idx];
    }

    //! Button click event. Calculate the required R and C with 1% tolerance
    public void OnBtnCalculate_Click(View v) {
        Context context;
        double d_freq, d_res, d_cap;
        double d_delta, d_cap2, d_freqCal;
        double d_res_s;

        CStdValue stdValue = new CStdValue();

        context = getActivity();
        // Old rows are cleared and shown as gone before validation, so a rejected input also
        // leaves an empty list.
        clearComponentData();
        adapter.notifyDataSetChanged();

        d_freq = Get_Frequency();
        // Bounds are inclusive: 1 Hz and exactly 10 MHz pass, while the 0 from unparseable text is
        // rejected here with a toast.
        if (d_freq < 1 || d_freq > 1E7) {
            Toast.makeText(context, "Freq range 1~10MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        d_listFreq = d_freq;

        // Start at 1 ohm; each pass then moves to the next value of the E series chosen in the
        // global settings.
        d_res = 1;
        while (true) {
            // The ideal C comes from fc = 1/(2πRC); for 1000 Hz and R = 1 it is about 159.2 µF.
            // The nearest nominal capacitor replaces it, and the cutoff is recomputed from that
            // capacitor. The percent error of that cutoff decides whether the pair is kept. If the
            // nominal value were 150 µF, the cutoff would be about 1061 Hz, or +6.1 %, and the
            // pair would be dropped.
            d_cap = 1 / (2 * Math.PI * d_res * d_freq);
            d_cap2 = CComponent.GetNearNomialValue_cap(d_cap);
            d_freqCal = 1 / (2 * Math.PI * d_res * d_cap2);
            d_delta = (d_freqCal - d_freq) / d_freq * 100;
            // Strictly under 1 percent either way; a pair at exactly 1 percent is not listed.
            if (Math.abs(d_delta) < 1) {
                ComponentData_LPF r = new ComponentData_LPF();
                r.Set_R(d_res,CComponent.GetResString(d_res));
                r.Set_C(d_cap2,CComponent.GetCapString(d_cap2));
                r.Set_Delta(d_delta,String.format("%+.1f %%", d_delta));
                r.Set_Freq(d_freqCal,CComponent.GetFreqString(d_freqCal));

                String strLine = String.format("R=%3.3e C=%3.3e", d_res, d_cap2);
                Log.i("comp", strLine);
                addComponentData(r);
            }
            // The loop's only exit is when the series helper returns the same value it was given.
            d_res_s = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_res);
            if (d_res_s == d_res) break;
            d_res = d_res_s;
        }
        adapter.notifyDataSetChanged();
        if (getComponentList_size() == 0) Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
    }



    View.OnClickListener myBtnhandler_ibtn = new View.OnClickListener() {

        //! Handler for the save image button
        @Override
        public void onClick(View view) {

            ImageButton btn = (ImageButton) view;
            // Compares against the saved field reference, so only the save button triggers a save.
            if (btn.equals(ibtn_save)) {
                OnBtnSave_Click(null);
            }
        }
    };

    View.OnClickListener myBtnhandler = new View.OnClickListener() {

        //! Handler for the clear and calculate buttons
        @Override
        public void onClick(View view) {

            // The cast relies on only Button views registering this listener, as MyInit does.
            Button btn = (Button) view;
            if (btn.equals(btn_clear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    //! Select a csv file to save component list
    public void OnBtnSave_Click(View v){
        Context context;
        int s1;
        Bundle bundle;
        String strDefaultPathname;

        context =getActivity();


        // Nothing is saved from an empty list; a message box says so and no picker opens.
        s1 = getComponentList_size();
        if ( s1 == 0) {
            MyDialog.MessageBox(context, getString(R.string.app_name) , getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent detailIntent;
        detailIntent = new Intent(context, fileManager_activity.class);
        bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
        // With no remembered path the picker starts in the app's storage folder with FLAG 1;
        // otherwise it starts at the last saved path with FLAG 0.
        if (strDefaultPathname.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", strDefaultPathname);
            bundle.putInt("FLAG", 0);
        }
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        detailIntent.putExtras(bundle);
        startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode: The Activity I called, Fragment give out its own requestcode and resultcode
        // resultCode : The returned result, user set it.

        String strPathname;

        // With no returned intent nothing happens; a missing FILENAME becomes an empty string and
        // is ignored below.
        if (data == null) return;
        strPathname = data.getStringExtra("FILENAME");
        if (strPathname == null) strPathname = "";

        switch (requestCode) {
            case ACTIVITY_SAVEFILE_SELECTION:
                if (strPathname.equals("") == false) SaveFile_Handler(strPathname);
                break;
        }
    }

    public void SaveFile_Handler(String strPathname) {
        int iRet;
        Context context;
        String strTitle;
        double d_freq;

        context = getActivity();

        // The title uses the frequency that the listed rows were computed for.
        d_freq = d_listFreq;
        strTitle = String.format("Desired cutoff frequency fc = %s", CComponent.GetFreqString(d_freq));
        // A return of 0 from the export counts as success; only then is the path remembered and a
        // completion message shown.
        iRet = CExportFile.WriteCSV_RC_Filter(context, ComponentDataList, strPathname, strTitle);
        if (iRet == 0) {
            CGlobal.getInstance().Set_DefaultPathname(strPathname); //Set to global for next time access
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        Log.i("Savefile", strPathname);
        // The written path is broadcast to the media scanner so other apps can see the file.
        File myFile = new File(strPathname);
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        context.sendBroadcast(mediaScannerIntent);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public ComponentData_LPF getData(int index) {
        int s;

        s=ComponentDataList.size();
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < s) return ComponentDataList.get(index);
        else return null;
    }

    public void addComponentData(ComponentData_LPF r) {
        ComponentDataList.add(r);
    }
    /**
     * Inserts at the index and shifts later rows; ArrayList throws unless the index is 0 to size.
     */
    public void addComponentData(ComponentData_LPF r, int index) {
        ComponentDataList.add(index, r);
    }

    public int getComponentList_size() {
        return(ComponentDataList.size());
    }

    public void clearComponentData() {
        ComponentDataList.clear();
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public HeaderData_LPF getHeaderData(int index) {
        int s;

        s=HeaderDataList.size();
        if (index >= 0 && index < s) return HeaderDataList.get(index);
        else return null;
    }

    /**
     * Shares its name with the component overloads, but the argument type selects this one, which
     * adds to the header list.
     */
    public void addComponentData(HeaderData_LPF r) {
        HeaderDataList.add(r);
    }
    public void addComponentData(HeaderData_LPF r, int index) {
        HeaderDataList.add(index, r);
    }

    public int getHeaderList_size() {
        return 1;
    }

}
