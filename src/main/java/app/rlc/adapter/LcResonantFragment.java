/*
 * Solves an LC resonance for one quantity that the user picks. The radio group chooses which
 * quantity is computed: inductance, capacitance or resonant frequency. The button for that
 * quantity is disabled, and the other two buttons open input dialogs. When a dialog is confirmed,
 * the new value goes into the LcSolver. onTypeSelected() then recomputes the chosen quantity from
 * the other two and refreshes all three button labels. The solver starts at 1 mH and 10 µF.
 */
package app.rlc.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.eecalculatorpro.R;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

/**
 * Solves the LC resonance for the selected component.
 */
public class LcResonantFragment extends Fragment implements View.OnClickListener {
    
    final String appTag = "EECAL";
    double[] frequencyScales = {1.0, 1000.0, 1000000.0};
    double[] capacitanceScales = {0.000001, 0.000000001, 0.000000000001};
    double[] inductanceScales = {0.001, 0.000001, 0.000000001};
    RadioGroup typeGroup;
    Button indButton, capButton, fcButton;
    
    /**
     * Holds the three values and performs the recomputation; it is created in onCreateView()
     * before the first refresh.
     */
    LcSolver lcCalculator;
    
    public void bindViews(View rootView) {
        typeGroup = (RadioGroup) rootView.findViewById(R.id.rg_type);
        indButton = (Button) rootView.findViewById(R.id.btn_ind);
        capButton = (Button) rootView.findViewById(R.id.btn_cap);
        fcButton = (Button) rootView.findViewById(R.id.btn_fc);
        
        indButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        fcButton.setOnClickListener(this);
        
        // Changing the radio selection only refreshes the labels and the enabled states; nothing
        // is recomputed until a value is edited.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                refreshButtons();
            }
        });
    }
    
    public void onTypeSelected() {
        int index = 2;
        // Maps the checked radio to the solver index: inductance 0, capacitance 1, and resonant
        // frequency 2, which also covers no selection.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rad_ind)
            index = 0;
        else if (checkedId == R.id.rad_cap)
            index = 1;
        else
            index = 2;
        
        // The quantity is recomputed before the labels are refreshed, so the buttons show the new
        // value.
        lcCalculator.solveComponent(index);
        refreshButtons();
    }
    
    public void editCapacitance() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        final FragmentActivity act = getActivity();
        // The dialog opens with the solver's current capacitance.
        dialog.init(act, getActivity(), "C", lcCalculator.getCapacitance());
        dialog.show();
        
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String szValue, int nResultFlag) {
                // The capacitor dialog's result is compared with ResistorInputDialog.okCode; on
                // that code the parsed value is stored and the selected quantity is recomputed.
                if (nResultFlag == ResistorInputDialog.okCode) {
                    lcCalculator.setCapacitance(dialog.parseValue());
                    onTypeSelected();
                }
            }
        });
    }
    
    public void editFrequency() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        final FragmentActivity act = getActivity();
        dialog.init(act, getActivity(), "Fo", lcCalculator.getResonantFrequency());
        dialog.show();
        
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String szValue, int nResultFlag) {
                // The frequency dialog confirms with its own resultOk code.
                if (nResultFlag == FrequencyInputDialog.resultOk) {
                    lcCalculator.setResonantFrequency(dialog.parseValue());
                    onTypeSelected();
                }
            }
        });
    }
    
    public void editInductance() {
        final InductanceDialog dialog = new InductanceDialog();
        // The inductance dialog is set up through setup() rather than init(), and its value is
        // read with getValue().
        dialog.setup(getActivity(), getActivity(), "L", lcCalculator.getInductance());
        dialog.show();
        
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String szValue, int nResultFlag) {
                // The inductance dialog's result is also compared with ResistorInputDialog.okCode.
                if (nResultFlag == ResistorInputDialog.okCode) {
                    lcCalculator.setInductance(dialog.getValue());
                    onTypeSelected();
                }
            }
        });
    }
    
    public void refreshButtons() {
        int i;
        // The array order matches the solver index (inductance, capacitance, frequency), so the
        // index computed below picks the matching button.
        Button[] buttons = {indButton, capButton, fcButton};
        for (i = 0; i < 3; i++) {
            // All buttons are re-enabled first, so that only the currently selected one ends up
            // disabled.
            buttons[i].setEnabled(true);
        }
        
        
        indButton.setText(lcCalculator.inductanceText());
        capButton.setText(lcCalculator.capacitanceText());
        fcButton.setText(lcCalculator.resonantFrequencyText(getActivity()));
        
        // set selected button disable
        int index = 2;
        // The same radio-to-index mapping as in onTypeSelected(), with index 2 as the default when
        // neither inductance nor capacitance is checked.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rad_ind)
            index = 0;
        else if (checkedId == R.id.rad_cap)
            index = 1;
        
        // The computed quantity's button is disabled because its value comes from the other two
        // and cannot be entered.
        buttons[index].setEnabled(false);
    }
    
    @Override
    public void onClick(View view) {
        // Each button opens the editor for its own quantity.
        if (view == indButton)
            editInductance();
        if (view == capButton)
            editCapacitance();
        if (view == fcButton)
            editFrequency();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.frag_lc_resonant_2, null);
        bindViews(rootView);
        
        // 1 mH and 10 µF give fo = 1/(2π·√(10⁻⁸)) ≈ 1591.5 Hz.
        lcCalculator = new LcSolver(0.001, 0.00001);
        // The first refresh uses whatever radio button the layout checks initially.
        refreshButtons();
        
        return rootView;
    }
}
