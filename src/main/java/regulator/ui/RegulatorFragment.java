/*
 * Finds standard-series resistor pairs for an adjustable shunt regulator that give the wanted Vout
 * from Vin, Vref and Iref, and lists them. onCreateView builds the shared Tl431Data with defaults
 * and wires the views. A click on calculate reads the inputs into that data, checks them, then
 * steps R1 through the resistor series. For each R1 it derives the nearest standard R2 and keeps
 * pairs whose computed output is within 1 % of the target. The results list is shared by reference
 * with ResultAdapter. Several actions cast the host activity to Activity_431_tab, so the fragment
 * only works inside that activity. onDestroyView saves the data.
 */
package regulator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norritec.act_calculator.act_regulator_shunt.Activity_431_tab;
import com.norritec.act_calculator.act_regulator_shunt.Tl431Data;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.VoltageDialog;

import java.util.ArrayList;
import java.util.Locale;

public class RegulatorFragment extends Fragment implements View.OnClickListener
{
    EditText vinEdit;
    EditText voutEdit;
    ListView headerList;
    ListView resultList;
    HeaderAdapter headerAdapter;
    ResultAdapter resultAdapter;

    Button calculateButton;
    ImageButton saveButton;
    ImageButton preferenceButton;
    Button iadjButton, vrefButton;

    /**
     * Holds the inputs (vin, vout, vref, iref, voutMax) that the calculation reads. It is created
     * in onCreateView, so every method using it must run after that.
     */
    Tl431Data data;
    final String logTag = "EECAL";

    Context context;
    Myapp app;
    final int initialIndex = 1;
    final double[] multipliers = new double[]{1, 1e3, 1e6};
    final double[] unitScales = new double[]{1e-6, 1e-9, 1e-12};

    final int initialMode = 1;
    /**
     * The same list instance is handed to ResultAdapter, so clearing or filling it here changes
     * what the adapter shows once notifyDataSetChanged is called.
     */
    ArrayList<Tl431Data> results = new ArrayList<Tl431Data>();

    // Returns the standard series value nearest to the ideal resistance.
    public double closerResistor(double ideal) {
        ESeriesCalc calc = new ESeriesCalc();
        double lower = calc.floorDecade(AppState.getInstance().getResistorSeries(), ideal);
        double upper = calc.ceilDecade(AppState.getInstance().getResistorSeries(), lower);
        return Math.abs(ideal - lower) > Math.abs(ideal - upper) ? upper : lower;
    }

    public void initViews(View v) {
        resultList = v.findViewById(R.id.listView1);
        headerList = v.findViewById(R.id.lv_header);
        vinEdit = v.findViewById(R.id.et_vin);
        voutEdit = v.findViewById(R.id.et_vout);
        saveButton = v.findViewById(R.id.ibtn_save);
        preferenceButton = v.findViewById(R.id.ibtn_preference);
        calculateButton = v.findViewById(R.id.btn_calculate);
        iadjButton = v.findViewById(R.id.btn_iadj);
        vrefButton = v.findViewById(R.id.btn_vref);

        // All five buttons report to this fragment's onClick, which tells them apart by identity.
        saveButton.setOnClickListener(this);
        preferenceButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        iadjButton.setOnClickListener(this);
        vrefButton.setOnClickListener(this);
    }

    public double readVin(){

        // The edit text is parsed with 0 passed as the second argument. A zero Vout is then
        // rejected by the vc < vref check in the calculation whenever vref is positive.
        double vin = NumberParser2.parseDouble(vinEdit.getText().toString(), 0);

        return vin;
    }

    public double readVout(){

        double vout = NumberParser2.parseDouble(voutEdit.getText().toString(), 0);

        return vout;
    }

