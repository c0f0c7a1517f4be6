/*
 * Finds pairs of standard component values whose parallel combination lands within 1 % of a target
 * resistance, capacitance or inductance typed by the user. A click on the calculate button
 * validates the scaled input and clears the shared result list. It then runs one search, which
 * walks one partner through standard values and matches the second partner to what remains; each
 * pair that is close enough becomes a row shown by the result adapter. The save button opens a
 * file picker, and the filename it returns is passed to saveResults for CSV export. setupViews
 * must bind the views and build both adapters before the mode radio group changes or any button is
 * clicked.
 */
package app.parallel;

import android.annotation.SuppressLint;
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

import app.export.CsvExporter;
import app.export.UnitFormatter;
import app.rlc.HeaderAdapter;
import app.rlc.HeaderItem;
import app.rlc.ResultAdapter;
import app.rlc.ResultRow;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Works on a single inflated layout; onCreateView hides the mode radio group, so only the
 * resistance search can be reached from the screen.
 */
public class ParallelCompFragment extends Fragment {
    EditText resistorInput;
    EditText capacitorInput;
    EditText inductorInput;
    Spinner resistorUnit;
    Spinner capacitorUnit;
    Spinner inductorUnit;
    RadioGroup modeRadioGroup;
    LinearLayout resistorLayout;
    LinearLayout capacitorLayout;
    LinearLayout inductorLayout;
    ListView resultList;
    ListView headerList;
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;
    HeaderAdapter headerAdapter;
    ResultAdapter resultAdapter;
    Myapp app;

    /**
     * Static, so the rows are shared by every instance of this fragment and outlive its views. The
     * same list object is handed to ResultAdapter, so addResult and clearResults change what the
     * list view shows once notifyDataSetChanged is called.
     */
    public static ArrayList<ResultRow> resultRows = new ArrayList<ResultRow>();
    public ArrayList<HeaderItem> headerItems = new ArrayList<HeaderItem>();
    /**
     * The unit spinner position picks the multiplier: at index 1 a resistor entry of 12.3 becomes
     * 12300 Ω, a capacitor entry of 38 becomes 38e-9 F and an inductor entry of 38 becomes 38e-6
     * H.
     */
    double[] resistorScales = {1, 1000, 1000000};
    double[] capacitorScales = {1e-6, 1e-9, 1e-12};
    double[] inductorScales = {1e-3, 1e-6, 1e-9};
    /**
     * setupViews applies this spinner position to all three unit spinners, which gives the default
     * entries the index-1 multipliers.
     */
    final int defaultSelection = 1;

    final String TAG = "Parallel";
    final int resistorIndex = 0;
    final int capacitorIndex = 1;
    final int inductorIndex = 2;
    final int slotThree = 3;
    final int slotFour = 4;
    final int slotFive = 5;

    public ParallelCompFragment() {
    }

    /**
     * Parallel capacitors add, so the search starts at floorCapacitorStandard of the target and
     * pairs it with the standard value nearest the remainder. Rows are appended without notifying
     * the adapter; OnBtnCalculate_Click does that afterwards.
     */
    public void calculateCapacitance() {
        getActivity();
        clearResults();
        double capacitance = getCapacitance();

        double capX= UnitFormatter.floorCapacitorStandard(capacitance); //lower standard


        double capY, capSum;
        for (; ; ) {
            capY = UnitFormatter.nearestCapacitorStandard(capacitance - capX);  //nearest standard value for the remainder

            capSum = capX + capY;

            // This is the signed error in percent. A pair summing to 38.5 nF against a 38 nF
            // target gives (0.5 / 38) × 100 ≈ +1.3 and is dropped, while 38.3 nF gives ≈ +0.8 and
            // is kept.
            double ratioError = (capSum - capacitance) / capacitance * 100.0;  //percentage (*100)

            // The bound is strict in both directions, so a pair that is off by exactly 1 % is not
            // listed.
            if (Math.abs(ratioError) < 1) {
                ResultRow row = new ResultRow();
                row.setRa(capX, UnitFormatter.formatCapacitanceDetailed(capX,false,0));
                row.setRb(capY, UnitFormatter.formatCapacitanceDetailed(capY,false,0));
                row.setFreq(capSum, UnitFormatter.formatCapacitanceDetailed(capSum,true, 4));  //max digit=4
                // Formatted in the default locale with an explicit sign and one decimal, so an
                // error of 0.79 shows as +0.8 % and some locales use a comma.
                row.setDc(ratioError, String.format(Locale.getDefault(), "%+.1f %%", ratioError));
                addResult(row);
                int newSize=getResultCount();
                // Without a pro licence the search stops as soon as the tenth row is added.
                // OnBtnCalculate_Click then sees exactly 10 rows and shows the limit dialog.
                if (LicenseCheck.isPro(app)==false) {                   //lite
                    if (newSize == 10) return;
                }

            }

            //step to the next lower standard value
            double nextCapX = UnitFormatter.floorCapacitorStandard(capX);
            // The loop has two exits: the lite limit above, and this check, where
            // floorCapacitorStandard hands back the value it was given.
            if (capX == nextCapX) return;
            capX = nextCapX;
        }
    }

