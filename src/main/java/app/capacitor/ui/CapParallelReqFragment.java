/*
 * Lets the user edit three capacitor values, C1, C2 and Ceq, through input dialogs, and has a
 * CapacitorCalc model work out one of them from the other two. The radio group picks which slot is
 * computed. applyType maps the checked id to index 0, 1 or 2 and passes it to model.calc, and
 * refreshButtons uses the same mapping to disable that slot's button. Each dialog's OK writes the
 * edited value into the model, recalculates, then redraws all three buttons. onCreateView must
 * bind the views and build the model before the first refreshButtons, which reads both.
 */
package app.capacitor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.rlc.CapacitorCalc;
import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

public class CapParallelReqFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    RadioGroup rgType;
    Button btnZ1;
    Button btnZ2;
    Button btnZeq;
    final String tag = "EECAL";
    double[] resistanceScales = {1.0, 1000.0, 1000000.0};
    double[] capacitanceScales = {0.000001, 1.0E-9, 1.0E-12};
    double[] inductanceScales = {0.001, 0.000001, 1.0E-9};

    CapacitorCalc model;

    public void bindViews(View v) {
        btnZ1 = (Button) v.findViewById(R.id.btn_z1);
        btnZ2 = (Button) v.findViewById(R.id.btn_z2);
        btnZeq = (Button) v.findViewById(R.id.btn_zeq);
        btnZ1.setOnClickListener(this);
        btnZ2.setOnClickListener(this);
        btnZeq.setOnClickListener(this);
        rgType = (RadioGroup) v.findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(this);
    }

    public void applyType() {
        // Index 0 is the fallback, so C1 is the computed slot whenever neither rad_zeq nor rad_z2
        // is checked, including when nothing is checked and the id is -1.
        int type = 0;
        int id = rgType.getCheckedRadioButtonId();
        if (id == R.id.rad_zeq) {
            type = 2;
        } else if (id == R.id.rad_z2) {
            type = 1;
        }
        model.calc(type);
    }

    public void calcZ1() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        // The dialog is seeded with the model's current C1, so the user edits from the value shown
        // on the button.
        dialog.init(getActivity(), getActivity(), "C1", model.first);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public final void onResult(String text, int btnCode) {
                // Cancel leaves model.first untouched. On OK the value is stored before applyType so
                // the recalculation sees it, and refreshButtons runs last to show the result.
                if (btnCode == ResistorInputDialog.okCode) {
                    model.first = dialog.parseValue();
                    applyType();
                    refreshButtons();
                }
            }
        });
    }

    public void calcZ2() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), getActivity(), "C2", model.second);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public final void onResult(String text, int btnCode) {
                if (btnCode == ResistorInputDialog.okCode) {
                    model.second = dialog.parseValue();
                    applyType();
                    refreshButtons();
                }
            }
        });
    }

    public void calcZeq() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(getActivity(), getActivity(), "Ceq", model.total);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public final void onResult(String text, int btnCode) {
                if (btnCode == ResistorInputDialog.okCode) {
                    model.total = dialog.parseValue();
                    applyType();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons() {
        // Both arrays line up with the formatComponent index: 0 is C1, 1 is C2 and 2 is Ceq.
        Button[] btn = {this.btnZ1, this.btnZ2, this.btnZeq};
        String[] prefix = {"C1", "C2", "Ceq"};
        for (int i = 0; i < 3; i++) {
            String txt = prefix[i] + "\r\n" + this.model.formatComponent(i);
            btn[i].setText(txt);
            btn[i].setEnabled(true);
        }
        // This uses the same id-to-index mapping as applyType. The computed slot's button is
        // disabled so only the two inputs can open a dialog; for example, with rad_zeq checked,
        // btnZeq is disabled.
        int m = 0;
        int id = this.rgType.getCheckedRadioButtonId();
        if (id == R.id.rad_zeq) {
            m = 2;
        } else if (id == R.id.rad_z2) {
            m = 1;
        }
        btn[m].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the buttons are redrawn here; model.calc does not run again until the next
        // confirmed dialog.
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-if, but a view equals at most one button, so at
        // most one dialog opens per click.
        if (view == this.btnZ1) {
            calcZ1();
        }
        if (view == this.btnZ2) {
            calcZ2();
        }
        if (view == this.btnZeq) {
            calcZeq();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.activity_cap_parallel_req2, null);
        bindViews(v);
        // The starting values are 1.0E-8 and 2.2E-8 (10 nF and 22 nF if read in farads). The model
        // must exist before refreshButtons, which reads it through formatComponent.
        this.model = new CapacitorCalc(1.0E-8d, 2.2E-8d, true);
        refreshButtons();
        return v;
    }
}