    public void setupViews(View v) {
        // initViews must run first, because the lines below write into the views it looks up.
        initViews(v);


        //vin
        double vin = data.vin;
        // The inputs are shown with one decimal, so a stored 3.33 is displayed as 3.3 and is read
        // back that way on the next calculation.
        vinEdit.setText(String.format(Locale.getDefault(), "%.1f", vin));
        //vout
        double vout = data.vout;
        voutEdit.setText(String.format(Locale.getDefault(), "%.1f", vout));


        headerAdapter = new HeaderAdapter(getActivity(), getActivity());
        headerList.setAdapter(headerAdapter);
        resultAdapter = new ResultAdapter(getActivity(), results);
        resultList.setAdapter(resultAdapter);
    }

    public void OnBtnCalculate_Click(View v) {
        // The list is emptied and redrawn before validation, so a rejected input leaves an empty
        // table rather than stale rows.
        results.clear();
        resultAdapter.notifyDataSetChanged();
        double vin, vc, deltaL, iref, r1, r2, Ic, c12;
        vin = readVin();
        vc = readVout();
        // The read values are stored in data before the checks, so even rejected inputs are kept
        // and later saved by onDestroyView.
        data.vin = vin;
        data.vout = vc;
        if (vc < data.vref) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), "Vout must larger than " + data.vref + " v");
            return;
        }

        if (vc > data.voutMax) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), "Vout must smaller than " + data.voutMax + " v");
            return;
        }
        if (vc > vin) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), "Vout must smaller than " + vin + " v");
            return;
        }

        iref = data.iref;

        ESeriesCalc esc = new ESeriesCalc();


        // The tolerance from the host activity's preferences caps iref × R1 in the offset check
        // below.
        double icOffset = ((Activity_431_tab) getActivity()).preferenceData.getToleranceValue();

        // Step R1 through the standard series and derive the matching R2 for each value.
        double i45factor = 1;
        // The loop ends only when ceilDecade returns the value it was given, or when a non-pro run
        // reaches 10 rows. Every rejected candidate advances R1 in the same way before continuing.
        while (true) {
            c12 = i45factor;


            // r1 here is the voltage drop iref × R1, which is subtracted from the voltage that R2
            // must set.
            r1 = i45factor * iref;
            double vindelta=vc - data.vref - r1;
            // R2 = R1·Vref / (Vout − Vref − Iref·R1). With vref 2.5, iref 2e-6, vc 5 and R1 1000,
            // vindelta is 2.498 and r2Raw is about 1000.8.
            double r2Raw = c12 * data.vref / vindelta;


            r2 = closerResistor(r2Raw);


            // check regulation
            double ic = r1 + data.vref * ((i45factor / r2) + 1);
            Ic = ic;
            if (ic > data.voutMax)
            {
                i45factor = esc.ceilDecade(AppState.getInstance().getResistorSeries(),i45factor);
                if (i45factor == c12) break;
                continue;
            }
            // Percent deviation from the target Vout. Candidates at or beyond ±1 % are dropped.
            double err = 100.0 * ((ic - vc) / vc);
            deltaL = err;
            if (Math.abs(err) >= 1) {
                // out of regulation. Next
                i45factor = esc.ceilDecade(AppState.getInstance().getResistorSeries(), i45factor);
                if (i45factor == c12) break;
                continue;
            }

            //Ic offset
            if ((data.iref * i45factor) >= icOffset) {
                // out of Ic offset. Next
                i45factor = esc.ceilDecade(AppState.getInstance().getResistorSeries(), i45factor);
                if (i45factor == c12) break;
                continue;
            }


            // A fresh Tl431Data carries the inputs and the chosen pair, so each row keeps its own
            // computed values.
            Tl431Data res = new Tl431Data(context);
            res.vin = data.vin;
            res.vout = data.vout;
            res.vref = data.vref;
            res.iref = data.iref;
            res.setValues(i45factor, r2, Ic, deltaL);
            res.calculate();
            results.add(res);

            int nTotal = results.size();
            // Non-pro runs stop collecting at 10 rows.
            if (LicenseCheck.isPro(app) == false) {
                if (nTotal == 10) {
                    break;
                }
            }
            i45factor = esc.ceilDecade(AppState.getInstance().getResistorSeries(), i45factor);
            if (i45factor == c12) break;
        }

        int nTotal = results.size();
        if (nTotal == 0) {
            Toast.makeText(getActivity(), "No data available ! ", Toast.LENGTH_SHORT).show();
        }
        // The limit dialog appears whenever a non-pro run ends with exactly 10 rows, even if the
        // series ran out at that count.
        if (LicenseCheck.isPro(app) == false) {
            if (nTotal == 10) {
                DialogHelper.showLiteLimitDialog(context);
            }
        }
        // setItems passes back the same list the adapter already holds, and notifyDataSetChanged
        // redraws the rows.
        resultAdapter.setItems(results);
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View v) {
        // With no rows there is nothing to export, so the file manager is not opened.
        if (results.size() == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        ((Activity_431_tab) getActivity()).launchFileManager();
    }

    public void showIrefDialog() {
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, getActivity(), "Iref", data.iref);
        dialog.show();
        // The listener is attached after show(). It applies a value only when the dialog reports
        // resultOk.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String msg, int returncode) {
                if (returncode == CurrentInputDialog.resultOk) {
                    setIref(dialog.parseValue());
                }
            }
        });
    }

    public void openPreferences() {
        ((Activity_431_tab) getActivity()).launchPrefs();
    }

    public void saveData(String filename) {
        double vin = readVin();
        double vout = readVout();
        // The heading line for the export shows Vin and Vout with two decimals, read again from
        // the edit texts.
        String sch = getString(R.string.adjustable_shunt_regulator) + " Vin = " + String.format(Locale.getDefault(), "%.2f", vin) + ", Vout = " + String.format(Locale.getDefault(), "%.2f", vout);
        int ret = CsvExporter.exportTl431Table(getActivity(), app, results, filename, sch, data);

        // The success message appears only when the exporter returns 0. The media scan below runs
        // in every case.
        if (ret == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        ShareUtil.scanFiles(context, new String[]{filename, filename});
    }

    public void setIref(double iref) {
        data.iref = iref;
        iadjButton.setText(data.getSummaryLabel(4));
        refreshLabels();
        // Keeps the soft keyboard hidden after the value comes back from the dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setVref(double vref) {
        data.vref = vref;
        vrefButton.setText(data.getSummaryLabel(5));
        refreshLabels();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void refreshLabels() {
        // Labels 4 and 5 of Tl431Data are the Iref and Vref summaries shown on the two buttons.
        iadjButton.setText(data.getSummaryLabel(4));
        vrefButton.setText(data.getSummaryLabel(5));
    }

    public void showVrefDialog() {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), "Vref", data.vref);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String msg, int returncode) {
                if (returncode == VoltageDialog.RESULT_OK) {
                    // A new Vref changes the lower bound that the calculation checks Vout against.
                    setVref(dialog.readValue());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but only one can match, since each button is a distinct
        // view.
        if (view == calculateButton) {
            OnBtnCalculate_Click(null);
        }
        if (view == iadjButton) {
            showIrefDialog();
        }
        if (view == saveButton) {
            OnBtnSave_Click(null);
        }
        if (view == preferenceButton) {
            openPreferences();
        }
        if (view == vrefButton) {
            showVrefDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(logTag, "comp : onCreateView()");
        context = getActivity();
        app = (Myapp) getActivity().getApplication();
        View v = inflater.inflate(R.layout.activity_frag_tl431_comp, null);

        // The defaults of 5 V in and 3.3 V out are set after construction, so they replace
        // whatever Tl431Data starts with. setupViews then shows them.
        data = new Tl431Data(context);
        data.vin = 5;
        data.vout = 3.3;
        setupViews(v);
        refreshLabels();
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(logTag, "Frag_tl431_comp : onDestroyView()");
        // Saves the current inputs, including any that failed validation, when the view is torn
        // down.
        data.save(context);

    }
}
