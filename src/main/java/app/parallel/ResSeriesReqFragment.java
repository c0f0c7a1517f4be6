/*
 * Fragment with R1, R2 and Req buttons backed by one ResistorCalc and a radio group. onCreateView
 * binds the views, creates the calculator and labels the buttons. Tapping a button opens a
 * ResistorInputDialog seeded with that value; on OK the value is stored, calc.calc runs with the
 * index from the radio group, and the buttons are relabeled. The same radio index also disables
 * the matching button. Changing the radio selection only relabels the buttons; calc.calc runs
 * after the next confirmed edit.
 */
package app.parallel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.rlc.ResistorCalc;
import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

public class ResSeriesReqFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    Button r1Button;
    Button r2Button;
    Button reqButton;
    RadioGroup typeGroup;
    ResistorCalc calc;
    final String tag = "EECAL";

    public ResSeriesReqFragment() {
    }

    /**
     * Must run before refreshButtons or applyRadioMode, both of which dereference these fields.
     */
    public void bindViews(View view){
        r1Button = view.findViewById(R.id.btn_r1);
        r2Button = view.findViewById(R.id.btn_r2);
        reqButton = view.findViewById(R.id.btn_req);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        reqButton.setOnClickListener(this);

        typeGroup = view.findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(this);
    }

    public void applyRadioMode() {
        // rad_zeq maps to 2 and rad_z2 to 1; any other id, including -1 when nothing is checked,
        // falls to 0.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        int mode;
        if (checkedId == R.id.rad_zeq) mode = 2;
        else if (checkedId == R.id.rad_z2) mode = 1;
        else mode = 0;
        calc.calc(mode);
    }

    public void editR1() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "R1", calc.first);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                // Only the OK code changes the calculator; any other result leaves the values as
                // they were.
                if (code == ResistorInputDialog.okCode) {
                    // The value is stored first, then recomputed, then shown, so the button labels
                    // reflect the recomputed result.
                    calc.first = dialog.getValue();
                    applyRadioMode();
                    refreshButtons();
                }
            }
        });
    }


    public void editR2() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "R2", calc.second);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                // Same order as R1: store, recompute, then relabel.
                if (code == ResistorInputDialog.okCode) {
                    calc.second = dialog.getValue();
                    applyRadioMode();
                    refreshButtons();
                }
            }
        });
    }

    public void editReq() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "Req", calc.total);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                if (code == ResistorInputDialog.okCode) {
                    // Same order as R1, applied to the total.
                    calc.total = dialog.getValue();
                    applyRadioMode();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons() {
        Button btns[] = {r1Button, r2Button, reqButton};
        String names[] = {"R1", "R2", "Req"};
        for (int i = 0; i < 3; i++) {
            // The index i matches names: 0 is R1, 1 is R2, 2 is Req, each formatted by
            // calc.formatComponent.
            String text = names[i] + "\r\n" + calc.formatComponent(i);
            btns[i].setText(text);
            // Every button is enabled first so the one disabled for a previous radio choice is
            // re-enabled.
            btns[i].setEnabled(true);
        }

        int checkedId = typeGroup.getCheckedRadioButtonId();
        int disableIndex = 0;
        // Uses the same id-to-index mapping as applyRadioMode, so the disabled button matches the
        // mode passed to calc.calc.
        if (checkedId == R.id.rad_zeq) disableIndex = 2;
        else if (checkedId == R.id.rad_z2) disableIndex = 1;
        btns[disableIndex].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        // The buttons are distinct views, so at most one of these checks matches.
        if (view == r1Button) editR1();
        if (view == r2Button) editR2();
        if (view == reqButton) editReq();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_res_series_req2, null);
        bindViews(view);

        // Created after bindViews and before refreshButtons, which reads both the views and calc;
        // a new calculator starting at 10000 and 15000 is built each time the view is created.
        calc = new ResistorCalc(10000, 15000, false);
        refreshButtons();

        return view;
    }
}