    /**
     * Parallel inductors combine as the reciprocal of summed reciprocals. The search therefore
     * starts from ceilInductorStandard of the target, computes a partner for each value, and steps
     * on with the same call.
     */
    public void calculateInductance() {
        getActivity();
        clearResults();
        double inductance = getInductance();

        double indX = UnitFormatter.ceilInductorStandard(inductance); //upper standard


        double indY, indSum;
        for (; ; ) {
            double indX1 = 1/indX;
            // From 1/L = 1/X + 1/Y, the partner that would hit the target exactly is 1/(1/L −
            // 1/X). It is rounded to the nearest standard value on the next line, so the real
            // parallel value can differ from the target.
            indY = 1 / (1/inductance - indX1);          //ideal partner value
            indY = UnitFormatter.nearestInductorStandard(indY);

            indSum = 1/(indX1+1/indY);      //get the parallel value

            double ratioError = (indSum - inductance) / inductance * 100.0;  //percentage (*100)

            if (Math.abs(ratioError) < 1) {
                ResultRow row = new ResultRow();
                row.setRa(indX, UnitFormatter.formatInductanceDetailed(indX,false, 0));
                row.setRb(indY, UnitFormatter.formatInductanceDetailed(indY, false, 0));
                row.setFreq(indSum, UnitFormatter.formatInductanceDetailed(indSum, true, 4));  //max digit=4
                row.setDc(ratioError, String.format(Locale.getDefault(), "%+.1f %%", ratioError));
                addResult(row);
                int newSize=getResultCount();
                if (LicenseCheck.isPro(app)==false) {                   //lite
                    // The same lite cut-off as in the capacitance search applies here.
                    if (newSize == 10) return;
                }
            }
            //step to the next upper standard value
            double nextIndX = UnitFormatter.ceilInductorStandard(indX);
            // The search ends when ceilInductorStandard returns the value it was given, or at the
            // lite limit.
            if (indX == nextIndX) return;
            indX = nextIndX;
        }
    }

    /**
     * Runs the same search as calculateInductance, applied to ohms with the resistor standard
     * values.
     */
    public void calculateResistance() {
        getActivity();
        clearResults();
        double resistance = getResistance();           //ohm

        double resX = UnitFormatter.ceilResistorStandard(resistance); //upper standard


        double resY, resSum;
        for (; ; ) {
            double resX1 = 1/resX;
            // Example: with a 12.3 kΩ target and resX at 15 kΩ, the ideal partner is 1/(1/12300 −
            // 1/15000) ≈ 68333 Ω before it is rounded to a standard resistor.
            resY = 1/(1/resistance -resX1);          //ideal partner value
            resY=UnitFormatter.nearestResistorStandard(resY);

            resSum = 1/(resX1+1/resY);      //get the parallel value

            // If the rounded partner were 68 kΩ, the pair would give 1/(1/15000 + 1/68000) ≈ 12289
            // Ω, an error of about −0.09 %, shown as -0.1 %.
            double ratioError = (resSum - resistance) / resistance * 100.0;  //percentage (*100)

            if (Math.abs(ratioError) < 1) {
                ResultRow row = new ResultRow();
                row.setRa(resX, UnitFormatter.formatResistanceDetailed(resX,false, 0));
                row.setRb(resY, UnitFormatter.formatResistanceDetailed(resY, false, 0));
                row.setFreq(resSum, UnitFormatter.formatResistanceDetailed(resSum, true, 4));  //max digit=4
                row.setDc(ratioError, String.format(Locale.getDefault(), "%+.1f %%", ratioError));
                addResult(row);
                int newSize=getResultCount();
                if (LicenseCheck.isPro(app)==false) {                   //lite
                    if (newSize == 10) return;
                }

            }
            //step to the next upper standard value
            double nextResX = UnitFormatter.ceilResistorStandard(resX);
            // The search ends when ceilResistorStandard returns the value it was given, or at the
            // lite limit.
            if (resX == nextResX) return;
            resX = nextResX;
        }
    }

