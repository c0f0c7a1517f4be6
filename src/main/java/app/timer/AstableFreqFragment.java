/*
 * Lets the user enter three of Ra, Rb, C and frequency and solves the fourth, chosen in a radio
 * group, through one AstableValues instance. Each of four buttons shows a value and opens an input
 * dialog. On OK the new value is stored, solveSelectedType recomputes the selected unknown, and
 * the button texts are refreshed. The button of the unknown is disabled, so only the three inputs
 * can be edited. The index order 0 = Ra, 1 = Rb, 2 = C, 3 = frequency is shared by solve and by
 * the button array in refreshButtons.
 */
package app.timer;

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

public class AstableFreqFragment extends Fragment implements View.OnClickListener {
    final String tag = "EECAL";
    AstableValues calculator;
    RadioGroup typeGroup;
    Button raButton, rbButton, capacitorButton, frequencyButton;

    public void bindViews(View myView) {
        typeGroup = myView.findViewById(R.id.rg_type);
        raButton = myView.findViewById(R.id.btn_ra);
        rbButton = myView.findViewById(R.id.btn_rb);
        capacitorButton = myView.findViewById(R.id.btn_cap);
        frequencyButton = myView.findViewById(R.id.btn_freq);

        raButton.setOnClickListener(this);
        rbButton.setOnClickListener(this);
        capacitorButton.setOnClickListener(this);
        frequencyButton.setOnClickListener(this);

        // Changing the selection only refreshes the buttons, moving the disabled one; no value is
        // recomputed until the next edit.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                refreshButtons();
            }
        });
    }

    public void solveSelectedType()
    {
        // Any id that matches none of the three radios, including -1 for no selection, leaves type
        // at 3 and solves for frequency.
        int id = typeGroup.getCheckedRadioButtonId();
        int type = 3;
        //0=ra, 1=rb, 2= cap, 3=freq

        if (id == R.id.rad_ra)
        {
            type = 0;
        }
        else if (id == R.id.rad_rb)
        {
            type = 1;
        }
        else if (id == R.id.rad_cap)
        {
            type = 2;
        }

        //calculate value
        calculator.solve(type);
        refreshButtons();
    }

    public void editCapacitance()
    {
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), getActivity(), "C", calculator.getCapacitance());
        dialog.show();
        // The listener is attached after show and acts only on the OK result. Cancelling leaves
        // the calculator unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                // Capacitance and frequency dialogs are checked against
                // DoubleInputDialog.resultOk, while the resistor dialogs below use
                // ResistorInputDialog.okCode.
                if (result == DoubleInputDialog.resultOk)
                {
                    calculator.setCapacitance(dialog.parseValue());
                    //calculate
                    solveSelectedType();
                }
            }
        });
    }

    public void editFrequency()
    {
        FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), getString(R.string.frequency), calculator.getFrequency());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == DoubleInputDialog.resultOk)
                {
                    calculator.setFrequency(dialog.parseValue());
                    //calculate
                    solveSelectedType();
                }
            }
        });
    }

    public void editRa()
    {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "Ra", calculator.getRa());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == ResistorInputDialog.okCode)
                {
                    calculator.setRa(dialog.getValue());
                    //calculate
                    solveSelectedType();
                }
            }
        });
    }

    public void editRb()
    {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "Rb", calculator.getRb());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == ResistorInputDialog.okCode)
                {
                    calculator.setRb(dialog.getValue());
                    //calculate
                    solveSelectedType();
                }
            }
        });
    }

    /**
     * refresh button text, click button will cause change of input field of 1 component
     */
    public void refreshButtons()
    {
        // Reads all four texts from the calculator, so calculator must exist before this is
        // called.
        raButton.setText(calculator.raText());
        rbButton.setText(calculator.rbText());
        capacitorButton.setText(calculator.capacitanceText());
        frequencyButton.setText(calculator.frequencyText(getActivity()));

        //make all 4 buttons enable
        Button btn[] = {raButton, rbButton, capacitorButton, frequencyButton};
        // Everything is enabled first so a button disabled under the previous selection becomes
        // editable again.
        for (Button b : btn)
        {
            b.setEnabled(true);
        }

        //disable button of select type
        int id = typeGroup.getCheckedRadioButtonId();
        int type = 3; //solve type : 0=ra, 1=rb, 2=cap, 3=freq
        if (id == R.id.rad_ra)
        {
            type = 0;
        }
        else if (id == R.id.rad_rb)
        {
            type = 1;
        }
        else if (id == R.id.rad_cap)
        {
            type= 2;
        }
        else
        {
            type = 3;
        }
        // type doubles as the index into btn, which relies on the array order matching the solve
        // codes.
        btn[type].setEnabled(false);

    }

    @Override
    public void onClick(View view) {
        // Compares by identity with the bound buttons; each click matches at most one of them.
        if (view == raButton)
        {
            editRa();
        }
        if (view == rbButton)
        {
            editRb();
        }
        if (view == capacitorButton)
        {
            editCapacitance();
        }
        if (view == frequencyButton)
        {
            editFrequency();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.frag_timer_astable_freq2, null);

        bindViews(myView);

        // Starts at Ra = Rb = 10 kΩ and C = 1 µF; the constructor solves frequency as 1.44 / 30000
        // / 1e-6 = 48 Hz.
        calculator = new AstableValues(10e3,10e3, 1e-6);
        refreshButtons();


        return myView;
    }
}
