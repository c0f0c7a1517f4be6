/*
 * Lets the user edit two of resistance, capacitance and cutoff frequency through input dialogs,
 * and shows all three values, the third derived by an RcModel, on three buttons. onCreateView
 * wires the views, builds the model with 10 kΩ and 1 µF, and paints the buttons. Each accepted
 * dialog value is written into the model. selectType then recomputes the quantity picked by the
 * radio group, and updateButtons redraws every label. Changing the radio selection alone only
 * moves which button is disabled; the numbers change at the next accepted edit.
 */
package obvivo;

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
import dialog2.DoubleInputDialog;
import dialog2.FrequencyInputDialog;
import dialog2.ResistorInputDialog;

/**
 * RC cutoff calculation.
 * User can select either resistance/capacitance/frequency combination
 * and calculate the third one from the other two.
 */
public class CutoffFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView and shared by all three dialog callbacks; it is the only source of
     * the button labels.
     */
    RcModel model;

    RadioGroup typeGroup;
    Button resistorButton;
    Button capacitorButton;
    Button frequencyButton;

    final String appTag = "EECAL";
    double[] multipliers = new double[]{1, 1e3, 1e6};
    double[] scales = new double[]{1e-6, 1e-9, 1e-12};
    double[] defaultValues = new double[]{1e-3, 1e-6, 1e-9};

    public CutoffFragment() {
    }

    /**
     * Only looks up views and attaches listeners, so it can run before the model exists. The radio
     * listener calls updateButtons, not selectType, so switching the selection recomputes nothing.
     */
    public void bindViews(View view) {
        typeGroup = (RadioGroup) view.findViewById(R.id.rg_type);
        resistorButton = (Button) view.findViewById(R.id.btn_res);
        capacitorButton = (Button) view.findViewById(R.id.btn_cap);
        frequencyButton = (Button) view.findViewById(R.id.btn_fc);

        resistorButton.setOnClickListener(this);
        capacitorButton.setOnClickListener(this);
        frequencyButton.setOnClickListener(this);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateButtons();
            }
        });
    }

    public void selectType() {
        int id = typeGroup.getCheckedRadioButtonId();

        // 0: resistance, 1: capacitance, 2: frequency
        int type;
        // Any other checked id, including -1 when nothing is checked, falls through to frequency.
        if (id == R.id.rad_res)
            type = 0;
        else if (id == R.id.rad_cap)
            type = 1;
        else
            type = 2;

        // Works from the values the model currently holds. The just-edited value is already
        // stored, and it is never the one overwritten, because that quantity's button is disabled.
        model.recompute(type);

        updateButtons();
    }

    public void editCapacitance() {
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        // Seeds the dialog with the current capacitance; the listener is attached after show, and
        // only an OK result touches the model.
        dialog.init(getActivity(), getActivity(), "C", model.getCapacitance());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String requestKey, int resultCode) {
                if (resultCode == ResistorInputDialog.okCode) {
                    model.setCapacitance(dialog.parseValue());
                    selectType();
                }
            }
        });
    }

    public void editFrequency() {
        FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), "Fc", model.getFrequency());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int resultCode) {
                if (resultCode == DoubleInputDialog.resultOk) {
                    model.setFrequency(dialog.parseValue());
                    selectType();
                }
            }
        });
    }

    public void editResistance() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "R", model.getResistance());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String requestKey, int resultCode) {
                if (resultCode == ResistorInputDialog.okCode) {
                    model.setResistance(dialog.getValue());
                    selectType();
                }
            }
        });
    }

    /**
     * Enables every button first, so a value that was derived under the previous selection becomes
     * editable again once the selection changes.
     */
    public void updateButtons() {
        // Order 0 resistance, 1 capacitance, 2 frequency matches the type codes of selectType and
        // RcModel.recompute, so selectedIndex indexes this array directly.
        Button[] btn = new Button[3];
        int i = 0;
        btn[i++] = resistorButton;
        btn[i++] = capacitorButton;
        btn[i++] = frequencyButton;

        for (i = 0; i < btn.length; i++) {
            btn[i].setEnabled(true);
        }

        resistorButton.setText(model.getResistanceLabel());
        capacitorButton.setText(model.getCapacitanceLabel());
        frequencyButton.setText(model.getFrequencyLabel(getActivity()));

        int selectedIndex = 2;
        int id = typeGroup.getCheckedRadioButtonId();
        if (id == R.id.rad_res)
            selectedIndex = 0;
        else if (id == R.id.rad_cap)
            selectedIndex = 1;
        else
            selectedIndex = 2;

        // Disables the button of the value being calculated
        btn[selectedIndex].setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // A view matches at most one button, so at most one dialog opens per click.
        if (view == resistorButton)
            editResistance();

        if (view == capacitorButton)
            editCapacitance();

        if (view == frequencyButton)
            editFrequency();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_freq_cutoff_rc2, null);

        bindViews(root);

        // The constructor derives fc = 0.15915 / 10000 / 1e-6 ≈ 15.9 Hz, the frequency shown at
        // start.
        model = new RcModel(10000, 1e-6);

        updateButtons();

        return root;
    }
}
