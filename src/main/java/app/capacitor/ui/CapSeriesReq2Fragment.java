/*
 * Shows C1, C2 and Ceq from a CapacitorCalc on three buttons, with a radio group choosing a type
 * index that is passed to model.calc. Each button opens an input dialog for its value. After an
 * accepted edit, updateType stores the type and runs calc, then refreshButtons redraws all three
 * labels from model.formatComponent. The button whose index matches the checked type is disabled.
 */
package app.capacitor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.rlc.CapacitorCalc;
import com.norritec.eecalculatorpro.R;
import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;

public class CapSeriesReq2Fragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String TAG = "EECAL";
    Button z1Button, z2Button, zeqButton;
    RadioGroup typeGroup;
    CapacitorCalc model;

    public void bindViews(View v)
    {
        z1Button = v.findViewById(R.id.btn_z1);
        z2Button = v.findViewById(R.id.btn_z2);
        zeqButton = v.findViewById(R.id.btn_zeq);
        z1Button.setOnClickListener(this);
        z2Button.setOnClickListener(this);
        zeqButton.setOnClickListener(this);
        typeGroup = v.findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(this);
    }

    public void updateType()
    {
        int id = typeGroup.getCheckedRadioButtonId();
        // Maps the checked button to 0, 1 or 2; any other id, including -1 when none is checked,
        // gives 0.
        int type = 0;
        if (id == R.id.rad_r2) type = 1;
        if (id == R.id.rad_req) type = 2;
        model.calc(type);
    }

    public void editZ1()
    {
        CapacitorInputDialog dlg = new CapacitorInputDialog();
        // The dialog opens on the current model.first.
        dlg.init(getActivity(), getActivity(), "C1", model.first);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    // The value is stored before updateType so calc sees it, and refreshButtons
                    // runs last to show the recomputed values.
                    model.first = dlg.parseValue();
                    updateType();
                    refreshButtons();
                }
            }
        });
    }

    public void editZ2()
    {
        CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(getActivity(), getActivity(), "C2", model.second);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    model.second = dlg.parseValue();
                    updateType();
                    refreshButtons();
                }
            }
        });
    }

    public void editZeq()
    {
        CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(getActivity(), getActivity(), "Ceq", model.total);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    model.total = dlg.parseValue();
                    updateType();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons()
    {
        // buttons, names and the formatComponent index share the order C1, C2, Ceq, so index i
        // labels button i.
        Button[] buttons = {z1Button, z2Button, zeqButton};
        String[] names = {"C1", "C2", "Ceq"};
        for (int i = 0; i < buttons.length; i++) {
            String s = names[i] + "\r\n" + model.formatComponent(i);
            buttons[i].setText(s);
            // All buttons are re-enabled first, so the one disabled under the previous type comes
            // back.
            buttons[i].setEnabled(true);
        }

        int id = typeGroup.getCheckedRadioButtonId();
        // Same mapping as updateType; the two must stay in step or the disabled button won't match
        // the type passed to calc.
        int idx = 0;
        if (id == R.id.rad_r2) idx = 1;
        if (id == R.id.rad_req) idx = 2;
        buttons[idx].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        refreshButtons();
    }

    @Override
    public void onClick(View v) {
        if (v == z1Button) editZ1();
        if (v == z2Button) editZ2();
        if (v == zeqButton) editZeq();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_cap_series_req2, null);
        bindViews(v);
        // refreshButtons shows the new model's starting values without calling calc first.
        model = new CapacitorCalc(10e-9, 22e-9, false);
        refreshButtons();
        return v;
    }
}