    /**
     * Looks up every widget in the inflated layout and installs the mode listener. The listener
     * uses headerAdapter and resultAdapter, which setupViews creates right after this call, so no
     * mode change may happen before setupViews finishes.
     */
    public void bindViews(View view) {
        resistorInput = view.findViewById(R.id.et_R);
        resistorUnit = view.findViewById(R.id.spinner_R);
        capacitorInput = view.findViewById(R.id.et_C);
        capacitorUnit = view.findViewById(R.id.spinner_C);
        inductorInput = view.findViewById(R.id.et_L);
        inductorUnit = view.findViewById(R.id.spinner_L);
        modeRadioGroup = view.findViewById(R.id.radioGroup_LRC);
        resistorLayout = view.findViewById(R.id.Layout_R);
        capacitorLayout = view.findViewById(R.id.Layout_C);
        inductorLayout = view.findViewById(R.id.Layout_L);
        resultList = view.findViewById(R.id.lv_main);
        headerList = view.findViewById(R.id.lv_header);
        clearButton = view.findViewById(R.id.btn_clear);
        calculateButton = view.findViewById(R.id.btn_calculate);
        saveButton = view.findViewById(R.id.ibtn_save);

        // A mode change shows the matching input row, sets the header for the new mode and empties
        // the results, because rows found for one component type do not apply to another.
        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateInputVisibility();
                headerAdapter.setMode(modeRadioGroup.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();
                clearResults();
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns farads: the parsed entry times the multiplier at the capacitor spinner position,
     * which must be 0 to 2 to index capacitorScales.
     */
    public double getCapacitance() {
        String valueString = capacitorInput.getText().toString();
        double value = NumberParser2.parseDouble(valueString, 0);
        int scaleIndex = capacitorUnit.getSelectedItemPosition();
        double scale = capacitorScales[scaleIndex];
        return value * scale;
    }

    /**
     * Checks the input for the checked mode against its range, runs that mode's search, then
     * reports either an empty result or the lite limit. The view argument is never read, so the
     * click listener passes null.
     */
    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity context = getActivity();
        //clear all results
        clearResults();
        // Results are emptied and redrawn before validation, so a rejected input also leaves an
        // empty list instead of rows from the previous run.
        resultAdapter.notifyDataSetChanged();
        int mode = modeRadioGroup.getCheckedRadioButtonId();
        switch (mode) {
            case R.id.rad_R: {
                double resistance = getResistance();           //ohm
                // The accepted range is 1 Ω to 10 MΩ inclusive; an entry that parses as 0 is
                // rejected here too.
                if (resistance < 1 || resistance > 1e7) {
                    Toast.makeText(context, "Resistance range 1\u03A9 ~ 10M\u03A9", Toast.LENGTH_SHORT).show();
                    return;
                }
                calculateResistance();
                break;
            }
            case R.id.rad_C: {
                double capacitance = getCapacitance();
                // In farads this is 1 pF to 10 mF, which is 10000 µF.
                if (capacitance < 1e-12 || capacitance > 1e-2) {
                    Toast.makeText(context, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                    return;
                }
                calculateCapacitance();
                break;
            }
            case R.id.rad_L:
                double inductance = getInductance();
                // In henries this is 1 nH to 1 H.
                if (inductance < 1e-9 || inductance > 1.0) {
                    Toast.makeText(context, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                    return ;
                }

                calculateInductance();
                break;
        }

        // A checked id that matches no case skips every search and leaves the count at 0, which
        // shows the no-data message.
        int count=getResultCount();
        if(count==0)
        {
            Toast.makeText(context, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }

        if(LicenseCheck.isPro(app)==false) {
            // Exactly 10 rows without a pro licence means the search was cut off by its limit.
            if (count == 10) {
                DialogHelper.showLiteLimitDialog(context);
            }
        }

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Empties only the input box of the checked mode, leaving the other two untouched, and always
     * clears the result list.
     */
    public void OnBtnClear_Click(View view) {
        //clear input box
        int mode = modeRadioGroup.getCheckedRadioButtonId();
        switch (mode) {
            case R.id.rad_R:
                resistorInput.setText("");
                break;
            case R.id.rad_C:
                capacitorInput.setText("");
                break;
            case R.id.rad_L:
                inductorInput.setText("");
                break;
        }
        //clear all results
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }



    /**
     * Opens the file manager with request code 1, which onActivityResult matches. The chosen path
     * comes back there, not from this method.
     */
    public void OnBtnSave_Click(View view) {
        FragmentActivity context = getActivity();
        int size = getResultCount();
        if (size == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();

        // These extras go to fileManager_activity. FLAG is 1 when the start path is the share
        // directory and 0 when it is the remembered filename.
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");
        String lastFilename = AppState.getInstance().getLastFilename();

        // With no remembered filename the picker starts in the share directory. Otherwise it
        // starts at the remembered name, which saveResults stores after a successful export.
        if (lastFilename.length() == 0) {
            String dir = AppState.getInstance().getShareDirectory(context, getActivity());
            b.putString("DEF_FILE_OR_PATH", dir);
            b.putInt("FLAG", 1);
        } else {
            b.putString("DEF_FILE_OR_PATH", lastFilename);
            b.putInt("FLAG", 0);
        }
        i.putExtras(b);
        startActivityForResult(i, 1);
    }

    /**
     * Returns henries: the entry times the inductor spinner's multiplier, so 38 at position 1
     * gives 38e-6 H.
     */
    public double getInductance() {
        String valueString = inductorInput.getText().toString();
        double value = NumberParser2.parseDouble(valueString, 0);
        int scaleIndex = inductorUnit.getSelectedItemPosition();
        double scale = inductorScales[scaleIndex];
        return value * scale;
    }

    /**
     * Returns ohms: the entry times the resistor spinner's multiplier, so 12.3 at position 1 gives
     * 12300 Ω.
     */
    public double getResistance() {
        String valueString = resistorInput.getText().toString();
        double value = NumberParser2.parseDouble(valueString, 0);
        int scaleIndex = resistorUnit.getSelectedItemPosition();
        double scale = resistorScales[scaleIndex];
        return value * scale;
    }

    /**
     * Binds the views, fills the three inputs with default entries and builds both adapters over
     * this fragment's lists. It has to run before any click or mode change, because the listeners
     * use the adapters.
     */
    public void setupViews(View view) {
        FragmentActivity context = getActivity();
        bindViews(view);
        // Formatted with "%f" in the default locale, so the box shows 12.300000 using that
        // locale's decimal separator.
        resistorInput.setText(String.format(Locale.getDefault(), "%f", 12.3));
        resistorUnit.setSelection(defaultSelection);
        capacitorInput.setText("38");
        capacitorUnit.setSelection(defaultSelection);
        inductorInput.setText("38");
        inductorUnit.setSelection(defaultSelection);

        // The header is built for whichever mode the radio group reports now; the mode listener
        // later changes it through setMode.
        headerAdapter = new HeaderAdapter(context, true, headerItems, modeRadioGroup.getCheckedRadioButtonId());
        headerList.setAdapter(headerAdapter);

        resultAdapter = new ResultAdapter(context,resultRows);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        saveButton.setOnClickListener(saveClickListener);
        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);
    }

    /**
     * A click reaches OnBtnSave_Click only when it comes from saveButton. The cast assumes this
     * listener is attached only to an ImageButton.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageButton b = (ImageButton) v;
            if (b.equals(saveButton)) {
                OnBtnSave_Click(null);
            }
        }
    };

    /**
     * The clear and calculate buttons share this listener, which dispatches by comparing the
     * clicked view with each button. The cast assumes a Button.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button b = (Button) v;
            if (b.equals(clearButton)) {
                OnBtnClear_Click(null);
            } else if (b.equals(calculateButton)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    /**
     * Writes the current rows as CSV to path s under a heading that names the component type and
     * the target value, then asks the media scanner to index the file. The target is read from the
     * input field at save time, not taken from the last calculation.
     */
    public void saveResults(String s) {
        Context context = getActivity();
        String eqText = "";
        int mode = modeRadioGroup.getCheckedRadioButtonId();
        // 0, 1 and 2 tell the exporter resistors, capacitors or inductors. A mode that matches no
        // case leaves 0 and an empty heading.
        int parallelType = 0;
        switch (mode) {
            case R.id.rad_R:
                double resistance = getResistance();           //ohm
                eqText = getString(R.string.resistors_in_parallel) + " R eq = " + UnitFormatter.formatResistanceDetailed(resistance, true, 3);
                parallelType = 0;
                break;
            case R.id.rad_C:
                double capacitance = getCapacitance();
                eqText = getString(R.string.capacitors_in_parallel) + " C eq = " + UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3);
                parallelType = 1;
                break;
            case R.id.rad_L:
                double inductance = getInductance();
                eqText = getString(R.string.inductors_in_parallel) + " L eq = " + UnitFormatter.formatInductanceDetailed(inductance, true, 3);
                parallelType = 2;
                break;
        }

        // Only a return of 0 is treated as success: only then is the path remembered for the next
        // save dialog and the completion message shown.
        int res = CsvExporter.exportSwitchTable(context, app, resultRows, s, eqText, true, parallelType);


        if (res == 0) {
            AppState.getInstance().setLastFilename(s);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Log.i("Savefile", s);

        //ask the media scanner to index the saved file
        File f = new File(s);
        // The scan broadcast is sent whatever the exporter returned.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        context.sendBroadcast(intent);
    }

    /**
     * Shows the input row for the checked mode and hides the other two; an id that matches no case
     * leaves every row as it was. The annotation silences the lint warning about switching on
     * resource ids.
     */
    @SuppressLint("NonConstantResourceId")
    public void updateInputVisibility() {
        switch (modeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                resistorLayout.setVisibility(View.VISIBLE);
                capacitorLayout.setVisibility(View.GONE);
                inductorLayout.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                resistorLayout.setVisibility(View.GONE);
                capacitorLayout.setVisibility(View.VISIBLE);
                inductorLayout.setVisibility(View.GONE);
                break;
            case R.id.rad_L:
                resistorLayout.setVisibility(View.GONE);
                capacitorLayout.setVisibility(View.GONE);
                inductorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    //add a row to the result array buffer
    public void addResult(ResultRow row)
    {
        resultRows.add(row);
    }

    //clear all data inside result array buffer
    public void clearResults()
    {
        resultRows.clear();
    }

    //get result array buffer size
    public int getResultCount()
    {
        return resultRows.size();
    }


    //handle return from fileManager intent
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String fullFilename;
        // A null intent and a missing FILENAME extra both become an empty string. Only a non-empty
        // path returned for request code 1 leads to saveResults.
        fullFilename = (data == null) ? null : data.getStringExtra("FILENAME");
        if (fullFilename == null) fullFilename = "";

        if (requestCode == 1) {
            if (fullFilename.equals("") == false) {
                saveResults(fullFilename);
            }
        }
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG,"onCreateView( ) ");
        View v = inflater.inflate(R.layout.activity_res_parallel_comp, null);
        // app is read by the licence checks in the calculate path and by the exporter, so it is
        // set here, before any button can be clicked.
        app = (Myapp) getActivity().getApplication();
        setupViews(v);
        updateInputVisibility();
        // RadioGroup.check calls the listener only when the checked id changes. Together with the
        // updateInputVisibility call above, this leaves the resistor row shown whether or not
        // rad_R was already checked.
        modeRadioGroup.check(R.id.rad_R);
        modeRadioGroup.setVisibility(View.GONE);    //resistance calculation only
        return v;
    }

    @Override
    public void onDestroyView() {
        // resultRows is static and is not cleared here, so its rows are still there when the view
        // is created again.
        Log.v(TAG,"onDestroyView( ) ");
        super.onDestroyView();
    }
}
