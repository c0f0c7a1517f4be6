/*
 * Lets the user pick R1, Rf or the ratio and computes the picked one from the other two, through a
 * RatioCircuit held in calc. Each button opens an input dialog seeded with the current value. On
 * OK, the new value is stored in calc, the quantity picked by the radio group is solved again and
 * all button labels are redrawn. refreshButtons disables the button of the computed quantity, so
 * only the two inputs can be edited. calc is created in onCreateView before the first
 * refreshButtons call, and every handler reads it.
 */
package app.ratio;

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

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;

public class RatioCalFragment extends Fragment implements View.OnClickListener {
    double[] unitScales = {1, 1000, 1000000};
    double[] smallScales = {1e-6, 1e-9, 1e-12};
    double[] decimalScales = {1e-3, 1e-6, 1e-9};

    RadioGroup rgType;
    Button r1Button, rfButton;
    Button ratioButton;
    /**
     * Single model shared by the dialogs and the labels; each edit updates it in place rather than
     * replacing it.
     */
    RatioCircuit calc;

    final String tag = "EECAL";

    public void bindViews(View rv) {
        rgType = rv.findViewById(R.id.rg_type);
        r1Button = rv.findViewById(R.id.btn_r1);
        rfButton = rv.findViewById(R.id.btn_rf);
        ratioButton = rv.findViewById(R.id.btn_ratio);

        r1Button.setOnClickListener(this);
        rfButton.setOnClickListener(this);
        ratioButton.setOnClickListener(this);

        // A new selection only redraws labels and moves the disabled button; the values are solved
        // again by onTypeChanged after the next accepted edit.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    /**
     * Maps the checked radio to the solveFor index: rad_r1 gives 0 and rad_rf gives 1. Any other
     * id, including -1 when nothing is checked, gives 2, which solves for the ratio. The buttons
     * are then refreshed so the solved value appears.
     */
    public void onTypeChanged() {
        int rpin = rgType.getCheckedRadioButtonId();

        int type;
        if (rpin == R.id.rad_r1)
            type = 0;
        else if (rpin == R.id.rad_rf)
            type = 1;
        else
            type = 2;

        calc.solveFor(type);
        refreshButtons();
    }

    /**
     * The listener is attached after show(), and only the okCode result changes anything. For
     * example, with Rf selected and a ratio of -10, entering 20 kΩ for R1 solves Rf = -20000 * -10
     * = 200 kΩ.
     */
    public void editR1() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "R1", calc.getR1());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == ResistorInputDialog.okCode) {
                    calc.setR1(dialog.getValue());
                    onTypeChanged();
                }
            }
        });
    }

    /**
     * The ratio is a plain number rather than a resistance, so it uses the generic double dialog,
     * and the value is stored through setR2.
     */
    public void editRatio() {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(getActivity(), getActivity(), getString(R.string.ratio), calc.getR2());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    calc.setR2(dialog.parseValue());
                    onTypeChanged();
                }
            }
        });
    }

    /**
     * Same flow as editR1, writing Rf before the selected quantity is solved again.
     */
    public void editRf() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(getActivity(), getActivity(), "Rf", calc.getRf());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == ResistorInputDialog.okCode) {
                    calc.setRf(dialog.getValue());
                    onTypeChanged();
                }
            }
        });
    }

    public void refreshButtons() {
        // The array order r1, rf, ratio matches the solveFor indices 0, 1, 2, so dis_index selects
        // the button of the computed value.
        Button[] allBtns = {r1Button, rfButton, ratioButton};
        for (int i = 0; i < allBtns.length; i++) {
            allBtns[i].setEnabled(true);
        }
        r1Button.setText(calc.getR1Label());
        rfButton.setText(calc.getRfLabel());
        ratioButton.setText(calc.getRatioText(getActivity()));

        int rpin = rgType.getCheckedRadioButtonId();

        int dis_index = 0;
        if (rpin == R.id.rad_r1)
            dis_index = 0;
        else if (rpin == R.id.rad_rf)
            dis_index = 1;
        else
            dis_index = 2;

        allBtns[dis_index].setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The clicked view matches at most one button, so at most one dialog opens.
        if (v == r1Button)
            editR1();
        if (v == rfButton)
            editRf();
        if (v == ratioButton)
            editRatio();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.frag_ratio_cal, null);

        bindViews(rv);

        // The constructor derives the initial ratio, giving -100000 / 10000 = -10.
        calc = new RatioCircuit(10000, 100000);
        refreshButtons();
        return rv;
    }

}
