/*
 * Presents a divider solver where the radio group picks which of R1, R2 or Vout is the unknown,
 * and four buttons show the current values. Clicking a button opens an input dialog; on OK the
 * value goes into the shared PrinoTorModel, the model re-solves the chosen unknown, and
 * refreshButtons relabels every button and disables the unknown's one. Vin is never solved for, so
 * its button stays enabled. onCreateView binds the views and builds the model before the first
 * refreshButtons, which reads both.
 */
package prinotor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.DoubleInputDialog;
import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

public class PrinoTorRequirementFragment extends Fragment implements View.OnClickListener
{
    final String tag = "EECAL";
    Button r1Button;

    Button r2Button;

    Button vinButton;

    Button voutButton;

    RadioGroup rateGroup;

    double[] rangeValues = new double[]{1, 1000, 1e6};
    double[] rangeTolerances = new double[]{1e-6, 1e-9, 1e-12};
    double[] rangeUnits =new double[]{1e-3, 1e-6,1e-9};

    /**
     * Created in onCreateView and shared by all four editors, so it is null until the view exists.
     */
    PrinoTorModel model;

    /**
     * Connects Android views used by the requirement-solver fragment.
     *
     * @param v Root view provided by the fragment layout
     */
    public void bindViews(View v)
    {
        rateGroup = v.findViewById(R.id.rg_type);
        r1Button = v.findViewById(R.id.btn_r1);
        r2Button = v.findViewById(R.id.btn_r2);
        vinButton = v.findViewById(R.id.btn_vin);
        voutButton = v.findViewById(R.id.btn_vout);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        vinButton.setOnClickListener(this);
        voutButton.setOnClickListener(this);

        // A radio change only relabels and re-enables buttons without calling solve, so the newly
        // chosen unknown keeps its old value until the next accepted edit.
        rateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                refreshButtons();
            }
        });
    }

    /**
     * Recalculates the selected unknown from the currently edited fixed values.
     */
    public void applySelectedType()
    {
        int selectedId = rateGroup.getCheckedRadioButtonId();
        // Indices must match PrinoTorModel.solve and the button array in refreshButtons.
        // With no radio checked, Vout is the unknown.
        int selectedVariable = 2;   // vout

        if (selectedId == R.id.rad_r1)
        {
            selectedVariable = 0;
        }
        else if (selectedId == R.id.rad_r2)
        {
            selectedVariable = 1;
        }

        // Solving before refreshButtons lets the labels show the freshly computed unknown.
        model.solve(selectedVariable);
        refreshButtons();
    }

    /**
     * Opens a resistor input dialog for editing R1.
     */
    public void editR1()
    {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(),getActivity(), "R1", model.getR1());
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogClosed(String tag, int id)
            {
                // Any close code other than okCode leaves the model unchanged.
                if (id != ResistorInputDialog.okCode)
                    return;
                model.setR1(dialog.getValue());
                applySelectedType();
            }
        });
    }

    /**
     * Opens a resistor input dialog for editing R2.
     */
    public void editR2()
    {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(),getActivity(), "R2", model.getR2());
        dialog.show();

        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogClosed(String tag, int id)
            {
                if (id != ResistorInputDialog.okCode)
                    return;
                model.setR2(dialog.getValue());
                // Example with R1 as the unknown: Vin 5, Vout 2.5 and a new R2 of 5100 give ratio
                // 0.5, so solve(0) sets R1 = 5100 × 0.5 / 0.5 = 5100.
                applySelectedType();
            }
        });
    }

    /**
     * Opens a decimal input dialog for editing Vin.
     */
    public void editVin()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(getActivity(),getActivity(), "Vin", model.getVin());
        dialog.show();

        dialog.setListener(new DialogListener(){
            @Override
            public void onDialogClosed(String tag, int id)
            {
                if (id != DoubleInputDialog.resultOk)
                    return;
                // The decimal dialog returns its value through parseValue, while the resistor
                // dialog uses getValue.
                model.setVin(dialog.parseValue());
                applySelectedType();
            }
        });
    }

    /**
     * Opens a decimal input dialog for editing Vout.
     */
    public void editVout()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(getActivity(),getActivity(), "Vo", model.getVout());
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogClosed(String tag, int id)
            {
                if (id != DoubleInputDialog.resultOk)
                    return;
                model.setVout(dialog.parseValue());
                // With Vout fixed this way, solve(0) or solve(1) derives the resistor from Vout /
                // Vin; the Vout button is disabled only when Vout itself is the unknown.
                applySelectedType();
            }
        });
    }

    /**
     * Refreshes button labels and disables the currently selected computed variable.
     */
    public void refreshButtons()
    {

        r1Button.setText(model.getR1Label());
        r2Button.setText(model.getR2Label());
        vinButton.setText(model.getVinLabel(getActivity()));
        voutButton.setText(model.getVoutLabel(getActivity()));
        // Array order matches the solve indices 0, 1 and 2, so selectedType indexes it directly;
        // Vin is left out because it is never solved.
        Button[] buttons = new Button[]{r1Button, r2Button, voutButton};
        // All are re-enabled first so the button disabled under the previous selection becomes
        // usable again.
        for (Button b : buttons)
            b.setEnabled(true);
        int selectedId = rateGroup.getCheckedRadioButtonId();
        int selectedType = 2;   // vout

        if (selectedId == R.id.rad_r1)
        {
            selectedType = 0;
        }
        else if (selectedId == R.id.rad_r2)
        {
            selectedType = 1;
        }
        buttons[selectedType].setEnabled(false);
    }

    /**
     * Dispatches requirement solver editors.
     */
    @Override
    public void onClick(View v)
    {
        // Separate checks still run one editor, since v is at most one of the buttons.
        if (v == r1Button)
            editR1();
        if (v == r2Button)
            editR2();
        if (v == vinButton)
            editVin();
        if (v == voutButton)
            editVout();
    }

    /**
     * Creates the requirement solver with default input and output values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.frag_voltage_divider_req, null);
        bindViews(v);
        // The constructor solves for Vout, 5 × 10000 / 15100 ≈ 3.31 V, which the first
        // refreshButtons shows.
        model = new PrinoTorModel(5.0, 10000.0, 5100.0);
        refreshButtons();
        return v;
    }
}
