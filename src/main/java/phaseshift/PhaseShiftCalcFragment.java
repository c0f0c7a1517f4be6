/*
 * Holds one PhaseShiftCalc and lets the user enter two of R, C and fosc through input dialogs
 * while the third is solved. Each dialog result goes through applyValue, which stores the value,
 * recalculates the quantity picked by the radio group and redraws the buttons. onCreateView must
 * bind the views and create the model before refreshButtons runs, since refreshButtons reads both.
 */
package phaseshift;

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

/**
 * Frequency tab: the radio group picks which of R, C and fosc is solved from the other two, which
 * are entered through the dialogs of their buttons.
 */
public class PhaseShiftCalcFragment extends Fragment implements View.OnClickListener {
    Button resButton, capButton, foscButton;
    RadioGroup modeGroup;
    Context context;
    PhaseShiftCalc model;

    public void bindViews(View v) {
        modeGroup = v.findViewById(R.id.rg_type);
        resButton = v.findViewById(R.id.btn_r);
        capButton = v.findViewById(R.id.btn_c);
        foscButton = v.findViewById(R.id.btn_fosc);
        resButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        foscButton.setOnClickListener(this);
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the solved quantity only relabels and re-locks the buttons. Nothing is
                // recalculated until the next value is entered.
                refreshButtons();
            }
        });
    }

    /** 0 solves R, 1 solves C, anything else solves fosc. */
    public int getSelectedMode() {
        int id = modeGroup.getCheckedRadioButtonId();
        if (id == R.id.rad_res) return 0;
        if (id == R.id.rad_cap) return 1;
        return 2;
    }

    /**
     * index is the row the dialog edited, and getSelectedMode is the row solved from it. The
     * solved row's button is disabled, so the two differ. With fosc solved, setting R from 10 kΩ
     * to 20 kΩ halves fosc from about 650 Hz to about 325 Hz.
     */
    public void applyValue(int index, double value) {
        model.setValue(index, value);
        model.recalculate(getSelectedMode());
        refreshButtons();
    }

    public void editResistance() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, 0), model.getValue(0));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int id) {
                // Each dialog class has its own OK constant. Any other result leaves the model
                // untouched.
                if (id == ResistorInputDialog.okCode) applyValue(0, dialog.getValue());
            }
        });
    }

    public void editCapacitance() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, 1), model.getValue(1));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == CapacitorInputDialog.resultOk) applyValue(1, dialog.parseValue());
            }
        });
    }

    public void editFrequency() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, 2), model.getValue(2));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == FrequencyInputDialog.resultOk) applyValue(2, dialog.parseValue());
            }
        });
    }

    /** Shows the three values and locks the button of the solved one. */
    public void refreshButtons() {
        Button[] buttons = {resButton, capButton, foscButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(true);
            buttons[i].setText(model.getRowLabel(context, i));
        }
        // getSelectedMode returns 0, 1 or 2, matching the button order R, C, fosc, so it indexes
        // this array directly.
        buttons[getSelectedMode()].setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_osc_wien_cal, null);
        bindViews(v);
        // context is taken before refreshButtons, which passes it to getRowLabel.
        context = getActivity();
        // 10 kΩ and 10 nF give fosc ≈ 650 Hz.
        model = new PhaseShiftCalc(10e3, 10e-9);
        refreshButtons();
        return v;
    }

    @Override
    public void onClick(View view) {
        // Each button opens the dialog of its own row. A disabled button delivers no click.
        if (view == resButton) editResistance();
        if (view == capButton) editCapacitance();
        if (view == foscButton) editFrequency();
    }
}
