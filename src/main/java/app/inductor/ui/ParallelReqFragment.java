/*
 * Lets the user edit three inductances, L1, L2 and Leq, each through a dialog, while a radio group
 * picks which one calc derives from the other two. A button click opens an InductanceDialog seeded
 * from the matching calc field. On OK the value is stored, updateMode turns the checked radio into
 * a mode index for calc.calc, and refreshButtons relabels all three buttons. The button of the
 * derived quantity is disabled, so only the two inputs can be edited.
 */
package app.inductor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.rlc.InductorCalc;
import dialog2.DialogListener;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

public class ParallelReqFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    final String calcTag = "EECAL";
    InductorCalc calc;

    Button btnL1, btnL2, btnLeq;
    RadioGroup rgType;

    double[] resistanceUnits = {1, 1000, 1000000};
    double[] capacitanceUnits = {0.000001, 0.000000001, 0.000000000001};
    double[] inductanceUnits = {0.001, 0.000001, 0.000000001};

    public ParallelReqFragment() {
    }

    /**
     * Must run before refreshButtons or updateMode, which read the buttons and radio group
     * assigned here; the fragment itself listens to all four views.
     */
    public void bindViews(View v) {
        btnL1 = v.findViewById(R.id.btn_l1);
        btnL2 = v.findViewById(R.id.btn_l2);
        btnLeq = v.findViewById(R.id.btn_leq);
        btnL1.setOnClickListener(this);
        btnL2.setOnClickListener(this);
        btnLeq.setOnClickListener(this);
        rgType = v.findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(this);
    }

    public void updateMode() {
        // 0 = L1, 1 = L2 (default), 2 = Leq is computed from the other two
        int mode = 0;
        // Any id other than rad_zeq or rad_z2 leaves mode at 0, including -1 when nothing is
        // checked.
        int id = rgType.getCheckedRadioButtonId();

        if (id == R.id.rad_zeq) {
            mode = 2;
        } else if (id == R.id.rad_z2) {
            mode = 1;
        }
        // The mode uses the same 0/1/2 order as the labels and buttons in refreshButtons, so the
        // derived value and the disabled button always match.
        calc.calc(mode);
    }

    public void editL1() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "L1", calc.first);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int res) {
                // Only the OK result writes back; any other result leaves calc.first as it was.
                if (res == ResistorInputDialog.okCode) {
                    // The value is stored before updateMode so the recompute uses it, and
                    // refreshButtons runs after so the labels show the recomputed values.
                    calc.first = dialog.getValue();
                    updateMode();
                    refreshButtons();
                }
            }
        });
    }

    public void editL2() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "L2", calc.second);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int res) {
                if (res == ResistorInputDialog.okCode) {
                    calc.second = dialog.getValue();
                    updateMode();
                    refreshButtons();
                }
            }
        });
    }

    public void editLeq() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "Leq", calc.total);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int res) {
                if (res == ResistorInputDialog.okCode) {
                    calc.total = dialog.getValue();
                    updateMode();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons() {
        // Index i pairs a button with its label and with calc.formatComponent(i), giving a
        // two-line label such as L1 above its formatted value.
        Button[] btn = {btnL1, btnL2, btnLeq};
        String tab[] = {"L1", "L2", "Leq"};
        for (int i = 0; i < btn.length; i++) {
            String szBtnText = tab[i] + "\r\n";
            szBtnText = szBtnText + calc.formatComponent(i);
            Button b = btn[i];
            b.setText(szBtnText);
            b.setEnabled(true);

        }
        int id = rgType.getCheckedRadioButtonId();
        int idx =0;
        if (id == R.id.rad_zeq) {
            idx=2;
        } else if (id == R.id.rad_z2) {
            idx=1;
        }
        // All three buttons are enabled above and then only the derived one is disabled; with
        // nothing checked (-1) idx stays 0 and L1 is disabled.
        btn[idx].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only relabels and re-disables the buttons; calc is not recomputed here, so a new derived
        // value appears after the next dialog OK.
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        if (view == btnL1) {
            editL1();
        }
        if (view == btnL2) {
            editL2();
        }
        if (view == btnLeq) {
            editLeq();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_ind_parallel_req2, null);
        bindViews(v);
        // Created before refreshButtons, which formats its components, and rebuilt on every
        // onCreateView, so earlier edits do not survive view recreation.
        calc = new InductorCalc(10e-6, 33e-6, true);
        refreshButtons();

        return v;
    }

}
