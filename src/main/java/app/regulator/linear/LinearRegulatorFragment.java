/*
 * Computes resistor pairs for an adjustable voltage regulator. The user types Vout and sets Vref
 * and Iadj through dialogs that write into one shared LinearData; calculate() walks R1 up through
 * the resistor series from AppState, solves for R2, rounds it to a preferred value, and keeps
 * pairs whose recomputed Vout is within 1% and whose Iadj·R2 is under the activity's limit. Kept
 * pairs go into a list the result adapter holds by reference. Several methods cast the host to
 * Activity_linear_tab, and linearData exists only once onCreateView has run.
 */
package app.regulator.linear;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;

import com.norritec.act_calculator.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.act_calculator.act_regulator_volt_3pin.LinearData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.VoltageDialog;

import java.util.ArrayList;
import java.util.Locale;

/** Adjustable voltage regulator calculator. For a target Vout, steps R1 through
 *  the preferred values, rounds the matching R2 to the nearest preferred value
 *  and lists the pairs that land within 1% of the target. */
public class LinearRegulatorFragment extends Fragment implements View.OnClickListener {

    /**
     * fv comes from floorDecade on the input and cv from ceilDecade on fv; the one with the
     * smaller absolute error wins, and ties go to fv because the comparison is strict. For
     * example, if fv is 4.7 and cv is 5.6, an input of 5.0 has errors 0.3 and 0.6 and returns 4.7.
     */
    public double nearestPreferred(double value) {
        double fv, cv;
        ESeriesCalc esc = new ESeriesCalc();

        fv = esc.floorDecade(AppState.getInstance().getResistorSeries(), value);
        cv = esc.ceilDecade(AppState.getInstance().getResistorSeries(), fv);

        double err_floor = Math.abs(value - fv);
        double err_round = Math.abs(value - cv);

        return err_floor > err_round ? cv : fv;
    }


    Context context;
    Myapp app;

    EditText voutEdit;

    ListView resultListView, headerListView;
    LinearResultAdapter resultAdapter;
    LinearHeaderAdapter headerAdapter;

    Button calculateButton;
    ImageButton saveButton, preferenceButton;
    Button iadjButton, vrefButton;
    final String TAG = "EECAL";
    final int mode = 1;

    final double scales[] = {1.0, 1e3, 1e6};
    final double tolerances[] = {1e-6, 1e-9, 1e-12};

    final int count = 1;

    /**
     * The same list object is handed to resultAdapter, so clearing or adding here changes what the
     * adapter shows once it is notified.
     */
    ArrayList<LinearData> linearDataList = new ArrayList<LinearData>();
    /**
     * Holds the Vref and Iadj inputs; it is created in onCreateView and saved in onDestroyView,
     * and is null before onCreateView.
     */
    LinearData linearData = null;

    public void bindViews(View v) {
        voutEdit = v.findViewById(R.id.et_vout);
        resultListView = v.findViewById(R.id.listView1);
        headerListView = v.findViewById(R.id.lv_header);
        calculateButton = v.findViewById(R.id.btn_calculate);
        saveButton = v.findViewById(R.id.ibtn_save);
        iadjButton = v.findViewById(R.id.btn_iadj);
        vrefButton = v.findViewById(R.id.btn_vref);
        preferenceButton = v.findViewById(R.id.ibtn_preference);

        saveButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        iadjButton.setOnClickListener(this);
        preferenceButton.setOnClickListener(this);
        vrefButton.setOnClickListener(this);
    }

    public double readVout() {
        // Both calculate and saveData read Vout here, so a saved title reflects the field's text
        // at save time, not at calculation time.
        return NumberParser2.parseDouble(voutEdit.getText().toString(), 0.0);
    }

    public void setupViews(View view) {
        bindViews(view);

        // The default of 3.3 is formatted with the default locale, so the decimal separator
        // follows the device setting.
        voutEdit.setText(String.format(Locale.getDefault(), "%.1f", 3.3));

        headerAdapter = new LinearHeaderAdapter(getActivity(), getActivity());
        headerListView.setAdapter(headerAdapter);

        // The adapter receives the fragment's own list rather than a copy.
        resultAdapter = new LinearResultAdapter(getActivity(), linearDataList);
        resultListView.setAdapter(resultAdapter);
    }

