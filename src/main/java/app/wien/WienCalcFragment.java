/*
 * Lets the user enter two of a Wien-bridge oscillator's three quantities (R, C, oscillation
 * frequency) and computes the third with the WienComponent model. Three buttons show the current
 * values. Tapping one opens a unit-aware input dialog, and its OK result is written into the
 * model. The model then recomputes whichever quantity the radio group selects, and every button
 * label is refreshed. The button for the computed quantity is disabled, so it cannot be edited
 * directly. The model must exist before refreshButtons runs, which onCreateView ensures.
 */
package app.wien;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.ResistorInputDialog;

public class WienCalcFragment extends Fragment implements View.OnClickListener {

    Button resButton, capButton, foscButton;

    RadioGroup modeGroup;   /// select calculation mode

    Context context;

    final String logTag = "EECAL";

    /**
     * Shared model whose index scheme (0=R, 1=C, 2=Fosc) matches the button order used by
     * refreshButtons and onClick.
     */
    WienComponent model;

    double[] resValues = new double[]{1, 1e3, 1e6};
    double[] capValues = new double[]{1e-6, 1e-9, 1e-12};
    double[] foscValues = new double[]{1e-3, 1e-6, 1e-9};

    /** assign variable to views */
    public void bindViews(View v) {
        modeGroup = (RadioGroup) v.findViewById(R.id.rg_type);
        resButton = (Button) v.findViewById(R.id.btn_r);
        capButton = (Button) v.findViewById(R.id.btn_c);
        foscButton = (Button) v.findViewById(R.id.btn_fosc);

        resButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        foscButton.setOnClickListener(this);
        // Switching mode only relabels and re-enables the buttons; no value is recomputed until
        // the next edit.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    /** Get selected calculation mode */
    public int getSelectedMode() {
        // Any checked id other than the two tested, including no selection, maps to mode 2
        // (frequency).
        int type = 0;
        int check_id = modeGroup.getCheckedRadioButtonId();
        if (check_id == R.id.rad_res) {
            type = 0;
        } else if (check_id == R.id.rad_cap) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    public void editCapacitance(int index) {
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, index), model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value_in_base_unit, int id) {
                // Only the OK result changes the model. The value is stored first so that
                // recalculate uses it when deriving the selected quantity, and the labels are
                // refreshed last.
                if (id == CapacitorInputDialog.resultOk) {
                    model.setValue(index, dialog.parseValue());
                    model.recalculate(getSelectedMode());
                    refreshButtons();
                }
            }
        });
    }

    public void editFrequency(int index) {
        FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, index), model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value_in_base_unit, int id) {
                if (id == FrequencyInputDialog.resultOk) {
                    model.setValue(index, dialog.parseValue());
                    model.recalculate(getSelectedMode());
                    refreshButtons();
                }
            }
        });
    }

    public void editResistance(int index) {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, index), model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value_in_base_unit, int id) {
                // Same store, recalculate, refresh order as the other editors, but this dialog
                // reports OK with okCode and exposes the value through getValue.
                if (id == ResistorInputDialog.okCode) {
                    model.setValue(index, dialog.getValue());
                    model.recalculate(getSelectedMode());
                    refreshButtons();
                }
            }
        });
    }

    /** refresh displayed values and disable active button */
    public void refreshButtons() {
        //display values on buttons
        Button[] button_array = new Button[]{resButton, capButton, foscButton};
        // Every button is first re-enabled, so a button disabled under the previous mode becomes
        // editable again.
        for (int i = 0; i < button_array.length; i++) {
            button_array[i].setEnabled(true);
            button_array[i].setText(model.getRowLabel(context, i));
        }

        //  disabled active button
        int check_id = modeGroup.getCheckedRadioButtonId();
        // Mirrors getSelectedMode: unmatched ids disable the frequency button.
        if (check_id == R.id.rad_res) {
            resButton.setEnabled(false);
        } else if (check_id == R.id.rad_cap) {
            capButton.setEnabled(false);
        } else {
            foscButton.setEnabled(false);
        }
    }

    // bind and initialize all views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_osc_wien_cal, null);

        bindViews(v);
        context = getActivity();

        // Initial R = 10 kΩ and C = 100 nF; the constructor derives Fosc = 1/(2π·10000·1e-7) ≈
        // 159.2 Hz.
        model = new WienComponent(10e3,  1e-7);   //init R and C
        refreshButtons();
        return v;
    }

    @Override
    public void onClick(View view) {
        // The indices passed here are model indices, in the same order as getRowLabel.
        if (view == resButton) editResistance(0);
        if (view == capButton) editCapacitance(1);
        if (view == foscButton) editFrequency(2);
    }
}
