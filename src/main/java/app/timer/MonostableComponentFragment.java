/*
 * Lets the user edit two of a monostable's resistance, capacitance and pulse time, while a
 * MonostableCircuit computes the third, picked with a radio group. Each of three buttons opens a
 * value dialog. On OK, the new value goes into the model, onTypeChanged recalculates the selected
 * quantity, and refreshButtons redraws the labels and disables the button of the computed
 * quantity. The model is created in onCreateView after the views are bound and before the first
 * refresh.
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
import dialog2.ResistorInputDialog;
import dialog2.TimeInputDialog;

public class MonostableComponentFragment extends Fragment implements  View.OnClickListener {

    final String tag = "EECAL";
    MonostableCircuit model;

    RadioGroup typeRadioGroup;
    Button resButton, capButton, pulseButton;

    public void bindViews(View v)
    {
        typeRadioGroup = (RadioGroup) v.findViewById(R.id.rg_type);
        resButton = (Button) v.findViewById(R.id.btn_res);
        capButton = (Button) v.findViewById(R.id.btn_cap);
        pulseButton = (Button) v.findViewById(R.id.btn_pulse);

        resButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        pulseButton.setOnClickListener(this);

        // Changing the selection only redraws and re-enables the buttons; the model is not
        // recalculated until the next edited value arrives.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                refreshButtons();
            }
        });
    }

    public void onTypeChanged()
    {
        int type;
        int id = typeRadioGroup.getCheckedRadioButtonId();

        // Radio ids map to the TYPE constants; any other id, including none checked, means the
        // pulse time is computed.
        if (id == R.id.rad_res)
            type = MonostableCircuit.TYPE_RES;
        else if (id == R.id.rad_cap)
            type = MonostableCircuit.TYPE_CAP;
        else
            type = MonostableCircuit.TYPE_PULSE;

        model.recalculate(type);
        refreshButtons();
    }

    public void editCapacitor()
    {
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(),getActivity(),"C",model.getCapacitance());
        dialog.show();
        // The listener is attached after show(), and only the OK result stores the value; any
        // other id leaves the model unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String data, int id) {
                if (id == ResistorInputDialog.okCode)
                {
                    model.setCapacitance(dialog.parseValue());
                    onTypeChanged();
                }
            }
        });
    }

    public void editPulse()
    {
        TimeInputDialog dialog = new TimeInputDialog();
        dialog.init(getActivity(),getActivity(),getString(R.string.pulse), model.getPulseTime());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String data, int id) {
                if (id == DoubleInputDialog.resultOk)
                {
                    model.setPulseTime(dialog.getValue());
                    onTypeChanged();
                }
            }
        });
    }

    public void editResistor()
    {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(),getActivity(),"R1",model.getResistance());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String data, int id) {
                if (id == dialog.okCode)
                {
                    model.setResistance(dialog.getValue());
                    onTypeChanged();
                }
            }
        });
    }

    public void refreshButtons()
    {
        resButton.setText( model.getResistanceLabel());
        capButton.setText( model.getCapacitanceLabel());
        pulseButton.setText(model.getPulseLabel(getActivity()));

        // The array order res, cap, pulse matches positions 0, 1, 2 and the TYPE_RES, TYPE_CAP and
        // TYPE_PULSE values.
        Button[] btnList = new Button[]{ resButton, capButton, pulseButton};

        for (int i=0;i<btnList.length;i++)
            btnList[i].setEnabled(true);        //all enable

        //disable selected component
        int id = typeRadioGroup.getCheckedRadioButtonId();
        int pos=0;

        if (id == R.id.rad_res)
            pos = 0;
        else if (id == R.id.rad_cap)
            pos = 1;
        else
            pos = 2;

        // Exactly one button is disabled: the one for the computed quantity, since recalculate
        // would overwrite any value typed into it.
        btnList[pos].setEnabled(false);
    }

    @Override
    public void onClick(View v) {

        // Identity comparisons against the three bound buttons pick the dialog; other views do
        // nothing.
        if (v == resButton)
            editResistor();
        if (v == capButton)
            editCapacitor();
        if (v == pulseButton)
            editPulse();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_timer_monostable_pulse2, null);
        bindViews(v);

        //model
        model = new MonostableCircuit(10000.0, 1e-07);
        refreshButtons();

        return v;

    }
}
