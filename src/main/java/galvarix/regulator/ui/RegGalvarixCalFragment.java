/*
 * Edits and shows the values of a regulator calculation held in a GalvarixRegData object.
 * onCreateView loads that object from values stored under the calMode key, binds the buttons and
 * draws them. A button click opens an input dialog, and on OK the matching setter writes one
 * field, recomputes and redraws. Reset restores defaults the same way, and onDestroyView writes
 * the values back under the same key.
 */
package galvarix.regulator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.act_calculator.act_regulator_galvarix.GalvarixRegData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;
import dialog2.CurrentInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class RegGalvarixCalFragment extends Fragment implements View.OnClickListener {
    final String TAG = "EECAL";
    Button r1Button;
    Button r2Button;
    Button vinButton;
    Button ioutButton;
    Button voutButton;
    Button vzButton;
    ImageButton resetButton;
    TextView resultText;
    /**
     * Set to the hosting activity in onCreateView; the dialogs, the data constructor, reset and
     * the result text all read it, so it is null until the view exists.
     */
    Context context = null;
    /**
     * The same key goes to the GalvarixRegData constructor and to setPrefs. Keep the two equal so
     * saved values come back the next time the view is created.
     */
    final int calMode = 2;
    Myapp application;
    /**
     * Shared by every dialog and setter: each dialog opens showing the current field, and each
     * setter writes straight into it.
     */
    GalvarixRegData regData;

    /**
     * Must run before refreshDisplay, which writes to every field set here; all clicks are routed
     * to onClick in this fragment.
     */
    public void bindViews(View view) {
        resultText = (TextView) view.findViewById(R.id.tv_result);
        r1Button = (Button) view.findViewById(R.id.btn_r1);
        r2Button = (Button) view.findViewById(R.id.btn_r2);
        vinButton = (Button) view.findViewById(R.id.btn_vin);
        voutButton = (Button) view.findViewById(R.id.btn_vout);
        vzButton = (Button) view.findViewById(R.id.btn_vz);
        ioutButton = (Button) view.findViewById(R.id.btn_iout);
        resetButton = (ImageButton) view.findViewById(R.id.btn_reset);

        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        ioutButton.setOnClickListener(this);
        vinButton.setOnClickListener(this);
        voutButton.setOnClickListener(this);
        vzButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // Vout starts disabled, so clicks on it do not reach onClick and its text only shows what
        // refreshDisplay fills in.
        voutButton.setEnabled(false);
    }

    /**
     * The dialog is seeded with regData.iout, and the listener is attached after show; only an OK
     * return code passes the parsed value on to setIout.
     */
    public void openIoutDialog() {
        CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, getActivity(), getString(R.string.output_current) + ", Iout", regData.iout);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                // A cancel or any other code skips the setter and leaves the data unchanged, but
                // the soft input mode below is still reset.
                if (returnCode == ResistorInputDialog.okCode) {
                    setIout(dialog.parseValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Same flow as openIoutDialog, reading the result with getValue and handing it to setR1.
     */
    public void openR1Dialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R1", regData.r1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                if (returnCode == ResistorInputDialog.okCode) {
                    setR1(dialog.getValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void openR2Dialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R2", regData.r2);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                if (returnCode == ResistorInputDialog.okCode) {
                    setR2(dialog.getValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Voltage dialogs use setup and readValue in place of init and getValue; otherwise the flow
     * matches, with the result sent to setVin.
     */
    public void openViDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), "Vi", regData.vin);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                if (returnCode == ResistorInputDialog.okCode) {
                    setVin(dialog.readValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void openVoDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), "Vo", regData.vout);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                if (returnCode == ResistorInputDialog.okCode) {
                    setVout(dialog.readValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void openVzDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), getString(R.string.zener_voltage) + ", Vz", regData.vz);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strValue, int returnCode) {
                if (returnCode == ResistorInputDialog.okCode) {
                    setVz(dialog.readValue());
                }
                // keep the soft keyboard hidden after the dialog closes
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


    /**
     * Recomputing before redrawing makes the result line reflect the new input; the value is
     * stored as given, with no range check here.
     */
    public void setIout(double curr) {
        regData.iout = curr;
        regData.computeOutput();
        refreshDisplay();
    }

    public void setR1(double res) {
        regData.r1 = res;
        regData.computeOutput();
        refreshDisplay();
    }

    public void setR2(double res) {
        regData.r2 = res;
        regData.computeOutput();
        refreshDisplay();
    }

    public void setVin(double volt) {
        regData.vin = volt;
        regData.computeOutput();
        refreshDisplay();
    }

    public void setVout(double volt) {
        regData.vout = volt;
        regData.computeOutput();
        refreshDisplay();
    }

    public void setVz(double volt) {
        regData.vz = volt;
        regData.computeOutput();
        refreshDisplay();
    }

    /**
     * The index passed to getDisplayText selects the field: 0, 1 and 2 feed Vin, Vout and Vz, and
     * 3, 4 and 5 feed R1, R2 and Iout. These indices must stay matched to their buttons.
     */
    public void refreshDisplay() {
        r1Button.setText(regData.getDisplayText(3));
        r2Button.setText(regData.getDisplayText(4));
        ioutButton.setText(regData.getDisplayText(5));
        vinButton.setText(regData.getDisplayText(0));
        voutButton.setText(regData.getDisplayText(1));
        vzButton.setText(regData.getDisplayText(2));
        resultText.setText(regData.getPowerText(context));
    }


    @Override
    public void onClick(View view) {
        // Compares the clicked view with each bound control in turn; a view matching none is
        // ignored.
        if (view.equals(r1Button)) {
            openR1Dialog();
        } else if (view.equals(r2Button)) {
            openR2Dialog();
        } else if (view.equals(ioutButton)) {
            openIoutDialog();
        } else if (view.equals(vinButton)) {
            openViDialog();
        } else if (view.equals(voutButton)) {
            openVoDialog();
        } else if (view.equals(vzButton)) {
            openVzDialog();
        } else if (view.equals(resetButton)) {
            // Defaults are shown at once, but the stored copy changes only when onDestroyView
            // saves.
            regData.resetDefaults(context);
            regData.computeOutput();
            refreshDisplay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "cal_ex2 : onCreateView()");

        View view = inflater.inflate(R.layout.activity_reg_galvarix_frag_cal, null);
        // context is set before GalvarixRegData is built and before refreshDisplay, since both use
        // it.
        context = getActivity();
        application = (Myapp) getActivity().getApplication();

        // Order matters here: bind, load, compute, then draw. refreshDisplay needs both the bound
        // buttons and a computed regData.
        bindViews(view);
        regData = new GalvarixRegData(context, calMode);
        regData.computeOutput();
        refreshDisplay();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(TAG, "Frag_linear_cal_ex2 : onDestroyView()");
        // Saves the values under calMode each time the view goes away, so the next onCreateView
        // reloads them.
        regData.saveToPrefs(context, calMode);
    }

}
