/*
 * Finds pairs of component values whose series combination lands within 1% of a target resistance,
 * capacitance or inductance typed by the user, shows them in a list and can export them to CSV. A
 * radio group picks the component type, which decides the visible input panel, the header columns
 * and which search (Find_Res, Find_Cap or Find_Ind) runs. Each search steps a first value R1
 * through CComponent helpers, computes the ideal partner, snaps it with GetNearNomialValue_* and
 * keeps the pair when the error is small enough. Results go into a static list that the list
 * adapter reads, so every change is followed by notifyDataSetChanged. Saving opens
 * fileManager_activity and finishes in onActivityResult, which writes the CSV.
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

public class Frag_res_series_comp extends Fragment {
    /**
     * Static, so the rows outlive this fragment instance and are shared by every instance; the
     * list adapter holds this same list, so any clear or add must be followed by
     * adapter.notifyDataSetChanged to keep the ListView in step.
     */
    static public ArrayList<ComponentData_ser_par> ComponentData_resList=new ArrayList<ComponentData_ser_par>();

    myComponentListAdapter_res adapter;
    myComponentListHeaderAdapter_res headerAdapter;
    EditText et_R;
    Spinner spinner_R;
    EditText et_C;
    Spinner spinner_C;
    EditText et_L;
    Spinner spinner_L;
    ListView lv;
    ListView lv_header;
    Button btn_clear;
    Button btn_calculate;
    ImageButton ibtn_save;
    RadioGroup rg;
    LinearLayout LL_R;
    LinearLayout LL_C;
    LinearLayout LL_L;

    /**
     * Unit factors indexed by spinner position: for example, resistance index 1 gives ×1e3, so
     * "12.3" becomes 12300. Each spinner must have no more entries than its array, or the lookup
     * throws.
     */
    double []d_resMultiplier={1.0,1.0e3,1.0e6};
    double []d_capMultiplier={1.0e-6,1.0e-9,1.0e-12};
    double []d_indMultiplier={1.0e-3,1.0e-6,1.0e-9};
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    final int ACTIVITY_SAVEFILE_SELECTION=1;

    /**
     * Backing list for the header adapter; it is never filled in this class except through the
     * HeaderData_res overloads of addComponentData_res.
     */
    public ArrayList<HeaderData_res> HeaderData_resList = new ArrayList<HeaderData_res>();      //list of header data
    final int COMP_RA=0;
    final int COMP_RB=1;
    final int COMP_C1=2;
    final int COMP_C2=3;
    final int COMP_L1=4;
    final int COMP_L2=5;

    /**
     * Must run before the adapters are built. The radio listener it installs uses headerAdapter
     * and adapter, which MyInit assigns after this returns; the listener only fires on later user
     * changes.
     */
    public void GetViews(View v) {
        et_R=(EditText)v.findViewById(R.id.et_R);
        spinner_R=(Spinner) v.findViewById(R.id.spinner_R);
        et_C=(EditText)v.findViewById(R.id.et_C);
        spinner_C=(Spinner) v.findViewById(R.id.spinner_C);
        et_L=(EditText)v.findViewById(R.id.et_L);
        spinner_L=(Spinner) v.findViewById(R.id.spinner_L);

        rg = (RadioGroup) v.findViewById(R.id.radioGroup_LRC);
        LL_R =(LinearLayout)v.findViewById(R.id.Layout_R);
        LL_C =(LinearLayout)v.findViewById(R.id.Layout_C);
        LL_L =(LinearLayout)v.findViewById(R.id.Layout_L);

        lv = (ListView) v.findViewById(R.id.lv_main);
        lv_header = (ListView) v.findViewById(R.id.lv_header);
        btn_clear =(Button)v.findViewById(R.id.btn_clear);
        btn_calculate =(Button)v.findViewById(R.id.btn_calculate);
        ibtn_save =(ImageButton) v.findViewById(R.id.ibtn_save);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SetLayoutOnOff();
                //update header
                headerAdapter.set_Radio_Type(rg.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();

                // Rows from the previous type are in other units, so switching type empties the
                // results instead of leaving them under new headers.
                clearComponentData_res();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void SetLayoutOnOff() {
        // If no radio button is checked, no case matches and the panels keep their current
        // visibility.
        int id=rg.getCheckedRadioButtonId();
        switch(id)
        {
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void MyInit(View v) {
        Context context=getActivity();
        GetViews(v);
        //set default values
        et_R.setText("12.3");
        spinner_R.setSelection(1);
        et_C.setText("38");
        spinner_C.setSelection(1);
        et_L.setText("38");
        spinner_L.setSelection(1);

        // The header adapter receives the checked radio id at creation; later changes reach it
        // through set_Radio_Type in the radio listener.
        headerAdapter= new myComponentListHeaderAdapter_res(context,false,HeaderData_resList,rg.getCheckedRadioButtonId());
        lv_header.setAdapter(headerAdapter);
        adapter=new myComponentListAdapter_res(context,ComponentData_resList);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ibtn_save.setOnClickListener(myBtnhandler_ibtn);
        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
    }

    public Frag_res_series_comp() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_res_series_comp, null);
        MyInit(v);
        // Called after MyInit so that only the panel matching the initially checked radio button
        // is visible.
        SetLayoutOnOff();
        return v;
    }

    public void OnBtnClear_Click(View v) {


        // Only the input of the active type is blanked; the other two panels keep their text.
        switch(rg.getCheckedRadioButtonId())
        {
            case R.id.rad_R :
                et_R.setText("");
                break;
            case R.id.rad_C :
                et_C.setText("");
                break;
            case R.id.rad_L:
                et_L.setText("");
                break;
        }
        clearComponentData_res();
        adapter.notifyDataSetChanged();

    }

    /**
     * Unparsable text gives 0.0 through TryParse, which the range check in OnBtnCalculate_Click
     * then rejects, since 0 is below the 1 Ω minimum.
     */
    public double Get_Input_Req() {
        double d1 = Util.TryParse(et_R.getText().toString(), 0.0);
        return (d1 * d_resMultiplier[spinner_R.getSelectedItemPosition()]);
    }

    public double Get_Input_Ceq() {
        double d1 = Util.TryParse(et_C.getText().toString(), 0.0);
        return (d1 * d_capMultiplier[spinner_C.getSelectedItemPosition()]);
    }

    public double Get_Input_Leq() {
        double d1 = Util.TryParse(et_L.getText().toString(), 0.0);
        return (d1 * d_indMultiplier[spinner_L.getSelectedItemPosition()]);
    }

    public void OnBtnCalculate_Click(View v) {
        double d_Zeq=0.0;
        Context context=getActivity();
        // Clears before validating, so a rejected input leaves an empty list rather than stale
        // rows.
        clearComponentData_res();
        adapter.notifyDataSetChanged();

        switch(rg.getCheckedRadioButtonId())
        {
            case R.id.rad_R :
                d_Zeq=Get_Input_Req();
                // Accepts 1 Ω to 10e6 = 1e7 Ω (10 MΩ). The default 12.3 with spinner index 1 gives
                // 12300 Ω, which passes.
                if ((d_Zeq<1.0) || (d_Zeq>10e6)) {
                    Toast.makeText(context,"Resistance range 1\u03a9 ~ 10M\u03a9", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Res();
                break;
            case R.id.rad_C :
                d_Zeq=Get_Input_Ceq();
                // Accepts 1e-12 F to 10e-3 = 0.01 F, matching the 1 pF ~ 10000 uF message. The
                // default 38 with index 1 gives 38e-9 F.
                if ((d_Zeq<1.0e-12) || (d_Zeq>10e-3)) {
                    Toast.makeText(context,"Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Cap();
                break;

            case R.id.rad_L:
                d_Zeq=Get_Input_Leq();
                if ((d_Zeq<1.0e-9) || (d_Zeq>1.0)) {
                    Toast.makeText(context,"Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                    return;
                }
                Find_Ind();
                break;


        }
        // A valid target can still yield no pair within 1%, which is reported here.
        int count=getComponent_res_List_size();
        if (count==0) {
            Toast.makeText(context,"No data available ! ", Toast.LENGTH_SHORT).show();
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Series resistors add, so the ideal partner is Zeq − R1. Any pair whose snapped sum is within
     * ±1% of Zeq is appended in the order R1 is stepped.
     */
    public void Find_Res() {
        double d_Zeq=0.0;
        Context context=getActivity();
        clearComponentData_res();
        d_Zeq=Get_Input_Req();

        // The first R1 comes from the target itself, and each later R1 comes from Res_prev_value
        // applied to the current one.
        double d_R1=CComponent.Res_prev_value(d_Zeq);
        double d_delta=0.0;
        double d_R2=0.0;
        double d_R2_2=0.0;
        double d_eq=0.0;

        while (true)
        {
            d_R2=d_Zeq-d_R1;
            d_R2_2=CComponent.GetNearNomialValue_res(d_R2);
            d_eq = d_R1 + d_R2_2;
            // Signed percentage error. For Zeq = 12300 and R1 = 10000, if GetNearNomialValue_res
            // returned 2200 then d_eq = 12200 and d_delta = −0.81, which is kept and shown as
            // "-0.8 %".
            d_delta=((d_eq-d_Zeq)/d_Zeq)*100.0;
            if (Math.abs(d_delta) < 1.0)
            {
                ComponentData_ser_par r=new ComponentData_ser_par();

                r.Set_R1(d_R1,CComponent.GetResString_dp(d_R1,false,0));
                r.Set_R2(d_R2_2,CComponent.GetResString_dp(d_R2_2,false,0));
                r.Set_Rt(d_eq,CComponent.GetResString_dp(d_eq,true,4));
                r.Set_Delta(d_delta,String.format("%+.1f %%",d_delta));
                addComponentData_res(r);
                int size=getComponent_res_List_size();
            }
            double R1_prev=CComponent.Res_prev_value(d_R1);
            // The loop ends only when the stepping function returns its argument unchanged; until
            // then every R1 it yields is tried.
            if (d_R1==R1_prev) break;
            d_R1=R1_prev;
        }

    }


    /**
     * Series capacitors combine by reciprocals, so the partner is 1/(1/Zeq − 1/R1). For Zeq = 38
     * nF and R1 = 47 nF that gives 38·47/(47−38) ≈ 198.4 nF before snapping.
     */
    public void Find_Cap() {
        double d_Zeq=0.0;
        Context context=getActivity();
        clearComponentData_res();
        d_Zeq=Get_Input_Ceq();

        double d_R1=CComponent.Cap_next_value(d_Zeq);
        double d_delta=0.0;
        double d_R2=0.0;
        double d_R2_2=0.0;
        double d_eq=0.0;
        while (true)
        {
            // Only gives a positive partner when R1 exceeds Zeq; the result is then snapped and
            // the series value recomputed from the snapped part.
            d_R2=1.0/((1.0/d_Zeq) - (1.0/d_R1));
            d_R2_2=CComponent.GetNearNomialValue_cap(d_R2);
            d_eq = 1.0/((1.0/d_R1) + (1.0/d_R2_2));
            d_delta=((d_eq-d_Zeq)/d_Zeq)*100.0;
            if (Math.abs(d_delta) < 1.0)
            {
                ComponentData_ser_par r=new ComponentData_ser_par();

                r.Set_R1(d_R1,CComponent.GetCapString_dp(d_R1,false,0));
                r.Set_R2(d_R2_2,CComponent.GetCapString_dp(d_R2_2,false,0));
                r.Set_Rt(d_eq,CComponent.GetCapString_dp(d_eq,true,4));
                r.Set_Delta(d_delta,String.format("%+.1f %%",d_delta));
                addComponentData_res(r);
                int size=getComponent_res_List_size();

            }

            // Stepping uses Cap_next_value both for the start and here, and stops once it returns
            // the same value.
            double R1_prev=CComponent.Cap_next_value(d_R1);
            if (d_R1==R1_prev) break;
            d_R1=R1_prev;
        }
    }

    /**
     * Same scheme as Find_Res, since series inductances also add: the partner is Zeq − R1, snapped
     * with GetNearNomialValue_ind and kept within ±1%.
     */
    public void Find_Ind() {
        double d_Zeq=0.0;
        Context context=getActivity();
        clearComponentData_res();
        d_Zeq=Get_Input_Leq();

        double d_R1=CComponent.Ind_prev_value(d_Zeq);
        double d_delta=0.0;
        double d_R2=0.0;
        double d_R2_2=0.0;
        double d_eq=0.0;

        while (true)
        {
            d_R2=d_Zeq-d_R1;
            d_R2_2=CComponent.GetNearNomialValue_ind(d_R2);
            d_eq = d_R1 + d_R2_2;
            d_delta=((d_eq-d_Zeq)/d_Zeq)*100.0;
            if (Math.abs(d_delta) < 1.0)
            {
                ComponentData_ser_par r=new ComponentData_ser_par();

                r.Set_R1(d_R1,CComponent.GetIndString_dp(d_R1,false,0));
                r.Set_R2(d_R2_2,CComponent.GetIndString_dp(d_R2_2,false,0));
                r.Set_Rt(d_eq,CComponent.GetIndString_dp(d_eq,true,4));
                r.Set_Delta(d_delta,String.format("%+.1f %%",d_delta));
                addComponentData_res(r);
                int size=getComponent_res_List_size();
            }
            // Ends when Ind_prev_value returns its argument unchanged.
            double R1_prev=CComponent.Ind_prev_value(d_R1);
            if (d_R1==R1_prev) break;
            d_R1=R1_prev;
        }

    }

    public void OnBtnSave_Click(View v) {
        Context context=getActivity();
        int s1=getComponent_res_List_size();
        // Nothing is exported when no result rows exist; a message box is shown instead.
        if (s1==0) {
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent detailIntent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");

        String strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
        // With no remembered path, the picker starts in the app folder with FLAG 1; otherwise it
        // starts at the last saved path with FLAG 0.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or missing FILENAME extra becomes "", which is treated the same as the
        // user cancelling.
        String strPathname = (data == null) ? null : data.getStringExtra("FILENAME");
        if (strPathname == null) {
            strPathname = "";
        }

        switch (requestCode) {
            case ACTIVITY_SAVEFILE_SELECTION:
                if (strPathname.equals("")) //cancel button
                {

                } else {
                    SaveFile_Handler(strPathname);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The title is built from the current input fields at save time, not from values kept by the
     * last calculation. rad_id 0, 1 or 2 tells the exporter which component type the rows hold.
     */
    public void SaveFile_Handler(String strPathname) {
        Context context = getActivity();
        String strTitle="";
        int rad_id=0;
        double d_Eq=0.0;

        switch(rg.getCheckedRadioButtonId())
        {
            case R.id.rad_R :
                d_Eq=Get_Input_Req();
                strTitle= "Required resistance R eq = " + CComponent.GetResString_dp(d_Eq,true,3);
                rad_id=0;
                break;
            case R.id.rad_C :
                d_Eq=Get_Input_Ceq();
                strTitle= "Required capacitance C eq (series circuit) = " + CComponent.GetCapString_dp(d_Eq,true,3);
                rad_id=1;
                break;
            case R.id.rad_L:
                d_Eq=Get_Input_Leq();
                strTitle= "Required inductance L eq = " + CComponent.GetIndString_dp(d_Eq,true,3);
                rad_id=2;
                break;
        }

        boolean double_float=false;
        int iRet = CExportFile.WriteCSV_Ex_Res_serpar(context, ComponentData_resList, strPathname, strTitle , double_float,rad_id);

        // A return of 0 is treated as success; only then is the path remembered as the next
        // default and a confirmation shown.
        if (iRet == 0) {
            CGlobal.getInstance().Set_DefaultPathname(strPathname);
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        //Update media file list.
        Log.i("Savefile", strPathname);
        File myFile = new File(strPathname);

        // The media-scan broadcast is sent whatever iRet returned, so the file list is refreshed
        // even after a failed write.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        context.sendBroadcast(mediaScannerIntent);

    }

    /**
     * Shared handler for the save image button; the cast assumes it is attached only to
     * ImageButtons.
     */
    View.OnClickListener myBtnhandler_ibtn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageButton btn = (ImageButton) v;
            if (btn.equals(ibtn_save)) {
                OnBtnSave_Click(null);
            }
        }
    };

    /**
     * One handler serves both buttons and tells them apart by comparing the clicked view with the
     * stored fields.
     */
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


    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public HeaderData_res getHeaderData_res(int index) {
        int s = HeaderData_resList.size();

        if (index >= 0 && index < s) {
            return HeaderData_resList.get(index);
        } else {
            return null;
        }
    }

    public void addComponentData_res(HeaderData_res r) {
        HeaderData_resList.add(r);     //add 1 element at the end, increase size by 1
    }

    public void addComponentData_res(HeaderData_res r, int index) {
        HeaderData_resList.add(index, r);     //add 1 element at the index
    }

    /**
     * Returns a fixed count of 1, independent of HeaderData_resList's actual size.
     */
    public int getHeaderList_size_res() {
        return 1;
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public ComponentData_ser_par getComponentData_res(int index) {
        int s = ComponentData_resList.size();

        if (index >= 0 && index < s) {
            return ComponentData_resList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Appends to the static list; callers must notify the adapter afterwards.
     */
    public void addComponentData_res(ComponentData_ser_par r) {
        ComponentData_resList.add(r);     //add 1 element at the end, increase size by 1
    }

    /**
     * Inserts at index; an index outside 0..size makes ArrayList throw.
     */
    public void addComponentData_res(ComponentData_ser_par r, int index) {
        ComponentData_resList.add(index, r);     //add 1 element at the index
    }

    public int getComponent_res_List_size() {
        return ComponentData_resList.size();
    }

    public void clearComponentData_res() {
        ComponentData_resList.clear();
    }

}
