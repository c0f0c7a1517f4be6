/*
 * Searches for standard component pairs that reach a target oscillation frequency, lists them, and
 * exports them to CSV. The target Fosc lives in calculator and is edited through the Fosc button.
 * The calculate button refills the results list, which ResultAdapter shows by reference, so every
 * change is followed by notifyDataSetChanged. Saving goes through a file-manager activity started
 * for a result, and onActivityResult passes the chosen path to saveFile.
 */
package app.cytanex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;

import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CytanexFragment extends Fragment implements View.OnClickListener {
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;
    Button foscButton;
    ListView resultList;
    ListView headerList;


    HeaderAdapter headerAdapter;
    ResultAdapter resultAdapter;
    Context context;
    /**
     * Holds only the target here: editFrequency writes its Fosc, and the search and the CSV title
     * read it.
     */
    public CytanexOscillator calculator;
    Myapp app;

    final String tag = "EECAL";

    double[] c1Scales = {1, 1e3, 1e6};
    double[] c2Scales = {1e-6, 1e-9, 1e-12};

    /**
     * The same list object the ResultAdapter displays. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it.
     */
    public List<CytanexOscillator> results=new ArrayList<>();
    /**
     * Tags the file-manager request; onActivityResult ignores results that carry any other code.
     */
    final int requestCode=1;

    public CytanexFragment() {
    }

    public void bindViews(View view) {
        this.resultList = view.findViewById(R.id.listView1);
        this.headerList = view.findViewById(R.id.lv_header);
        this.clearButton = view.findViewById(R.id.btn_clear);
        this.calculateButton = view.findViewById(R.id.btn_calculate);
        this.saveButton = view.findViewById(R.id.ibtn_save);
        this.clearButton.setOnClickListener(this);
        this.calculateButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.foscButton = view.findViewById(R.id.btn_fosc);
        foscButton.setOnClickListener(this);
    }

    public void setupLists(View view) {
        // Sets context before binding views and building adapters, and every later method that
        // reads context depends on this having run.
        this.context = getActivity();
        bindViews(view);

        headerAdapter = new HeaderAdapter(this.context);
        this.headerList.setAdapter(headerAdapter);
        resultAdapter = new ResultAdapter(this.context, this.results);
        this.resultList.setAdapter(resultAdapter);

        resultAdapter.notifyDataSetChanged();
    }

    public void saveFile(String path) {
        Log.d(tag, "SaveFile_Handler:");

        String title = getString(R.string.cytanex_oscillator) + "\r\n"
                + String.format(Locale.getDefault(),
                getString(R.string.desired_osc_frequency) + " fosc = %s", UnitFormatter.formatFrequency(this.calculator.oscFrequency))
                + "\r\n";
        // A return of 0 is the only case that stores the path as the next default and shows the
        // completion dialog. The title carries the oscillator name and the current target Fosc.
        int ret = CsvExporter.exportSeriesTable(this.context, this.results, path, title);
        if (ret == 0) {
            AppState.getInstance().setLastFilename(path);
            DialogHelper.showMessageDialog(this.context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        // Runs whatever the export returned.
        ShareUtil.notifyFiles(this.context, new String[]{path, path});
    }

    public void editFrequency(final int index) {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), this.getActivity(), calculator.labelName(context, index), calculator.valueAt(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strg, int id) {
                if (id == FrequencyInputDialog.resultOk) {
                    calculator.setValue(index, dialog.parseValue());
                    // Column 1 recomputes Ceq from the new Fosc and the unchanged L and sets C1 =
                    // C2 = 2·Ceq. Only the Fosc label is refreshed because this screen shows no
                    // other calculator value.
                    calculator.solve(1);//C=1
                    updateFoscText();
                }
            }
        });
    }

    public void updateFoscText() {
        this.foscButton.setText( calculator.labelFor(context, 3));
    }

    /**
     * Steps cap upward from 1 nF with ceilNano. For each step it computes the value that resonates
     * with cap at the target Fosc, rounds it with nearestCapacitorStandard, and keeps entries within ±1 %
     * of the target.
     */
    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());

        ESeriesCalc cal = new ESeriesCalc();
        this.results.clear();
        // The sweep starts at 1e-9; each step moves to the value ceilNano returns from the
        // inductor series stored in AppState.
        double cap = 1e-9;

        while (true) {
            double ind = this.calculator.inductanceFor(cap);// (1/(2pi*Fosc)/sqrt(cap))^2


            // Values below 1e-12 are skipped; the rest are rounded to a standard capacitor value
            // before use.
            if (!(ind < 1e-12)) {
                ind=UnitFormatter.nearestCapacitorStandard(ind);

                // The loop value cap fills the constructor's inductance slot, and the rounded
                // value becomes Ceq through two equal halves. The entry's Fosc is therefore
                // 1/(2π·√(cap·value)) and differs from the target only through the rounding.
                CytanexOscillator entry=new CytanexOscillator(cap,ind*2,ind*2);//C1=C2=2*ind

                // Signed percent error. Example: a 48 kHz target and a 48.3 kHz entry give +0.625,
                // which is kept because |err| < 1 and shows as +0.6 %.
                double err = (entry.oscFrequency - this.calculator.oscFrequency) / this.calculator.oscFrequency * 100;//error percent
                if (Math.abs(err) < 1) {
                    Log.d(tag, "OnBtnCalculate_Click: \r\n" + entry.describe());
                    entry.setErrorPercent(err);
                    this.results.add(entry);
                }
            }

            int rows = this.results.size();

            // Checked after every step, so free users stop as soon as the tenth entry is added.
            if (!LicenseCheck.isPro(this.app) && rows == 10) break;

            double next_cap = cal.ceilNano(AppState.getInstance().getInductorSeries(), cap);
            // ceilNano returning its own input is the sweep's only other exit.
            if (next_cap == cap) {
                break;
            }
            cap = next_cap;
        }

        this.resultAdapter.notifyDataSetChanged();
        int rows = this.results.size();

        // Once the free cap is reached, the limit dialog replaces the empty-result toast.
        if (!LicenseCheck.isPro(this.app) && rows >= 10)
        {
            DialogHelper.showLiteLimitDialog(this.context);
            return;
        }

        if (rows == 0) {
            Toast.makeText(this.context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    public void OnBtnClear_Click(View view) {
        this.results.clear();
        this.resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view) {
        // An empty list never opens the file manager.
        if (results.size() == 0) {
            DialogHelper.showMessageDialog(this.context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent intent = new Intent(this.context, fileManager_activity.class);

        Bundle extras = new Bundle();
        extras.putInt("TYPE", 1);
        extras.putString("FILTER", "csv");
        String defFileOrPath = AppState.getInstance().getLastFilename();

        // With no last filename the share directory is offered with FLAG 1; otherwise the last
        // saved file is offered with FLAG 0.
        if (defFileOrPath.length() == 0) {
            defFileOrPath = AppState.getInstance().getShareDirectory(this.context, getActivity());
            extras.putString("DEF_FILE_OR_PATH", defFileOrPath);
            extras.putInt("FLAG", 1);
        } else {
            extras.putString("DEF_FILE_OR_PATH", defFileOrPath);
            extras.putInt("FLAG", 0);
        }

        extras.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        extras.putString("APP_NAME", getString(R.string.app_name));
        extras.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(extras);

        startActivityForResult(intent, this.requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns at once, and a missing FILENAME is treated as empty, so nothing is
        // written for it.
        if (data == null) return;
        String filename = data.getStringExtra("FILENAME");
        if (filename == null) {
            filename = "";
        }
        if (requestCode == this.requestCode) {
            if (!filename.equals("")) saveFile(filename);
        }
    }

    @Override
    public void onClick(View view) {
        // Row 3 is Fosc in CytanexOscillator's numbering.
        if (view == foscButton) editFrequency(3);
        if (view == saveButton) OnBtnSave_Click(null);
        if (view == clearButton) OnBtnClear_Click(null);
        if (view == calculateButton) OnBtnCalculate_Click(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_osc_cytanex_comp, null);
        setupLists(view);

        // LicenseCheck.isPro reads app during the search and the limit check.
        this.app = (Myapp) getActivity().getApplication();

        //Default example:  C1=C2=666.306nF, L=33uH-> Fosc=48kHz
        double C=6.66306e-7;
        this.calculator = new CytanexOscillator(33e-6, C, C);
        // Needs context from setupLists and the calculator just built, hence this order; the
        // default gives a Fosc label of about 48 kHz.
        updateFoscText();

        return view;
    }


}