    public void calculate() {
        // Clearing and notifying first means an early return on bad input leaves an empty table
        // instead of stale results.
        linearDataList.clear();
        resultAdapter.notifyDataSetChanged();
        double vout = readVout();

        // The 1.25 V bound is fixed and does not follow the Vref the user has set.
        if (vout < 1.25) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), "Vout must larger than 1.25 v");
            return;
        }


        LinearData data = linearData;
        double vref = data.vref;
        double iadj = data.iadj;


        ESeriesCalc eseries = new ESeriesCalc();

        // Upper bound for Iadj·R2, read from the hosting activity's preferences; the cast requires
        // that activity.
        double pref_current_limit = ((Activity_linear_tab) getActivity()).preferenceData.getToleranceValue();
        double r1 = 1;


        // Each pass solves Vout = Vref·(1 + R2/R1) + Iadj·R2 for R2, giving R2 = (Vout −
        // Vref)/(Vref/R1 + Iadj), then rounds that to a preferred value.
        while (true) {
            double r2 = nearestPreferred(((vout - vref) / (vref / r1 + iadj)));

            // Vout is recomputed with the rounded R2 to measure the error it causes. With Vref
            // 1.25, Iadj 0, Vout 3.3 and R1 = 1, R2 is 1.64; if that rounds to 1.6, the result is
            // 3.25 V, an error of about −1.5%, and the pair is rejected.
            double vout_calc = (r2 / r1 + 1) * vref + iadj * r2;
            double error = 100 * ((vout_calc - vout) / vout);

            // Both conditions must hold: the error is strictly under 1% in either direction, and
            // Iadj·R2 is strictly below the preference limit.
            if ( (Math.abs(error) < 1) && (linearData.iadj * r2 / 1 < pref_current_limit)) {
                LinearData ld = new LinearData(context, 1);
                ld.setParams(r1, r2, vout_calc, error);
                linearDataList.add(ld);
            }

            // Without a Pro licence the search stops once ten pairs are kept; the size is checked
            // after every pass, so it stops at exactly ten.
            int size = linearDataList.size();
            if(!LicenseCheck.isPro(app) && size == 10) {
                break;
            }
            // The loop ends only when ceilDecade returns r1 unchanged, compared with exact
            // equality, or at the free-tier cap.
            double r1_next = eseries.ceilDecade(AppState.getInstance().getResistorSeries(), r1);
            if( r1 == r1_next) break;
            else r1 = r1_next;
        }

        int size = linearDataList.size();
        if(size == 0 ) {
            Toast.makeText(getActivity(), "No data available ! ",Toast.LENGTH_SHORT).show();
        }
        // Reaching exactly ten without Pro is treated as a cut-off, even if the series would have
        // produced no more pairs.
        if(!LicenseCheck.isPro(app) && size == 10) showGoProDialog();
        // setData receives the same list the adapter already holds; the notify call is what
        // redraws the rows.
        resultAdapter.setData(linearDataList);
        resultAdapter.notifyDataSetChanged();



    }

    /**
     * "Iadj".setOnClickListener
      */
    public void openIadjDialog() {
        // launch dialog
        final CurrentInputDialog dialog = new CurrentInputDialog();
        // The dialog starts from the current Iadj, and only an OK result writes back through
        // setIadj.
        dialog.init(context, getActivity(), "Iadj", linearData.iadj);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultOk) {
                if (resultOk == CurrentInputDialog.resultOk) {
                    double iadj = dialog.parseValue();
                    setIadj(iadj);
                }
            }
        });
    }


    public void openPreference() {
        ((Activity_linear_tab) getActivity()).openPreferences();

    }

    public void saveResults() {
        if (linearDataList.size() == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
        } else {
            ((Activity_linear_tab) getActivity()).launchFileManager();
        }
    }

    /**
     * "Vref".setOnClickListener
      */
    public void openVrefDialog() {
        // launch dialog
        final VoltageDialog dialog = new VoltageDialog();
        // The dialog starts from the current Vref, and only a result equal to the OK code is
        // stored through setVref.
        dialog.setup(context, getActivity(), "Vref", linearData.vref);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultok) {
                if (resultok == CurrentInputDialog.resultOk) {
                    double vref = dialog.readValue();
                    setVref(vref);
                }
            }
        });
    }

    /**
     * Exports the current result list to filepath, with a title built from the Vout field; a
     * return of 0 shows the completion message.
     */
    public void saveData(String filepath) {
        double vout = readVout();
        String title = getString(R.string.adjustable_voltage_regulator) + " Vout = " + String.format(Locale.getDefault(), "%.2f", vout);
        int ret = CsvExporter.exportLinearTable(getActivity(), app, linearDataList, filepath, title, linearData);
        if(ret == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        // The media scan runs whatever the export returned.
        String filelist[] = {filepath, filepath};
        ShareUtil.scanFiles(context, filelist);
    }


    /**
     * Storing into the shared LinearData means the next calculate and the state saved in
     * onDestroyView both use this Iadj; the soft keyboard is then hidden.
     */
    public void setIadj(double iadj) {
        LinearData data = linearData;

        data.iadj = iadj;
        iadjButton.setText(data.formatLabel(5));

        refreshButtons();
        Window window = getActivity().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Like setIadj, this writes into the shared LinearData, so the next calculation and the saved
     * state pick up the new Vref.
     */
    public void setVref(double vref) {
        LinearData data = linearData;


        data.vref = vref;
        vrefButton.setText(data.formatLabel(6));

        refreshButtons();
        Window window = getActivity().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Called when the free tier reaches its ten-result cap; because it is not cancelable, back or
     * an outside tap cannot dismiss it, only its two buttons.
     */
    public void showGoProDialog() {
        // prompt for purchase of the Pro version
        StringBuilder sb = new StringBuilder();
        sb.append("Voltage regulator app reaches max 10");
        sb.append(" suggestions.\r\n\r\n");
        sb.append("If you like this app, please purchase the Pro version\r\n");
        sb.append("- no Ads\r\n");
        sb.append("- no limitation\r\n");
        sb.append("- Support 1% preferred values\r\n");
        sb.append("\r\n");

        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(sb.toString())
                .setPositiveButton(getString(R.string.GOPRO), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.eecalculatorpro");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        // If no app can handle the store link, a message is shown instead of the
                        // exception propagating.
                        try {
                            getActivity().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DialogHelper.showSimpleDialog(getActivity(), getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false).show();

    }

    /**
     * Label codes 5 and 6 select the Iadj and Vref text from LinearData, the same codes setIadj
     * and setVref use.
     */
    public void refreshButtons() {
        iadjButton.setText(linearData.formatLabel(5));
        vrefButton.setText(linearData.formatLabel(6));

    }

    @Override
    public void onClick(View view) {
        // Each check is separate and compares view identity, so a click matches at most one
        // button.
        if(view == calculateButton)
            calculate();

        if(view == iadjButton)
            openIadjDialog();

        if(view == saveButton)
            saveResults();

        if(view == preferenceButton)
            openPreference();

        if(view == vrefButton)
            openVrefDialog();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "comp : onCreateView()");
        // context and app are set before setupViews, and linearData is created before
        // refreshButtons, which reads it.
        context = getActivity();
        app = (Myapp) (getActivity().getApplication());
        View v =inflater.inflate(R.layout.activity_frag_linear_comp, null);
        setupViews(v);

        linearData = new LinearData(context, 1);
        refreshButtons();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Persists the current Vref and Iadj, passing the same argument 1 that was used when
        // linearData was created.
        super.onDestroyView();
        Log.v(TAG, "Frag_linear_comp : onDestroyView()");
        LinearData data = linearData;
        data.save(context, 1);
    }

    public void update() {}
}
