/*
 * Edits and solves the RL cutoff relation through three buttons that show R, L and fc from a
 * CutoffModel. The radio group picks which quantity is computed, and that quantity's button is
 * disabled so only the other two can be edited. Each button opens an input dialog seeded with the
 * current value; on OK the value goes into the model, applyType recomputes the chosen quantity
 * from the other two, and refreshButtons redraws all three labels. Changing the radio choice only
 * re-enables and disables buttons; nothing is recomputed until the next edit.
 */
package brilerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

public class CutoffFragment extends Fragment implements View.OnClickListener {
    final String tag = "EECAL";

    double[] freqScales = {1, 1e3, 1e6};
    double[] capScales = {1e-6, 1e-9, 1e-12};
    double[] indScales = {1e-3, 1e-6, 1e-9};

    RadioGroup rg;  //R, L, Fc selection
    Button resistanceBtn, inductanceBtn, fcBtn;

    CutoffModel cm;

    public void bindViews(View v) {
        rg = (RadioGroup) v.findViewById(R.id.rg_type);
        resistanceBtn = (Button) v.findViewById(R.id.btn_res);
        inductanceBtn = (Button) v.findViewById(R.id.btn_ind);
        fcBtn = (Button) v.findViewById(R.id.btn_fc);
        resistanceBtn.setOnClickListener(this);
        inductanceBtn.setOnClickListener(this);
        fcBtn.setOnClickListener(this);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    public void applyType() {
        // Radio ids map to the type codes of CutoffModel.calculate: 0 for R, 1 for L, and 2 for
        // anything else, including no selection.
        int id = rg.getCheckedRadioButtonId();
        int t = 0;
        if (id == R.id.rad_res) t = 0;
        else if (id == R.id.rad_ind) t = 1;
        else t = 2;
        cm.calculate(t);
        refreshButtons();
    }

    public void editCutoff() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), "Fc", cm.getFc());
        dialog.show();
        // The listener is attached after show but only fires on a later user action; any other
        // result code leaves the model unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(final String status, final int nCode) {
                if (nCode == DoubleInputDialog.resultOk) {
                    cm.setFc(dialog.parseValue());
                    applyType();
                }
            }
        });
    }

    public void editInductance() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "L", cm.getL());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(final String status, final int nCode) {
                if (nCode == ResistorInputDialog.okCode) {
                    cm.setL(dialog.getValue());
                    applyType();
                }
            }
        });
    }

    public void editResistance() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "R", cm.getR());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(final String status, final int nCode) {
                if (nCode == ResistorInputDialog.okCode) {
                    cm.setR(dialog.getValue());
                    applyType();
                }
            }
        });
    }

    public void refreshButtons() {
        int i;
        Button[] btns = {resistanceBtn, inductanceBtn, fcBtn};

        // All three are enabled first, so the button disabled for an earlier radio choice becomes
        // editable again.
        for (i = 0; i < 3; i++) {
            btns[i].setEnabled(true);
        }

        resistanceBtn.setText(cm.describeR());
        inductanceBtn.setText(cm.describeL());
        fcBtn.setText(cm.describeFc(getActivity()));

        // disable the button corresponding to the selected radio button
        int idx = 0;
        int id = rg.getCheckedRadioButtonId();
        if (id == R.id.rad_res) {
            idx = 0;
        } else if (id == R.id.rad_ind) {
            idx = 1;
        } else {
            idx = 2;
        }
        // Uses the same id-to-index mapping as applyType, keeping the disabled button in step with
        // the quantity being solved.
        btns[idx].setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == resistanceBtn) {
            editResistance();
        }
        if (v == inductanceBtn) {
            editInductance();
        }
        if (v == fcBtn) {
            editCutoff();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_freq_cutoff_rl2, null);
        bindViews(v);

        // The constructor computes fc from these, about 1.59 MHz (10000 / (2π·0.001)), so the
        // buttons show consistent values before any edit.
        cm = new CutoffModel(10000, 1.0 / 1000);  // 10k ohm and 1 mH
        refreshButtons();

        return v;
    }
}
