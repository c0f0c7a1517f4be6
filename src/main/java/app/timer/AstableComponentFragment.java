/*
 * Finds standard-value Ra, Rb and C combinations for an astable timer at a target frequency and
 * lists them. On Calculate, the frequency and capacitance fields are read with their unit
 * spinners, and an empty or zero capacitance gets a starting estimate. C is then snapped to a
 * standard value, and 20 passes pick an Rb from the resistor series, keeping each combination
 * whose recomputed frequency lies within 1% of the target. Rows live in a static list shared by
 * the list adapter and the CSV export. Save opens a file manager activity whose reply, in
 * onActivityResult, triggers the CSV write.
 */
package app.timer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import app.rlc.HeaderItem;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class AstableComponentFragment extends Fragment {
    Myapp app;
    EditText et_freq, et_CapComp;
    Spinner sp_freq, sp_CapComp;
    ListView listView;

    ListView listView_header;
    ComponentHeaderAdapter componentHeaderAdapter;

    Button btncalc, btclr, btn_inc, btn_dec;
    ImageButton ibtn_save;
    /**
     * Indexed by the frequency spinner position: 0 gives Hz, 1 kHz and 2 MHz, so the spinner must
     * hold exactly these three positions in this order.
     */
    double freq_mul[] = {1, 1e3, 1e6};
    /**
     * Indexed by the capacitance spinner position: 0 gives µF, 1 nF and 2 pF. This matches the
     * positions that showCapacitance selects.
     */
    double cap_mul[] = {1e-6, 1e-9, 1e-12};
    final int page_type = 1;


    ComponentAdapter adapter;
    /**
     * Static, so the rows outlive a single fragment instance; the list adapter is built directly
     * on this list and must be notified after every add or clear.
     */
    public static ArrayList<AstableResult> alResult = new ArrayList<AstableResult>();
    /**
     * Target frequency of the last calculation that passed the range check, used for the CSV title
     * so it matches the listed rows rather than the current field text.
     */
    static double alResultFreq = 0;
    public ArrayList<HeaderItem> al_header = new ArrayList<HeaderItem>();


    /**
     * Not cancelable; Yes clears the capacitance field and reruns the calculation, which then
     * reads C as 0 and falls back to initialCapacitance.
     */
    public void showNoDataDialog() {
        Context ctx = getActivity();
        new AlertDialog.Builder(ctx)
                .setTitle("Message")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("No data available !\r\n\r\n" + "Do you want to re-calculate the capacitor value ?")
                .setPositiveButton(ctx.getResources().getString(R.string.YES),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                recalculateCapacitor();
                            }
                        })
                .setNegativeButton(ctx.getResources().getString(R.string.NO),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setCancelable(false)
                .show();
    }


    public void bindViews(View myView) {
        et_freq = myView.findViewById(R.id.et_freq2);
        et_CapComp = myView.findViewById(R.id.et_C3);
        sp_freq = myView.findViewById(R.id.spinner_freq);
        sp_CapComp = myView.findViewById(R.id.spinner_C3);

        listView = myView.findViewById(R.id.listView1);
        listView_header = myView.findViewById(R.id.lv_header);

        btn_dec = myView.findViewById(R.id.btn_C_dec);
        btn_inc = myView.findViewById(R.id.btn_C_inc);
        btclr = myView.findViewById(R.id.btn_clear);
        btncalc = myView.findViewById(R.id.btn_calculate);
        ibtn_save = myView.findViewById(R.id.ibtn_save);
    }


    /**
     * Returns farads: the parsed field value times the multiplier at the spinner position, e.g.
     * 4.7 with position 1 gives 4.7e-9 F.
     */
    public double readCapacitance() {
        double res = 0;
        //read capacitance input
        String stemp = et_CapComp.getText().toString();
        res = NumberParser2.parseDouble(stemp, 0);
        int sp_pos = sp_CapComp.getSelectedItemPosition();
        res = res * cap_mul[sp_pos];
        return res;
    }

    /**
     * Returns hertz: the parsed field value times the spinner multiplier, e.g. 1 with position 1
     * gives 1000 Hz.
     */
    public double readFrequency() {
        double res = 0;
        //read freq input
        String stemp = et_freq.getText().toString();
        res = NumberParser2.parseDouble(stemp, 0);
        int sp_pos = sp_freq.getSelectedItemPosition();
        res = res * freq_mul[sp_pos];
        return res;
    }


    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());
        Context ctx = getActivity();
        ESeriesCalc f = new ESeriesCalc();
        // Old rows are cleared and the list refreshed first, so a rejected input leaves an empty
        // list rather than stale results.
        clearResults();
        adapter.notifyDataSetChanged();

        double dVal;
        double C = 0, freq = 0;

        freq = readFrequency();

        // Rejects zero and negative values, which also keeps the later divisions by freq finite,
        // and anything above 10 MHz.
        if (freq <= 0 || freq > 10e6) {
            Toast.makeText(ctx, "Freq range 0~10MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        alResultFreq = freq;

//read c3 value
        C = readCapacitance();
        // Captured before showCapacitance rewrites the field, so the no-data check below still
        // sees what the user actually typed.
        String sCapInput = et_CapComp.getText().toString();

        // An empty or unparseable field reads as 0; the estimate is 1e-4 / f, e.g. 1 kHz gives
        // 1e-7 F (100 nF).
        if (C == 0) {
            C = initialCapacitance(freq);
        }


        C = UnitFormatter.nearestCapacitorStandard(C);

        // Writes the standardised C back to the field and spinner, so the user sees the capacitor
        // value actually used.
        showCapacitance(C);


//calculate resistor
//F= 1.44 / (ra+ (2*rb)) /cap
//ra+2rb = 1.44/f/c
        dVal = 1.44 / freq / C;

        // Starting with Rb at half of Ra + 2Rb, e.g. f = 1 kHz and C = 100 nF give dVal = 14400 Ω
        // and rb = 7200 Ω, before the series lookup adjusts it.
        double rb = dVal / 2;
        double ra;
        for (int j = 0; j < 20; j++) {
            //check new rb
            rb = f.floorDecade(AppState.getInstance().getResistorSeries(), rb) ;

            // Ra takes whatever is left of the required total after the chosen Rb, so the pair
            // keeps aiming at the target frequency.
            ra = dVal - 2 * rb;
            //select standard value
            ra = UnitFormatter.nearestResistorStandard(ra);

            // This holds the total Ra + 2*Rb built from the rounded parts.
            double total_r = ra + 2 * rb;
            //re calculate freq
            double ans_freq = 1.44 / C / total_r;
            // Percent deviation of the frequency from the rounded parts; only combinations below
            // 1% become rows.
            double ans_freq_error = Math.abs((ans_freq - freq) / freq * 100); //%
            if (ans_freq_error < 1) {
                //add to listview
                AstableResult comp = new AstableResult();
                comp.setRa(ra, UnitFormatter.formatResistance(ra));
                comp.setRb(rb, UnitFormatter.formatResistance(rb));
                comp.setCapacitor(C, UnitFormatter.formatCapacitance(C));
                // Equals (Ra + Rb) / (Ra + 2Rb) × 100, e.g. Ra = Rb = 10 kΩ gives 66.7, shown as
                // "67 %".
                double d = (1 - rb / total_r) * 100;
                comp.setDutyCycle(d, String.format(Locale.getDefault(), "%.0f %%", d));
                comp.setFrequency(ans_freq, UnitFormatter.formatFrequency(ans_freq));
                Log.i("comp", String.format(Locale.getDefault(), "Ra=%3.3e Rb=%3.3e C=%3.3e", ra, rb, C));
                addResult(comp);
                //limit recorded item in freetrial mode
                int result_size = getResultCount();
                // In the free mode the loop stops as soon as the tenth row is added.
                if (LicenseCheck.isPro(app) == false && (result_size == 10))
                    break;
            }
        }
        adapter.notifyDataSetChanged();

        int result_size = getResultCount();
        // Hitting the free limit shows the limit dialog and skips the no-data handling below.
        if (LicenseCheck.isPro(app) == false && (result_size >= 10)) {
            DialogHelper.showLiteLimitDialog(ctx);
            return;
        }

        // With no rows, an empty capacitance field only gets a toast, since C was already
        // estimated; a user-typed C instead offers a retry with an estimated C.
        if (result_size == 0) {
            String sCap = sCapInput;
            if (sCap.length() == 0) {
                //empty field
                Toast.makeText(ctx, "No data available ! ", Toast.LENGTH_SHORT).show();
            } else {
                //ask if user wants to recalculate C
                showNoDataDialog();
            }
        }
    }

    /**
     * Clears the frequency field and the rows; the capacitance field is left as it is.
     */
    public void OnBtnClear_Click(View v) {
        et_freq.setText("");
        clearResults();
        adapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View v) {
        Context ctx = getActivity();
        int result_size = getResultCount();
        if (result_size == 0) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        } else {
            // Request code 1 pairs with case 1 in onActivityResult, which performs the actual
            // write.
            Intent intent = new Intent(ctx, fileManager_activity.class);
            Bundle b = new Bundle();
            b.putInt("TYPE", 1); //save
            b.putString("FILTER", "csv");
            String lastFilename = AppState.getInstance().getLastFilename();
            // Without a previous save the picker starts in the share directory; otherwise it
            // starts at the last saved file.
            if (lastFilename.length() == 0) {
                b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(ctx, getActivity())); //share_directory
                b.putInt("FLAG", 1); //directory
            } else {
                b.putString("DEF_FILE_OR_PATH", lastFilename); //last file

                b.putInt("FLAG", 0);//file

            }

            ((Myapp) getActivity().getApplication()).adsData.saveToBundle(b);
            intent.putExtras(b);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Setup UI after fragment init
     */
    public void setupUi(View myView) {
        Context ctx = getActivity();
        bindViews(myView);
        // Defaults to 1 with spinner position 1, i.e. 1 kHz.
        et_freq.setText("1");
        sp_freq.setSelection(1);

        componentHeaderAdapter = new ComponentHeaderAdapter(ctx, al_header);
        listView_header.setAdapter(componentHeaderAdapter);

        // The adapter wraps the static result list itself, so addResult and clearResults followed
        // by notifyDataSetChanged are all it takes to update the view.
        adapter = new ComponentAdapter(ctx, alResult);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btn_dec.setOnClickListener(buttonClickListener);
        btn_inc.setOnClickListener(buttonClickListener);
        btclr.setOnClickListener(buttonClickListener);
        btncalc.setOnClickListener(buttonClickListener);
        ibtn_save.setOnClickListener(saveClickListener);
    }

    /**
     * One listener serves the four plain buttons and dispatches by comparing the clicked view with
     * each bound button; the cast needs every attached view to be a Button.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final Button bt = (Button) v;
            if (bt.equals(btclr))
                OnBtnClear_Click(null);
            else if (bt.equals(btncalc))
                OnBtnCalculate_Click(null);
            else if (bt.equals(btn_dec))
                decreaseCapacitance(null);
            else if (bt.equals(btn_inc))
                increaseCapacitance(null);
        }
    };

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final ImageButton btt = (ImageButton) v;
            if (btt.equals(ibtn_save))
                OnBtnSave_Click(null);
        }
    };

    //decrease to smaller standard value
    public void decreaseCapacitance(View v) {
        String scap = et_CapComp.getText().toString();
        if (scap.length() == 0)
            return;
        double d = readCapacitance();
        d = UnitFormatter.floorCapacitorStandard(d);
        showCapacitance(d);

    }

    /**
     * Mirror of decreaseCapacitance using the ceiling lookup; an empty field is left alone.
     */
    public void increaseCapacitance(View v) {
        String scap = et_CapComp.getText().toString();
        if (scap.length() == 0)
            return;
        double d = readCapacitance();
        d = UnitFormatter.ceilCapacitorStandard(d);
        showCapacitance(d);
    }

    public void saveResultsToFile(String newfn) {
        Context ctx = getActivity();
        // The title uses the frequency that the listed rows were computed for.
        double desired_freq = alResultFreq;
        String title = getString(R.string.desired_astable_frequency) + " = " + String.format(Locale.getDefault(), "%f Hz", desired_freq);
        // A return of 0 is treated as success: only then is the last filename remembered for the
        // next save and the completion message shown.
        int ret = CsvExporter.exportDutyCycleTable(ctx, app, alResult, newfn, title);
        if (ret == 0) {
            AppState.getInstance().setLastFilename(newfn); //update search text
            DialogHelper.showMessageDialog(ctx, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        //let the media scanner pick up the file
        Log.i("Savefile", newfn);
        // The media scan broadcast is sent whatever the export returned.
        File file = new File(newfn);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        ctx.sendBroadcast(scanIntent);
    }

    /**
     * Picks the unit from the size in farads: below 1 nF it uses pF (position 2), below 1 µF it
     * uses nF (1), otherwise µF (0). Values below 10 keep one decimal, e.g. 4.7e-9 F shows "4.7"
     * nF and 2.2e-8 F shows "22" nF.
     */
    public void showCapacitance(double dcap) {
        if (dcap < 1E-9) {
            dcap *= 1E12;
            String stemp;
            if (dcap < 10)
                stemp = String.format(Locale.getDefault(), "%.1f", dcap);
            else
                stemp = String.format(Locale.getDefault(), "%.0f", dcap);
            et_CapComp.setText(stemp);
            sp_CapComp.setSelection(2);
        } else if (dcap < 1E-6) {
            dcap *= 1E9;
            String stemp;
            if (dcap < 10)
                stemp = String.format(Locale.getDefault(), "%.1f", dcap);
            else
                stemp = String.format(Locale.getDefault(), "%.0f", dcap);
            et_CapComp.setText(stemp);
            sp_CapComp.setSelection(1);
        } else {
            dcap *= 1E6;
            String stemp;
            if (dcap < 10)
                stemp = String.format(Locale.getDefault(), "%.1f", dcap);
            else
                stemp = String.format(Locale.getDefault(), "%.0f", dcap);
            et_CapComp.setText(stemp);
            sp_CapComp.setSelection(0);
        }
    }

    public void addResult(AstableResult a) {
        alResult.add(a);
    }

    public void clearResults() {
        alResult.clear();
    }

    public int getResultCount() {
        return alResult.size();
    }


    /**
     * Clearing the field makes readCapacitance return 0, so the rerun uses initialCapacitance for
     * C.
     */
    public void recalculateCapacitor() {
        et_CapComp.setText("");
        OnBtnCalculate_Click(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String newfn = "";
        // A null intent, as when the picker returns without data, does nothing.
        if (data == null) {
            return;
        }
        newfn = data.getStringExtra("FILENAME");
        // A missing FILENAME becomes "", and an empty name skips the save.
        if (newfn == null) {
            newfn = "";
        }

        switch (requestCode) {
            case 1: //save filemanager
                if (newfn.equals("") == false) {
                    saveResultsToFile(newfn);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.activity_timer_astable_component, null);
        // app must be set before any calculation or export, because the license check and
        // CsvExporter read it.
        app = (Myapp) getActivity().getApplication();
        setupUi(myView);
        return myView;
    }

    /**
     * Rough starting C in farads for a frequency in hertz, e.g. 10 kHz gives 1e-8 F.
     */
    public double initialCapacitance(double f) {
        return 0.0001 / f;
    }
}
