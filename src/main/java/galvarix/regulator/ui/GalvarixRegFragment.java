/*
 * Lets the user enter a target output voltage and a Zener voltage, then searches the active
 * resistor series for R1/R2 pairs whose regulated output lands within 1 % of the target, listing
 * them under a fixed header. onCreateView binds the views, wires the three buttons to onClick and
 * creates the GalvarixRegData that holds vz. calculate fills the results list shared with
 * GalvarixRegAdapter. Without a pro license the search stops at 10 matches and a purchase dialog
 * follows. saveData hands off to the hosting activity's file manager, and saveResults writes the
 * list to CSV and shares it.
 */
package galvarix.regulator.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.norritec.act_calculator.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.act_calculator.act_regulator_galvarix.GalvarixRegData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;
import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;

import java.util.ArrayList;
import java.util.Locale;

import dialog2.DialogListener;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class GalvarixRegFragment extends Fragment implements View.OnClickListener {
    final String LOG_TAG = "EECAL";
    Context context;
    Myapp app;
    /* GUI control */
    EditText voutEdit;
    ListView listView, headerList;
    GalvarixRegAdapter resultAdapter;
    GalvarixHeaderAdapter headerAdapter;
    Button vzButton;
    Button calculateButton;
    ImageButton saveButton;

    /* Multiplier */
    final int defaultType=1;
    final double[] resistorMultipliers = {1.0, 1000.0, 1E06};
    final double[] capacitorMultipliers = {1e-06, 1e-09, 1e-12};
    final int defaultIndex = 1; /* k ohm */
    /**
     * The same list instance is handed to resultAdapter, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    ArrayList<GalvarixRegData> results =new ArrayList<GalvarixRegData>();

    /**
     * Holds the Zener voltage vz; it is created in onCreateView and written to preferences in
     * onDestroyView.
     */
    GalvarixRegData regData=null;
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        Log.v(LOG_TAG,"comp : onCreateView()");
        context = getActivity();
        app = (Myapp) getActivity().getApplication();
        View v = inf.inflate(R.layout.activity_reg_galvarix_frag_comp, null);
        setupViews(v);
        // Must exist before updateVzText runs, because that method reads regData to label the Vz
        // button.
        regData = new GalvarixRegData(context,defaultType);
        updateVzText();
        return v;
    }


    public void setupViews(View v) {
        bindViews(v);

        // Default target of 3.3 V, formatted with the default locale so the decimal separator
        // follows the device setting.
        voutEdit.setText(String.format(Locale.getDefault(),"%.1f",3.3));
        //   Header
        headerAdapter = new GalvarixHeaderAdapter(getActivity(),getActivity());
        headerList.setAdapter(headerAdapter);

        // Results
        resultAdapter = new GalvarixRegAdapter(getActivity(),results);
        listView.setAdapter(resultAdapter);
    }

    public void bindViews(View v) {
        voutEdit = v.findViewById(R.id.et_vout);
        listView = v.findViewById(R.id.listView1);
        headerList = v.findViewById(R.id.lv_header);


        vzButton = v.findViewById(R.id.btn_vz);
        calculateButton = v.findViewById(R.id.btn_calculate);
        saveButton = v.findViewById(R.id.ibtn_save);
        vzButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public double readVout() {
        // 0.0 is passed as the fallback value; an input of 0.0 fails the Vout check in calculate
        // whenever vz is positive.
        return NumberParser2.parseDouble(voutEdit.getText().toString(), 0.0);
    }

    /**
     * Clears the same list the adapter shows and refreshes the adapter at once, so both early-exit
     * paths below leave the list shown empty.
     */
    public void calculate() {
        results.clear();
        resultAdapter.notifyDataSetChanged();
        double ivout = readVout();
        double vz = regData.vz;

        // The divider formula below needs a target above vz; for example, a 5 V target with vz 2.5
        // V gives a ratio of 2 and an ideal R2 equal to R1.
        if (ivout < vz) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name),
                    "Vo must larger than Vz");
            return;
        }

        int count = 0;
        ESeriesCalc calc = new ESeriesCalc();
        // R1 starts at 1 ohm and steps upward through the series, and each R1 gets its own
        // matching R2.
        double ra_ohm = 1;

        // iterate available resistor ra from 1 to max
        //
        do {
            // From Vout = Vz·(1 + R1/R2) follows R2 = R1 / (Vout/Vz − 1); with Vout 5, Vz 2.5 and
            // R1 1000 the ideal R2 is 1000 before it is snapped to a series value.
            double rb_ohm = ra_ohm / ((ivout / vz) - 1);
            rb_ohm = findClosestResistor(rb_ohm);

            // Recomputes the output with the snapped R2, and dc is its error in percent of the
            // target; 5.04 V against 5 V gives 0.8 and is kept, while any error of 1 % or more is
            // dropped.
            double vout = vz * (1 + ra_ohm / rb_ohm);
            double dc = 100*((vout - ivout) / ivout);

            if (Math.abs(dc) < 1) {
                GalvarixRegData item = new GalvarixRegData(context, defaultType);
                item.setParams(ra_ohm, rb_ohm, vout, dc);
                results.add(item);
                count++;
            }

            /* Prevent this app generate too many results */
            if (!LicenseCheck.isPro(app) && count == 10)  break;

            // next available resistor value
            double ra_ohm_prev = ra_ohm;
            // The loop ends only once ceilDecade returns an unchanged value for R1.
            ra_ohm = calc.ceilDecade(AppState.getInstance().getResistorSeries(), ra_ohm);
            if (ra_ohm_prev == ra_ohm) break;


        } while (true);

        // A toast reports when no pair came within the 1 % limit.
        if (count==0) {
            Toast.makeText(getActivity(), getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }

        /* notify pro required */
        if (!LicenseCheck.isPro(app) && (count == 10 )) {
            showProDialog();
        }

        // results is already the adapter's list, so setData only reasserts it; the notify redraws
        // the rows.
        resultAdapter.setData(results);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Find the closest resistor.
     * @param r Value of resistor in ohm.
     * @return Closest resistor in ohm.
     */
    public double findClosestResistor(double r) {
        ESeriesCalc calc = new ESeriesCalc();
        // The floorDecade value and the ceilDecade value that follows it are the two candidates;
        // on a tie the lower one wins, so r = 1050 with candidates 1000 and 1100 returns 1000.
        double ra = calc.floorDecade(AppState.getInstance().getResistorSeries(), r);
        double rb = calc.ceilDecade(AppState.getInstance().getResistorSeries(), ra);
        if (Math.abs(r - ra) > Math.abs(r - rb)) {  // if r is closer to rb, return rb
            return rb;
        } else {    // r is equal or closer to ra, return ra
            return ra;
        }
    }

    public void saveData() {
        // An empty result list stops here, before the file manager is opened.
        if (results.size() == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        // The cast requires getActivity() to return an Activity_reg_galvarix_tab; otherwise a
        // ClassCastException is thrown.
        Activity_reg_galvarix_tab act = (Activity_reg_galvarix_tab) getActivity();
        act.openFileManager();
    }

    public void showZenerInput() {
        final VoltageDialog dialog = new VoltageDialog();
        // The dialog opens prefilled with the current vz.
        dialog.setup(context, getActivity(), getString(R.string.zener_voltage) + " , Vz", regData.vz);

        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String json, int code) {
                // Only the OK code applies the entered value, while the soft keyboard is hidden
                // for either outcome.
                if (code == ResistorInputDialog.okCode) {
                    double dmm = dialog.readValue();
                    setZenerVoltage(dmm);
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Save results (Output voltage, Zener voltage, component parameters) to a CSV file.
     * @param csv_path Path of the file to save.
     */
    public void saveResults(String csv_path) {
        double ivout = readVout();
        // The CSV summary starts with the target Vout to two decimals, followed by the formatted
        // Zener voltage.
        String summary = "Vout = " + String.format(Locale.getDefault(), "%.2f", ivout) + "\n";
        summary += getString(R.string.zener_voltage) + " Vz = " + UnitFormatter.formatVoltage(regData.vz, true, 3);
        // A return of 0 is treated as success. Sharing below runs only after a successful export.
        if (CsvExporter.exportGalvarixTable(getActivity(), app, results, csv_path, summary) == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        } else {
            return;
        }
        // Open share dialog
        String[] files = {csv_path, csv_path};
        ShareUtil.share(context, files);
    }

    public void setZenerVoltage(double vz) {
        // The model changes first and the button is relabeled from it, so the button text follows
        // vz.
        regData.vz = vz;
        updateVzText();
    }


    /* avoid this app be used and message for purchase pro notification */
    public void showProDialog() {
        // Built with \r\n line breaks; setCancelable(false) below means the dialog closes only
        // through its two buttons.
        StringBuilder msg = new StringBuilder();
        msg.append("Voltage regulator app reaches max 10" + " suggestions.\r\n\r\n");
        msg.append("If you like this app, " +
                "please purchase the Pro version\r\n");
        msg.append("- no Ads\r\n");
        msg.append("- no limitation\r\n");
        msg.append("- Support 1% preferred values\r\n");
        msg.append("\r\n");

        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(msg.toString())
                .setPositiveButton(getString(R.string.GOPRO),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                // ACTION_VIEW opens the store page; if no activity can handle it,
                                // a simple dialog reports the failure instead.
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.eecalculatorpro");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    getActivity().startActivity(it);
                                } catch (ActivityNotFoundException e) {
                                    DialogHelper.showSimpleDialog(getActivity(), getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.CANCEL),
                        new android.content.DialogInterface.OnClickListener() {
                            /* Close the dialog */
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(false).show();
    }

    public void updateVzText() {
        vzButton.setText(regData.getDisplayText(2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(LOG_TAG,"Frag_linear_comp : onDestroyView()");
        // Persists regData under the same defaultType that was used to construct it in
        // onCreateView.
        regData.saveToPrefs(context,defaultType);
    }
    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the fields set in bindViews, so only those three
        // views trigger an action.
        if( view == calculateButton) {
            calculate();
        }
        if( view == saveButton) {
            saveData();
        }
        if( view == vzButton) {
           showZenerInput();
        }
    }
}
