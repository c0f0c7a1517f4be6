/*
 * Fragment screen for a TL431 shunt-regulator calculation whose five buttons show values held in a
 * Tl431Data. Tapping R1, R2, Iref or Vref opens an input dialog filled with the current value. On
 * an OK result the matching setter stores the number in data, reruns calculate and relabels the
 * buttons through refreshValues. onCreateView must run first, since it binds the buttons, sets
 * context and creates data, and onDestroyView saves data back through that same context.
 */
package regulator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.norritec.act_calculator.act_regulator_shunt.Tl431Data;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class Tl431CalFragment extends Fragment implements View.OnClickListener {
    final String tag = "EECAL";
    /**
     * Vout is output-only: it is registered with the click listener but disabled in bindViews, and
     * onClick has no branch for it.
     */
    Button vrefButton, irefAdjButton, r1Button, r2Button, voutButton, resetButton;
    Tl431Data data;
    /**
     * Null until onCreateView assigns the hosting activity; the dialogs, reset and save all depend
     * on it.
     */
    Context context = null;
    Myapp app;

    public Tl431CalFragment() {
    }

    public void bindViews(View v) {
        resetButton = v.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);

        voutButton = v.findViewById(R.id.btn_vout);
        r1Button = v.findViewById(R.id.btn_r1);
        r2Button = v.findViewById(R.id.btn_r2);
        irefAdjButton = v.findViewById(R.id.btn_iadj);
        vrefButton = v.findViewById(R.id.btn_vref);

        voutButton.setOnClickListener(this);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        irefAdjButton.setOnClickListener(this);
        vrefButton.setOnClickListener(this);

        voutButton.setEnabled(false);
    }

    public void openIrefCalculator() {
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, getActivity(), "Iref", data.iref);

        dialog.show();
        // The listener is attached right after show() and is the only way an entered value reaches
        // data; it hides the soft keyboard on any result, but only the OK code copies the parsed
        // value.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (id == CurrentInputDialog.resultOk) {
                    setIref(dialog.parseValue());
                }
            }
        });
    }

    public void openR1Calculator() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R1", data.r1);

        dialog.show();
        // Same flow as the Iref dialog, with the resistor dialog's okCode as the accept signal.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (id == ResistorInputDialog.okCode) {
                    setR1(dialog.getValue());
                }
            }
        });
    }

    public void openR2Calculator() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R2", data.r2);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (id == ResistorInputDialog.okCode) {
                    setR2(dialog.getValue());
                }
            }
        });
    }

    public void openVrefCalculator() {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), "Vref", data.vref);

        dialog.show();
        // VoltageDialog is set up through setup() rather than init(), and it signals acceptance
        // with RESULT_OK.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (id == VoltageDialog.RESULT_OK) {
                    setVref(dialog.readValue());
                }
            }
        });
    }

    /**
     * Each setter keeps one order: write the field, label its button, recalculate, then
     * refreshValues, which rewrites the five value buttons with getCircuitLabel text.
     */
    public void setIref(double value) {
        data.iref = value;
        irefAdjButton.setText(data.getValueLabel(4));
        data.calculate();
        refreshValues();
    }

    public void setR1(double value) {
        data.r1 = value;
        r1Button.setText(data.getValueLabel(2));
        data.calculate();
        refreshValues();
    }

    public void setR2(double value) {
        data.r2 = value;
        r2Button.setText(data.getValueLabel(3));
        data.calculate();
        refreshValues();
    }

    public void setVref(double value) {
        data.vref = value;
        irefAdjButton.setText(data.getValueLabel(5));
        data.calculate();
        refreshValues();
    }

    /**
     * Index map for getCircuitLabel: 1 Vout, 2 R1, 3 R2, 4 Iref, 5 Vref.
     */
    public void refreshValues() {
        // Relies on bindViews having run, since calling this before onCreateView would dereference
        // null buttons.
        r1Button.setText(data.getCircuitLabel(2));
        r2Button.setText(data.getCircuitLabel(3));
        vrefButton.setText(data.getCircuitLabel(5));
        irefAdjButton.setText(data.getCircuitLabel(4));
        voutButton.setText(data.getCircuitLabel(1));
    }


    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in bindViews, so a click from the
        // disabled Vout button matches no branch.
        if (v == r1Button) {
            openR1Calculator();
        } else if (v == r2Button) {
            openR2Calculator();
        } else if (v == irefAdjButton) {
            openIrefCalculator();
        } else if (v == vrefButton) {
            openVrefCalculator();
        } else if (v == resetButton) {
            // Reset restores the stored defaults through context, then recalculates before
            // relabeling so the buttons reflect the new state.
            data.reset(context);
            data.calculate();
            refreshValues();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("EECAL", "cal : onCreateView()");
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied.
        View v = inflater.inflate(R.layout.activity_frag_tl431_cal, null);
        context = getActivity();
        app = (Myapp) getActivity().getApplication();
        // Order matters: buttons are bound before data is built, and refreshValues needs both.
        bindViews(v);
        data = new Tl431Data(context);
        data.calculate();

        refreshValues();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v("EECAL", "Frag_linear_cal_ex2 : onDestroyView()");
        // Persists the current inputs when the view is torn down, using the context captured in
        // onCreateView.
        data.save(context);
    }

}
