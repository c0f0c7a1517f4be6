/*
 * Finds pairs of standard component values whose parallel combination lands within 1% of a target
 * resistance, capacitance or inductance, lists them, and exports them to CSV. onCreateView
 * inflates the layout and calls MyInit, which binds the views, fills default inputs and attaches
 * the list adapters and click handlers. The radio group picks the component kind: it toggles which
 * input row is visible and empties the results. Calculate checks the target's range and runs
 * Find_Res, Find_Cap or Find_Ind, which fill the static ComponentData_resList that the list
 * adapter displays. Save opens a file-manager activity, and its result flows through
 * onActivityResult into SaveFile_Handler, which writes the CSV.
 */
package com.norritec.ee.serpar;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.CExportFile;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.misc.CGlobal;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

import java.io.File;
import java.util.ArrayList;

public class Frag_res_parallel_comp extends Fragment {
    EditText et_R, et_C, et_L;
    Spinner spinner_R, spinner_C, spinner_L;
    RadioGroup rg;
    LinearLayout LL_R, LL_C, LL_L;
    ListView lv, lv_header;
    myComponentListAdapter_res adapter;
    myComponentListHeaderAdapter_res headerAdapter;

    Button btn_clear, btn_calculate;
    ImageButton ibtn_save;
    /**
     * Indexed by spinner position: 0 is ohms, 1 is kilo-ohms, 2 is mega-ohms, so "12.3" at
     * position 1 becomes 12300 ohms.
     */
    double[] d_resMultiplier = {1, 1e3, 1e6};
    /**
     * Spinner positions 0, 1, 2 map to microfarads, nanofarads and picofarads; the default "38" at
     * position 1 becomes 38e-9 F.
     */
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};
    /**
     * Spinner positions 0, 1, 2 map to millihenry, microhenry and nanohenry.
     */
    double[] d_indMultiplier = {1e-3, 1e-6, 1e-9};


    /**
     * Request code for the file-manager launch, matched again in onActivityResult.
     */
    final int ACTIVITY_SAVEFILE_SELECTION = 1;
    /**
     * Static, so every instance of this fragment shares one result list; the list adapter is built
     * on this same object, so changes appear once notifyDataSetChanged is called.
     */
    public static ArrayList<ComponentData_ser_par> ComponentData_resList = new ArrayList<ComponentData_ser_par>();
    public ArrayList<HeaderData_res> HeaderData_resList = new ArrayList<HeaderData_res>();

    final String TAG = "Parallel";
    final int COMP_RA = 0, COMP_RB = 1, COMP_C1 = 2, COMP_C2 = 3, COMP_L1 = 4, COMP_L2 = 5;

    /**
     * Must run before anything that touches rg or the layouts, since these fields are only set
     * here.
     */
    public void GetViews(View v)
    {
        et_R =  (EditText) v.findViewById(R.id.et_R);
        spinner_R = (Spinner) v.findViewById(R.id.spinner_R);
        et_C =  (EditText) v.findViewById(R.id.et_C);
        spinner_C = (Spinner) v.findViewById(R.id.spinner_C);
        et_L =  (EditText) v.findViewById(R.id.et_L);
        spinner_L = (Spinner) v.findViewById(R.id.spinner_L);
        rg = (RadioGroup) v.findViewById(R.id.radioGroup_LRC);
        LL_R = (LinearLayout) v.findViewById(R.id.Layout_R);
        LL_C = (LinearLayout) v.findViewById(R.id.Layout_C);
        LL_L = (LinearLayout) v.findViewById(R.id.Layout_L);
        lv = (ListView) v.findViewById(R.id.lv_main);
        lv_header = (ListView) v.findViewById(R.id.lv_header);

        btn_clear = (Button) v.findViewById(R.id.btn_clear);
        btn_calculate = (Button) v.findViewById(R.id.btn_calculate);
        ibtn_save = (ImageButton) v.findViewById(R.id.ibtn_save);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 // Switching kind shows the matching input row and empties the results, so rows
                 // computed for one kind are never shown under another kind's header.
                 SetLayoutOnOff();
                headerAdapter.set_Radio_Type(rg.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();
                clearComponentData_res();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows only the input row for the checked kind; if no known id is checked, visibility is left
     * unchanged.
     */
    public void SetLayoutOnOff()
    {
        int id = rg.getCheckedRadioButtonId();
        switch(id) {
            case R.id.rad_R:
                LL_R.setVisibility(View.VISIBLE);
                LL_C.setVisibility(View.GONE);
                LL_L.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                LL_R.setVisibility(View.GONE);
                LL_C.setVisibility(View.VISIBLE);
                LL_L.setVisibility(View.GONE);
                break;
            case R.id.rad_L:
                LL_R.setVisibility(View.GONE);
                LL_C.setVisibility(View.GONE);
                LL_L.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        Log.v(TAG, "onDestroyView( ) ");
        super.onDestroyView();
    }

    public void MyInit(View v)
    {
        Context context = getActivity();

        // Defaults are set after the views are bound; each spinner position chosen here indexes
        // the multiplier arrays.
        GetViews(v);
        et_R.setText("12.3");
        spinner_R.setSelection(1);
        et_C.setText("38");
        spinner_C.setSelection(1);
        et_L.setText("38");
        spinner_L.setSelection(1);

        // The header adapter receives the checked radio id so it can follow the current kind; the
        // listener updates it again on every change.
        headerAdapter = new myComponentListHeaderAdapter_res(context, true, HeaderData_resList, rg.getCheckedRadioButtonId() );
        lv_header.setAdapter(headerAdapter);

        // The body adapter wraps the shared static list, so results from a previous view of this
        // fragment still show here.
        adapter = new myComponentListAdapter_res(context, ComponentData_resList);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ibtn_save.setOnClickListener(myBtnhandler_ibtn);
        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);


    }

    View.OnClickListener myBtnhandler_ibtn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ImageButton btn = (ImageButton) v;
            if (btn.equals(ibtn_save)) {
                OnBtnSave_Click(null);
            }
        }
    };

    View.OnClickListener myBtnhandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Button btn = (Button) v;
            if (btn.equals(btn_clear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "onCreateView( ) ");
        // MyInit must come before SetLayoutOnOff because it assigns rg and the layout fields that
        // SetLayoutOnOff reads.
        View v1 = inflater.inflate(R.layout.activity_res_parallel_comp, null);
        MyInit(v1);
        SetLayoutOnOff();
        return v1;
    }

    /**
     * Clears only the input field of the kind that is checked, then empties the shared result
     * list.
     */
    public void OnBtnClear_Click(View v) {
        switch(rg.getCheckedRadioButtonId() )
        {
            case R.id.rad_R:
                et_R.setText("");
                break;

            case R.id.rad_C:
                et_C.setText("");
                break;

            case R.id.rad_L:
                et_L.setText("");
                break;

        }
        clearComponentData_res();
        adapter.notifyDataSetChanged();
    }

    public double Get_Input_Req() {
        double d=0;

        // If the parse yields the 0.0 default, the minimum-range check in OnBtnCalculate_Click
        // rejects it. The spinner position must be 0 to 2 to index the multiplier array.
        d = Util.TryParse(et_R.getText().toString(), 0.0);
        d*= d_resMultiplier[spinner_R.getSelectedItemPosition()];

        return d;
    }

    public double Get_Input_Ceq() {
        double d=0;

        d = Util.TryParse(et_C.getText().toString(), 0.0);
        d*= d_capMultiplier[spinner_C.getSelectedItemPosition()];

        return d;
    }

    public double Get_Input_Leq() {
        double d=0;

        d = Util.TryParse(et_L.getText().toString(), 0.0);
        d*= d_indMultiplier[spinner_L.getSelectedItemPosition()];

        return d;
    }

    /**
     * Validates the target for the checked kind, runs the matching search, and warns when no pair
     * fell within tolerance.
     */
    public void OnBtnCalculate_Click(View v) {
        Context context = getActivity();
        int count;
        double d_Zeq;
        // Clearing first means an out-of-range early return leaves an empty table instead of stale
        // rows.
        clearComponentData_res();
        adapter.notifyDataSetChanged();



        switch(rg.getCheckedRadioButtonId() )
        {
            case R.id.rad_R:
                d_Zeq = Get_Input_Req();   // unit = ohms
                // 10e6 is 1e7 ohms, the 10 MΩ upper bound in the message.
                if (( d_Zeq < 1) || (d_Zeq > 10e6))
                {
                    Toast.makeText(context, "Resistance range 1\u03A9 ~ 10M\u03A9", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Res();
                break;

            case R.id.rad_C:
                d_Zeq = Get_Input_Ceq();   // unit = farads
                // 10e-3 F is 10000 µF, matching the message.
                if (( d_Zeq < 1e-12) || (d_Zeq > 10e-3))
                {
                    Toast.makeText(context, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Cap();
                break;

            case R.id.rad_L:
                d_Zeq = Get_Input_Leq();   // unit = henry
                if (( d_Zeq < 1e-9) || (d_Zeq > 1))
                {
                    Toast.makeText(context, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Ind();
                break;

        }

        count = getComponent_res_List_size();
        if (count == 0)
        {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses 1/Req = 1/R1 + 1/R2. Starting just above the target, it steps R1 upward through
     * CComponent values; for each R1 it computes the exact partner R2, snaps R2 to a nominal value
     * and keeps the pair if the resulting error is under 1%.
     */
    public void Find_Res()
    {
        Context context = getActivity();
        clearComponentData_res();

        float error_max = 1.0f;
        double d_Rreq = Get_Input_Req();   // unit = ohms
        double d_R1, d_R2, d_R2_nearest_value, d_Req_new, d_error_percent;
        double d_R1_new;

        // R1 must exceed the target, or the partner formula gives a negative or infinite R2.
        d_R1 = CComponent.Res_next_value(d_Rreq);
        while(true)
        {
            // Example: target 100 Ω and R1 = 150 Ω give R2 = 1/(0.01 - 0.00667) = 300 Ω.
            d_R2 = 1/( (1/d_Rreq)-(1/d_R1));
            d_R2_nearest_value = CComponent.GetNearNomialValue_res( d_R2 );

            // If R2 snaps to exactly 300 Ω, the combination is 1/(1/150 + 1/300) = 100 Ω and the
            // error is 0%.
            d_Req_new = 1/( 1/d_R1 + 1/d_R2_nearest_value);
            // Signed error; a result of 100.5 Ω for a 100 Ω target gives +0.5, which the format
            // below shows as "+0.5 %".
            d_error_percent = (d_Req_new-d_Rreq)/d_Rreq*100;

            // Strict comparison, so a pair that is exactly 1% off is dropped. When R1 passes twice
            // the target, R2 falls below R1, so the same pair can be listed in both orders.
            if (Math.abs(d_error_percent )< error_max)
            {
                ComponentData_ser_par d = new ComponentData_ser_par();
                d.Set_R1( d_R1, CComponent.GetResString_dp(d_R1, false ,0));
                d.Set_R2( d_R2_nearest_value, CComponent.GetResString_dp(d_R2_nearest_value, false ,0));
                d.Set_Rt(d_Req_new,  CComponent.GetResString_dp(d_Req_new, true,4));
                d.Set_Delta(d_error_percent, String.format("%+.1f %%", d_error_percent ));
                addComponentData_res( d );
                int count=getComponent_res_List_size();
            }

            d_R1_new = CComponent.Res_next_value(d_R1);
            // The loop ends only when Res_next_value returns its input unchanged.
            if (d_R1 == d_R1_new)   // resistance value reaches limit
                break;

            d_R1 = d_R1_new;  // stepup one value
        }

    }

    /**
     * Parallel capacitances add, so C2 = Ceq - C1. C1 starts just below the target and steps
     * downward, which keeps C2 positive and growing toward Ceq as C1 shrinks.
     */
    public void Find_Cap()
    {
        Context context = getActivity();
        clearComponentData_res();

        float error_max = 1.0f;
        double d_Ceq = Get_Input_Ceq();   // unit = farads
        double d_C1, d_C2, d_C2_nearest_value, d_Ceq_new, d_error_percent;
        double d_C1_new;

        d_C1 = CComponent.Cap_prev_value(d_Ceq);
        while(true)
        {
            // Example: a 47 nF target with C1 = 33 nF needs C2 = 14 nF before snapping to a
            // nominal value.
            d_C2 = d_Ceq - d_C1 ;
            d_C2_nearest_value = CComponent.GetNearNomialValue_cap( d_C2 );

            d_Ceq_new = d_C1 + d_C2_nearest_value ;
            d_error_percent = (d_Ceq_new-d_Ceq)/d_Ceq*100;

            if (Math.abs(d_error_percent )< error_max)
            {
                ComponentData_ser_par d = new ComponentData_ser_par();
                // The capacitor pair reuses the R1/R2/Rt fields of the shared row type.
                d.Set_R1( d_C1, CComponent.GetCapString_dp(d_C1, false ,0));
                d.Set_R2( d_C2_nearest_value, CComponent.GetCapString_dp(d_C2_nearest_value, false ,0));
                d.Set_Rt(d_Ceq_new,  CComponent.GetCapString_dp(d_Ceq_new, true,4));
                d.Set_Delta(d_error_percent, String.format("%+.1f %%", d_error_percent ));
                addComponentData_res( d );
                int count=getComponent_res_List_size();
            }

            d_C1_new = CComponent.Cap_prev_value(d_C1);
            // The loop ends only when Cap_prev_value returns its input unchanged.
            if (d_C1 == d_C1_new)   // capacitance value reaches limit
                break;

            d_C1 = d_C1_new;  // step down one value
        }

    }

    /**
     * Same search as Find_Res, using the reciprocal formula for parallel inductors and inductor
     * nominal values.
     */
    public void Find_Ind()
    {
        Context context = getActivity();
        clearComponentData_res();

        float error_max = 1.0f;
        double d_Leq = Get_Input_Leq();   // unit = henry
        double d_L1, d_L2, d_L2_nearest_value, d_Leq_new, d_error_percent;
        double d_L1_new;

        // L1 starts above the target so 1/Leq - 1/L1 stays positive.
        d_L1 = CComponent.Ind_next_value(d_Leq);
        while(true)
        {
            d_L2 = 1/( (1/d_Leq)-(1/d_L1));
            d_L2_nearest_value = CComponent.GetNearNomialValue_ind( d_L2 );

            d_Leq_new = 1/( 1/d_L1 + 1/d_L2_nearest_value);
            d_error_percent = (d_Leq_new-d_Leq)/d_Leq*100;

            if (Math.abs(d_error_percent )< error_max)
            {
                ComponentData_ser_par d = new ComponentData_ser_par();
                d.Set_R1( d_L1, CComponent.GetIndString_dp(d_L1, false ,0));
                d.Set_R2( d_L2_nearest_value, CComponent.GetIndString_dp(d_L2_nearest_value, false ,0));
                d.Set_Rt(d_Leq_new,  CComponent.GetIndString_dp(d_Leq_new, true,4));
                d.Set_Delta(d_error_percent, String.format("%+.1f %%", d_error_percent ));
                addComponentData_res( d );
                int count=getComponent_res_List_size();
            }

            d_L1_new = CComponent.Ind_next_value(d_L1);
            // The loop ends only when Ind_next_value returns its input unchanged.
            if (d_L1 == d_L1_new)   // inductance value reaches limit
                break;

            d_L1 = d_L1_new;  // stepup one value
        }

    }

    /**
     * Opens the file manager only when there are rows to save. It offers the last saved pathname,
     * or the app folder when none is stored yet, with FLAG 1 marking the app-folder case.
     */
    public void OnBtnSave_Click(View v) {

        Context context = getActivity();
        int s1 = getComponent_res_List_size();
        if (s1 == 0) {
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
        } else {
            Intent detailIntent = new Intent(context, fileManager_activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putString("FILTER", "csv");

            String strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
            if (strDefaultPathname.length() == 0) {
                bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
                bundle.putInt("FLAG", 1);
            } else {
                bundle.putString("DEF_FILE_OR_PATH", strDefaultPathname);
                bundle.putInt("FLAG", 0);
            }

            detailIntent.putExtras(bundle);
            startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String strPathname = data.getStringExtra("FILENAME");

        if (strPathname == null) {
            // A missing FILENAME is treated as empty, so the save below is skipped.
            strPathname = "";
        }

        switch (requestCode) {
            case ACTIVITY_SAVEFILE_SELECTION:
                if (!strPathname.equals(""))
                {
                    SaveFile_Handler(strPathname );
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a title line from the current kind and its target value, writes the shared result
     * list to CSV, and stores the pathname as the next default only when the writer returns 0.
     */
    public void SaveFile_Handler(String strPathname )
    {
        Context context = getActivity();
        int radio_id = 0, iRet;
        double d_Eq;
        String strTitle="";
        switch(rg.getCheckedRadioButtonId() )
        {
            case R.id.rad_R:
                strTitle = "Required resistance R eq = ";
                // radio_id passed to the CSV writer is 0 for resistance, 1 for capacitance and 2
                // for inductance.
                radio_id=0;
                d_Eq = Get_Input_Req();   // unit = ohms
                strTitle+= CComponent.GetResString_dp(d_Eq,true,3);
                break;
            case R.id.rad_C:
                strTitle = "Required capacitance C eq (parallel circuit) = ";
                d_Eq = Get_Input_Ceq();   // unit = farads
                strTitle+= CComponent.GetCapString_dp(d_Eq,true,3);
                radio_id=1;
                break;
            case R.id.rad_L:
                strTitle = "Required inductance L eq = ";
                d_Eq = Get_Input_Leq();   // unit = henry
                strTitle+= CComponent.GetIndString_dp(d_Eq,true,3);
                radio_id=2;
                break;

        }

        iRet = CExportFile.WriteCSV_Ex_Res_serpar(
                context, ComponentData_resList, strPathname, strTitle, true,radio_id);
        if (iRet== 0)
        {
            CGlobal.getInstance().Set_DefaultPathname(strPathname);
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        // scan the file
        Log.i("Savefile",strPathname);

        // The media-scan broadcast is sent whether or not the write returned 0.
        File myFile = new File(strPathname);
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        context.sendBroadcast(mediaScannerIntent);
    }

    /**
     * Returns null for an out-of-range index rather than throwing.
     */
    public HeaderData_res getHeaderData_res(int index)
    {
        int s = HeaderData_resList.size();
        if ((index >= 0) && (index<s))
        {
            return HeaderData_resList.get(index);
        }
        return null;

    }

    /**
     * Overload taking a header row; the ComponentData_ser_par overloads below share this name but
     * append to the result list.
     */
    public void addComponentData_res(HeaderData_res r)
    {
        HeaderData_resList.add(r);
        return;
    }

    public void addComponentData_res(HeaderData_res r, int index)
    {
        HeaderData_resList.add(index, r);
    }

    /**
     * Always returns 1, independent of how many entries HeaderData_resList holds.
     */
    public int getHeaderList_size_res()
    {
        return 1;
    }


    /**
     * Returns null for an out-of-range index rather than throwing.
     */
    public ComponentData_ser_par getComponentData_res(int index)
    {
        int s = ComponentData_resList.size();
        if ((index >= 0) && (index<s))
        {
            return ComponentData_resList.get(index);
        }
        return null;

    }

    public void addComponentData_res(ComponentData_ser_par r)
    {
        ComponentData_resList.add(r);
        return;
    }

    /**
     * Inserts at index; the list throws if index is outside 0 to size.
     */
    public void addComponentData_res(ComponentData_ser_par r, int index)
    {
        ComponentData_resList.add(index, r);

    }

    public int getComponent_res_List_size()
    {
        return ComponentData_resList.size();

    }

    /**
     * Clears the static list shared by all instances; callers must call notifyDataSetChanged on
     * the adapter for the view to update.
     */
    public void clearComponentData_res()
    {
        ComponentData_resList.clear();

    }
}
