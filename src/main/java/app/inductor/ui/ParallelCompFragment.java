/*
 * Finds pairs of standard component values whose parallel combination comes within 1% of a target
 * resistance, capacitance or inductance. The target is the typed number times the unit chosen on a
 * spinner. The compute method for the checked mode fills the static results list, which
 * ResultAdapter shows. For R and L the pair is combined as a reciprocal sum; for C the two values
 * are simply added. The list can be saved as CSV: OnBtnSave_Click opens fileManager_activity, and
 * onActivityResult passes the chosen name to saveResultFile. onCreateView checks inductor mode and
 * then hides the mode radio group.
 */
package app.inductor.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.export.UnitFormatter;
import app.export.CsvExporter;
import app.rlc.HeaderAdapter;
import app.rlc.HeaderItem;
import app.rlc.ResultAdapter;
import app.rlc.ResultRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ParallelCompFragment extends Fragment {
    final int modeCode = 1;

    EditText rInput, cInput, lInput;
    Spinner rSpinner, cSpinner, lSpinner;
    ImageButton saveButton;
    RadioGroup modeGroup;
    Button clearButton, calculateButton;

    LinearLayout rLayout, cLayout, lLayout;
    ListView resultList, headerList;

    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;
    public ArrayList<HeaderItem> headerItems = new ArrayList<HeaderItem>();

    Myapp app;
    final String tag = "Parallel";
    final int codeZero = 0, codeOne = 1, codeTwo = 2;
    final int codeThree = 3, codeFour = 4, codeFive = 5;

    /**
     * Static, so every instance of this fragment shares these rows and they outlive the views.
     * ResultAdapter is given this same list, so changes appear only after notifyDataSetChanged.
     */
    static public ArrayList<ResultRow> results = new ArrayList<ResultRow>();

    /**
     * Scale factors indexed by the spinner position, one array per quantity, so each spinner must
     * offer three entries in this order. For example, position 1 on the resistor spinner turns a
     * typed 12.3 into 12300 Ω.
     */
    double[] rUnits = {1.0, 1e3, 1e6};
    double[] cUnits = {1e-6, 1e-9, 1e-12};
    double[] lUnits = {1e-3, 1e-6, 1e-9};


    // --- addResultRow ---
    public void addResultRow(ResultRow row) {
        results.add(row);
    }

    // --- clearResults ---
    public void clearResults() {
        results.clear();
    }

    public int getResultCount() {
        return results.size();
    }

    //inductance from 2 inductor
    public void computeInductance(){
        getActivity();
        clearResults();       // Clear old results

        double target_net_inductance = getInductance();
        double ind1 = UnitFormatter.ceilInductorStandard(target_net_inductance);

        double inv_ind1;
        double inv_ind2;
        // The target's reciprocal is computed once. Each pass subtracts 1/ind1 from it to find the
        // ind2 that would give the target exactly.
        double one_over_inductance = 1.0f/target_net_inductance;

        // Each pass fixes ind1 and solves 1/L = 1/ind1 + 1/ind2 exactly for ind2. It rounds ind2
        // to a standard value and keeps the pair only if the rounded result is within 1% of the
        // target. The loop ends when ceilInductorStandard gives back ind1 unchanged, or at 10 rows
        // without a pro licence.
        while (true) {
            inv_ind1 = 1/ind1;
            // Example: for a target of 38e-6 and ind1 = 100e-6, 1/38e-6 − 1/100e-6 = 26315.8 −
            // 10000 = 16315.8, so ind2 ≈ 61.3e-6 before rounding to a standard value.
            double ind2 = 1.0f/(one_over_inductance- inv_ind1);
            ind2 = UnitFormatter.nearestInductorStandard(ind2);
            inv_ind2 = 1.0f/ind2;
            double leq= 1/(inv_ind1 + inv_ind2);
            // Signed error of the rounded pair against the target. A leq of 38.2e-6 against 38e-6
            // gives +0.53, which is kept and shown as "+0.5 %".
            double dc = (leq - target_net_inductance) / target_net_inductance * 100;             //delta (%)
            double dc_abs = Math.abs(dc);
            if (dc_abs < 1.0f) {     //diff is less than 1%
                ResultRow row = new ResultRow();
                row.setRa(ind1, UnitFormatter.formatInductanceDetailed(ind1, false, 0));
                row.setRb(ind2, UnitFormatter.formatInductanceDetailed(ind2, false, 0));
                row.setFreq(leq, UnitFormatter.formatInductanceDetailed(leq, true, 4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResultRow(row);
                int resultCount = getResultCount();
                // Without a pro licence the search stops once exactly 10 rows are found.
                // OnBtnCalculate_Click then shows the lite-limit dialog.
                if (!LicenseCheck.isPro(app) && resultCount==10) {
                    break;
                }
            }
            double new_ind1 = UnitFormatter.ceilInductorStandard(ind1);
            if (ind1==new_ind1) {
                break;
            }
            else {
                ind1 = new_ind1;
            }
        }
    }


    //capacitance from 2 capacitor
    public void computeCapacitance(){
        getActivity();
        clearResults();       // Clear old results

        double target_net_capactance = getCapacitance();                                //get target net capacitance

        double cap1 = UnitFormatter.floorCapacitorStandard(target_net_capactance);

        while (true) {
            // Parallel capacitances add, so the second part is the remainder target − cap1 rounded
            // to a standard value. Example: a 38e-9 target with cap1 = 33e-9 leaves 5e-9. If that
            // rounded to 5.1e-9, the sum would be 38.1e-9 and dc +0.26%, so the row is kept.
            double cap2 = UnitFormatter.nearestCapacitorStandard(target_net_capactance - cap1);           //get cap2

            double cap_sum = cap1 + cap2;
            double dc = (cap_sum - target_net_capactance) / target_net_capactance * 100;             //delta (%)
            if (Math.abs(dc) < 1.0) {     //diff is less than 1%
                ResultRow row = new ResultRow();
                row.setRa(cap1, UnitFormatter.formatCapacitanceDetailed(cap1, false, 0));
                row.setRb(cap2, UnitFormatter.formatCapacitanceDetailed(cap2, false, 0));
                row.setFreq(cap_sum, UnitFormatter.formatCapacitanceDetailed(cap_sum, true, 4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResultRow(row);
                int resultCount = getResultCount();
                if (!LicenseCheck.isPro(app) && resultCount==10) {
                    break;
                }
            }
            // cap1 moves by floorCapacitorStandard on each pass. The loop stops when that returns cap1
            // unchanged, or at 10 rows without a pro licence.
            double new_cap1 = UnitFormatter.floorCapacitorStandard(cap1);
            if (cap1==new_cap1) {
                break;
            }
            else {
                cap1 = new_cap1;
            }
        }
    }

    // find combinations of 2 parallel resistors within 1%
    public void computeResistance(){
        getActivity();
        clearResults();       // Clear old results

        double target_net_Resistance = getResistance();
        // The search starts from the value ceilResistorStandard gives for the target, then steps
        // r1 through that same function on each pass.
        double r1 = UnitFormatter.ceilResistorStandard(target_net_Resistance);


        double inv_r1;
        double inv_r2;
        double one_over_resistance = 1.0f/target_net_Resistance;

        // Same scheme as the inductor search. Example: a 12300 Ω target with r1 = 15000 needs r2 =
        // 1/(8.1301e-5 − 6.6667e-5) ≈ 68333. If that rounded to 68000, req ≈ 12289 and dc ≈ −0.09,
        // which is kept as "-0.1 %".
        while (true) {
            inv_r1 = 1/r1;
            double r2 = 1.0f/(one_over_resistance- inv_r1);
            r2 = UnitFormatter.nearestResistorStandard(r2);
            inv_r2 = 1.0f/r2;
            double req= 1/(inv_r1 + inv_r2);
            double dc = (req - target_net_Resistance) / target_net_Resistance * 100;             //delta (%)
            double dc_abs = Math.abs(dc);
            if (dc_abs < 1.0f) {     //diff is less than 1%
                ResultRow row = new ResultRow();
                row.setRa(r1, UnitFormatter.formatResistanceDetailed(r1, false, 0));
                row.setRb(r2, UnitFormatter.formatResistanceDetailed(r2, false, 0));
                row.setFreq(req,UnitFormatter.formatResistanceDetailed(req, true, 4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResultRow(row);
                int resultCount = getResultCount();
                // Same 10-row cap for non-pro users as the other two searches.
                if (!LicenseCheck.isPro(app) && resultCount==10) {
                    break;
                }
            }
            double new_r1 = UnitFormatter.ceilResistorStandard(r1);
            if (r1==new_r1) {
                break;
            }
            else {
                r1 = new_r1;
            }
        }
    }


    //---------------------------------------------------------
    public void bindViews(View view) {
        rInput = view.findViewById(R.id.et_R);
        rSpinner = view.findViewById(R.id.spinner_R);

        cInput = view.findViewById(R.id.et_C);
        cSpinner = view.findViewById(R.id.spinner_C);

        lInput = view.findViewById(R.id.et_L);
        lSpinner = view.findViewById(R.id.spinner_L);

        modeGroup = view.findViewById(R.id.radioGroup_LRC);

        rLayout = view.findViewById(R.id.Layout_R);
        cLayout = view.findViewById(R.id.Layout_C);
        lLayout = view.findViewById(R.id.Layout_L);

        resultList = view.findViewById(R.id.lv_main);
        headerList = view.findViewById(R.id.lv_header);

        clearButton =  view.findViewById(R.id.btn_clear);
        calculateButton = view.findViewById(R.id.btn_calculate);
        saveButton =  view.findViewById(R.id.ibtn_save);

        // The listener uses headerAdapter, so it must not fire until initViews has created the
        // adapter. onCreateView only calls modeGroup.check after initViews.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateLayoutVisibility( );                          // visibility of each layout
                headerAdapter.setMode(modeGroup.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();
                // Rows computed for one quantity don't match the other header, so switching mode
                // empties the table.
                clearResults();
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    public double getCapacitance() {
        // The parsed number is scaled by cUnits at the spinner index. A typed "38" with position 1
        // becomes 38 × 1e-9 F.
        double cap = NumberParser2.parseDouble(cInput.getText().toString(), 0);
        int index = cSpinner.getSelectedItemPosition();
        return cap*cUnits[index];
    }
    /**
     * Validates the target for the checked mode, runs that mode's search, then reports an empty
     * result or the lite limit. The list is refreshed at the end.
     */
    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity activity = getActivity();

        // Clearing before validation means a rejected input leaves an empty table instead of stale
        // rows.
        clearResults();                                   //clear previous results
        resultAdapter.notifyDataSetChanged();

        switch (modeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_C: {
                double c_parallel_equivalent = getCapacitance();
                // Accepted range is 1e-12 to 0.01 F. An input that parses to 0 falls below it and
                // only raises the toast.
                if (c_parallel_equivalent < 1e-12 || c_parallel_equivalent > 0.01) {
                    Toast.makeText(activity, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                    return;
                }
                computeCapacitance();
                break;
            }
            case R.id.rad_L: {
                double l_parallel_equivalent = getInductance();
                if (l_parallel_equivalent < 1e-9 || l_parallel_equivalent > 1.0f) {
                    Toast.makeText(activity, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                    return;
                }
                computeInductance();
                break;
            }
            case R.id.rad_R: {
                double r_total = getResistance();
                //toast promt if value too large or too small
                if (r_total < 1.0f || r_total > 1e7f) {
                    Toast.makeText(activity, "Resistance range 1Ω ~ 10MΩ", Toast.LENGTH_SHORT).show();
                    return;
                }
                computeResistance();
                break;
            }
        }//switch
        // The count is read after the search. Exactly 10 rows for a non-pro user means the search
        // hit its cap.
        int resultCount = getResultCount( );
        //toast promt if no data available
        if (resultCount == 0) {
            Toast.makeText(activity, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }
        if (!LicenseCheck.isPro(app) && (resultCount == 10)) {
            DialogHelper.showLiteLimitDialog(activity);
        }
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnClear_Click(View V) {
        // Only the visible mode's input is blanked, but the shared results are cleared in every
        // case.
        switch (modeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                rInput.setText("");
                break;
            case R.id.rad_C:
                cInput.setText("");
                break;
            case R.id.rad_L:
                lInput.setText("");
                break;
        }
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Needs at least one row. The chosen file name comes back through onActivityResult under
     * request code 1, which is matched there.
     */
    public void OnBtnSave_Click(View V) {
        FragmentActivity activity = getActivity();
        int count = getResultCount();                   //count of data
        if (count == 0) {
            DialogHelper.showMessageDialog(activity, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent i = new Intent(activity, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");
        String filename = AppState.getInstance( ).getLastFilename();
        // When no file has been saved before, the picker starts in the share directory with FLAG
        // 1. Otherwise it starts from the last saved file name with FLAG 0.
        if (filename.length()==0) {
            b.putString("DEF_FILE_OR_PATH", AppState.getInstance( ).getShareDirectory(activity, getActivity()));
            b.putInt("FLAG", 1);
        } else {
            b.putString("DEF_FILE_OR_PATH", filename);
            b.putInt("FLAG", 0);
        }
        i.putExtras(b);
        startActivityForResult(i, 1);
    }


    public double getInductance() {
        double inductance = NumberParser2.parseDouble(lInput.getText().toString(), 0);
        int index = lSpinner.getSelectedItemPosition();
        return inductance*lUnits[index];
    }

    public double getResistance() {
        double r = NumberParser2.parseDouble(rInput.getText().toString(), 0);
        int index = rSpinner.getSelectedItemPosition();
        return r*rUnits[index];
    }

    /**
     * Binds views, sets default inputs, attaches both adapters to their lists, then wires the
     * buttons. bindViews must come first because everything after it uses the bound fields.
     */
    public void initViews(View view) {
        FragmentActivity activity = getActivity();
        bindViews(view);

        // Formatted with the default locale, so the default text is 12.300000 or 12,300000
        // depending on the decimal separator.
        rInput.setText(String.format(Locale.getDefault(),"%f", 12.3));
        rSpinner.setSelection(1);

        cInput.setText("38");
        cSpinner.setSelection(1);

        lInput.setText("38");
        lSpinner.setSelection(1);


        // The header starts with whatever radio id is checked now. The mode listener keeps it in
        // step afterwards.
        headerAdapter = new HeaderAdapter(activity, true, headerItems, modeGroup.getCheckedRadioButtonId());
        headerList.setAdapter(headerAdapter);

        resultAdapter = new ResultAdapter(activity, results);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        saveButton.setOnClickListener(saveClickListener);
        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast assumes this listener is attached only to an ImageButton.
            ImageButton b = (ImageButton) v;
            if (b.equals(saveButton)) {
                OnBtnSave_Click(null);
            }
        }
    };

    //handle button click
    View.OnClickListener buttonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast assumes this listener is attached only to Buttons.
            Button button = (Button) view;

            if (button.equals(clearButton)) {
                OnBtnClear_Click(null);
            } else if (button.equals(calculateButton)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    /**
     * The title is built from the current input field, not from the rows. The mode index passed to
     * CsvExporter is 0 for R, 1 for C and 2 for L.
     */
    public void saveResultFile(String fname) {
        Context context = getActivity();
        double equivalent=0f;                    //equivalent result
        String title="";                                  //prompt
        int mode=0;
        switch(modeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                title = getString(R.string.resistors_in_parallel);
                equivalent = getResistance();
                title += " R eq = " + UnitFormatter.formatResistanceDetailed(equivalent, true, 3);
                mode = 0;
                break;
            case R.id.rad_C:
                title = getString(R.string.capacitors_in_parallel);
                equivalent = getCapacitance();
                title += " C eq = ";
                title += UnitFormatter.formatCapacitanceDetailed(equivalent, true, 3);
                mode = 1;
                break;
            case R.id.rad_L:
                title=getString(R.string.inductors_in_parallel);
                equivalent = getInductance();
                title+=" L eq = ";
                title+=UnitFormatter.formatInductanceDetailed(equivalent, true, 3);
                mode = 2;
                break;
        }

        int status = CsvExporter.exportSwitchTable(context, app, results, fname, title, true, mode);

        // A status of 0 counts as success. The file name is then remembered so the next save
        // starts from it.
        if (status == 0) {							//export success
            AppState.getInstance().setLastFilename(fname);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));

        }
        // The file is logged and sent to the media scanner whatever the export status.
        Log.i("Savefile", fname);
        File file = new File(fname);
        Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    // change visibility of each edittext layout
    public void updateLayoutVisibility( ) {
        switch (modeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                rLayout.setVisibility(View.VISIBLE);
                cLayout.setVisibility(View.GONE);
                lLayout.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                rLayout.setVisibility(View.GONE);
                cLayout.setVisibility(View.VISIBLE);
                lLayout.setVisibility(View.GONE);
                break;
            case R.id.rad_L:
                rLayout.setVisibility(View.GONE);
                cLayout.setVisibility(View.GONE);
                lLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A missing intent or FILENAME extra becomes "", so nothing is saved.
        String fname = (data == null) ? null : data.getStringExtra("FILENAME");
        if (fname == null) {
            fname = "";
        }
        switch (requestCode) {
            case 1: {              //save  from fileManager_activity
                if (!fname.equals("")) {
                    saveResultFile(fname);
                }
                break;
            }
        }//switch request code
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(tag, "onCreateView( ) ");
        // Inflated with no parent, so the layout's root parameters don't come from the container.
        View view = inflater.inflate(R.layout.activity_ind_parallel_comp, null);

        app = (Myapp) getActivity().getApplication();

        // initViews has to run first: modeGroup.check below fires the mode listener, which uses
        // headerAdapter.
        initViews(view);
        updateLayoutVisibility();
        modeGroup.check(R.id.rad_L);                  //default inductor calculation
        // With the group hidden, the user can only reach inductor mode.
        modeGroup.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.v(tag, "onDestroyView( ) ");
        super.onDestroyView();
    }
}
