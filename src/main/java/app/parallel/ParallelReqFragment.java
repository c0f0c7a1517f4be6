/*
 * Holds three linked values, R1, R2 and Req, in the fields first, second and total of a
 * ResistorCalc model. The radio group's choice is passed to model.calc. Each of the three buttons
 * opens a ResistorInputDialog seeded with its field. On OK the field is written, calculate maps
 * the checked radio to an index and calls model.calc, and refreshButtons relabels all three
 * buttons. The button whose index matches the checked radio is disabled, so only the other two can
 * be edited. onCreateView must create the model before any click or radio change reaches these
 * methods.
 */
package app.parallel;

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

import app.rlc.ResistorCalc;

import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

/**
 * @file ParallelReqFragment.java
 * @brief 電阻並聯計算器 : 並聯 2 個 Z 的總阻抗
 */
public class ParallelReqFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Button btnR1, btnR2, btnReq;
    final String TAG = "EECAL";
    RadioGroup typeGroup;

    double[] resistanceScales = { 1.0, 1e3, 1e6 };
    double[] capacitanceScales = { 1e-6, 1e-9, 1e-12 };
    double[] inductanceScales = { 1e-3, 1e-6, 1e-9 };

    ResistorCalc model;

    public void initViews(View rootView) {
        btnR1 = rootView.findViewById(R.id.btn_r1);
        btnR2 = rootView.findViewById(R.id.btn_r2);
        btnReq = rootView.findViewById(R.id.btn_req);
        btnR1.setOnClickListener(this);
        btnR2.setOnClickListener(this);
        btnReq.setOnClickListener(this);

        typeGroup = rootView.findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(this);
    }

    public void calculate() {
        // rad_zeq maps to 2 (Req) and rad_z2 maps to 1 (R2). Any other id maps to 0 (R1),
        // including -1 when nothing is checked. refreshButtons uses the same mapping.
        int radId = typeGroup.getCheckedRadioButtonId();
        int type = 0;

        if (radId == R.id.rad_zeq) {
            type = 2;
        } else if (radId == R.id.rad_z2) {
            type = 1;
        } else {
            type = 0;
        }

        model.calc(type);
    }

    public void editR1() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(getActivity(), getActivity(), "R1", model.first);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == ResistorInputDialog.okCode) {
                    // The value goes straight into the public field. It is recalculated before the
                    // buttons are relabelled, so the labels show the new result.
                    model.first = dlg.getValue();
                    calculate();
                    refreshButtons();
                }
            }
        });
    }

    public void editR2() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(getActivity(), getActivity(), "R2", model.second);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == ResistorInputDialog.okCode) {
                    // Same write, recalculate, relabel order as editR1, applied to the second
                    // field.
                    model.second = dlg.getValue();
                    calculate();
                    refreshButtons();
                }
            }
        });
    }

    public void editReq() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(getActivity(), getActivity(), "Req", model.total);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == ResistorInputDialog.okCode) {
                    // The Req button is disabled while Req is the chosen index, so this path runs
                    // only while R1 or R2 is selected.
                    model.total = dlg.getValue();
                    calculate();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons() {
        // Index i links each button to its label and to model.formatComponent(i): 0 is R1, 1 is R2
        // and 2 is Req.
        Button[] btnList = { btnR1, btnR2, btnReq };
        String[] labels = { "R1", "R2", "Req" };
        int last_button_id = 0;

        // Every button is enabled first, so only the one chosen below ends up disabled.
        for (int i = 0; i < btnList.length; i++) {
            String s = labels[i] + "\r\n" + model.formatComponent(i);
            btnList[i].setText(s);
            btnList[i].setEnabled(true);
        }

        int radId = typeGroup.getCheckedRadioButtonId();
        if (radId == R.id.rad_zeq) {
            last_button_id = 2;
        } else if (radId == R.id.rad_z2) {
            last_button_id = 1;
        } else {
            last_button_id = 0;
        }
        // Example: with rad_z2 checked the index is 1, so the R2 button is disabled while R1 and
        // Req stay editable.
        btnList[last_button_id].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Changing the choice only relabels and re-enables the buttons. model.calc does not run
        // until the next accepted dialog.
        refreshButtons();
    }

    @Override
    public void onClick(View v) {

        // These are separate if blocks, but each view matches at most one button.
        if (v == btnR1) {
            editR1();
        }
        if (v == btnR2) {
            editR2();
        }
        if (v == btnReq) {
            editReq();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout parameters are not
        // applied to the root.
        View rootView = inflater.inflate(R.layout.activity_res_parallel_req2, null);
        initViews(rootView);
        // 初始化模型
        model = new ResistorCalc(10000, 15000, true);
        // Labels the buttons from the new model. This relies on typeGroup already being bound by
        // initViews above.
        refreshButtons();
        
        return rootView;
    }
}
