/*
 * Lets the user set three of the four values of a Cytanex oscillator (L, C1, C2, Fosc) and solves
 * the fourth, which the radio group selects. Each button opens a value dialog for its row. On OK
 * the new value goes into the shared CytanexOscillator, solve runs with the column from
 * selectedType, and refreshButtons rewrites every label and disables the solved button.
 * onCreateView creates calculator and context, and both must exist before refreshButtons or any
 * dialog runs.
 */
package app.cytanex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;

public class CytanexCalFragment extends Fragment implements View.OnClickListener {
    Button indButton;
    Button c1Button;
    Button c2Button;
    Button foscButton;


    RadioGroup typeGroup;
    CytanexOscillator calculator;
    Context context;
    final String tag = "EECAL";

    double[] c1Scales = {1, 1e3, 1e6};
    double[] c2Scales = {1e-6, 1e-9, 1e-12};
    double[] indScales = {1e-3, 1e-6, 1e-9};

    public CytanexCalFragment() {
    }

    /**
     * Only registers listeners, so it can run before calculator is created; the radio listener
     * reaches calculator only when the user later changes the type.
     */
    public void bindViews(View view) {
        this.typeGroup = view.findViewById(R.id.rg_type);

        this.indButton = view.findViewById(R.id.btn_ind);
        this.c1Button = view.findViewById(R.id.btn_c1);
        this.c2Button = view.findViewById(R.id.btn_c2);
        this.foscButton = view.findViewById(R.id.btn_fosc);

        indButton.setOnClickListener(this);
        c1Button.setOnClickListener(this);
        c2Button.setOnClickListener(this);
        foscButton.setOnClickListener(this);

        // Changing the calculation type only refreshes the buttons.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    /**
     * 0 = Inductance, 1 = Capacitance, 2 = Frequency
     */
    public int selectedType() {
        // Any other id, including -1 when nothing is checked, falls through to 2, so Frequency is
        // the fallback. The number goes straight to CytanexOscillator.solve, whose cases 0, 1 and
        // 2 solve L, Ceq and Fosc.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rad_ind) return 0;
        if (checkedId == R.id.rad_cap) return 1;
        return 2;
    }

    /**
     * index is 1 or 2 (C1 or C2), as sent by onClick; the dialog is prefilled with that row's name
     * and current value.
     */
    public void editCapacitor(final int index) {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), this.getActivity(), calculator.labelName(context, index), calculator.valueAt(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strg, int id) {
                if (id == CapacitorInputDialog.resultOk) {
                    // Only an OK result writes back. setValue also recomputes Ceq, so solve works
                    // from the new series value. Example with Frequency selected, L = 33 µH and C2
                    // = 100 nF: setting C1 to 200 nF gives Ceq ≈ 66.7 nF and Fosc ≈ 107.3 kHz.
                    calculator.setValue(index, dialog.parseValue());
                    calculator.solve(selectedType());
                    refreshButtons();
                }
            }
        });
    }

    /**
     * Same flow as editCapacitor, for row 3 (Fosc) through a frequency dialog.
     */
    public void editFrequency(final int index) {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), this.getActivity(), calculator.labelName(context, index), calculator.valueAt(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strg, int id) {
                if (id == FrequencyInputDialog.resultOk) {
                    calculator.setValue(index, dialog.parseValue());
                    calculator.solve(selectedType());
                    refreshButtons();
                }
            }
        });
    }

    public void editInductor(final int index) {
        final InductanceDialog dialog = new InductanceDialog();
        // This dialog class uses setup, getValue and okCode where the other two use init,
        // parseValue and resultOk.
        dialog.setup(getActivity(), this.getActivity(), calculator.labelName(context, index), calculator.valueAt(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strg, int id) {
                if (id == InductanceDialog.okCode) {
                    calculator.setValue(index, dialog.getValue());
                    calculator.solve(selectedType());
                    refreshButtons();
                }
            }
        });
    }

    /**
     * Reads calculator and context, so both must be set; it runs after every accepted edit and
     * every type change.
     */
    public void refreshButtons() {
        // Show every value and enable every button first.
        Button buttons[] = new Button[]{indButton, c1Button, c2Button, foscButton};
        for (int i = 0; i < 4; i++) {
            buttons[i].setEnabled(true);
            buttons[i].setText(calculator.labelFor(context, i));
        }

        // Lock the button matching the selected calculation type so the
        // user cannot hand-pick the column being solved.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rad_ind) {
            indButton.setEnabled(false);
        } else if (checkedId == R.id.rad_cap) {
            // Both capacitor buttons lock because solve(1) overwrites C1 and C2 together with
            // twice the solved Ceq.
            c1Button.setEnabled(false);
            c2Button.setEnabled(false);
        } else {
            // Also reached when no radio button is checked, matching selectedType's fallback to 2.
            foscButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // These indices must match CytanexOscillator's rows: 0 is L, 1 is C1, 2 is C2 and 3 is
        // Fosc.
        if (view == indButton) editInductor(0);
        if (view == c1Button) editCapacitor(1);
        if (view == c2Button) editCapacitor(2);
        if (view == foscButton) editFrequency(3);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_osc_cytanex_cal, null);

        bindViews(view);
        this.context = getActivity();

        // Default values: L = 33 uH, C1 = C2 = 100 nF
        this.calculator = new CytanexOscillator(33e-6, 100e-9, 100e-9);
        // Must follow the creation of calculator and context, since it reads both. With these
        // defaults Ceq = 50 nF, and the constructor's solve(2) gives Fosc ≈ 123.9 kHz.
        refreshButtons();

        return view;
    }
}
