/*
 * Lets the user edit R1, R2, Vref and Iadj through value dialogs and shows the stored and derived
 * values as button labels. A LinearData object holds every value. It is built with key 2 when the
 * view is created and saved with the same key when the view is destroyed. Each setter writes one
 * field, calls calculate with that field's label index, and then refreshButtons relabels all
 * buttons from the data. bindViews must run before any label is set, because the button fields
 * start null.
 */
package app.regulator.linear;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.norritec.act_calculator.act_regulator_volt_3pin.LinearData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class LinearCalcFragment extends Fragment implements View.OnClickListener
{
    final String tag = "EECAL";

    /**
     * bindViews replaces this array with {vout, r1, r2}, so each array position equals the
     * LinearData label index that refreshButtons uses. Until then its three slots are null.
     */
    Button[] adjustButtons = new Button[3];
    Myapp app;
    Context context = null;

    LinearData linearData;      //calculation data for LINEAR 2

    final int maxSlots = 2;

    Button r2Button;
    Button r1Button;
    Button vrefButton;
    Button iadjButton;
    Button resetButton;
    Button voutButton;


    public LinearCalcFragment() {

    }

    /**
     * Labels the three adjust buttons with indexes 0 to 2 (Vout, R1, R2) and the Vref and Iadj
     * buttons with indexes 6 and 5. It needs bindViews and linearData to be set first, or it
     * throws NullPointerException.
     */
    public void refreshButtons()
    {
        for (int i = 0; i < adjustButtons.length; i++) {
            adjustButtons[i].setText(linearData.formatLabel(i));
        }
        vrefButton.setText(linearData.formatLabel(6));
        iadjButton.setText(linearData.formatLabel(5));
    }

    @Override
    public void onClick(View v) {
        // Vout has no branch here because bindViews disables it. Reset clears the data through
        // linearData.reset, recalculates with argument 3 as onCreateView does, and relabels every
        // button.
        if (v.equals(r2Button)) {
            openR2Dialog();
        } else if (v.equals(r1Button)) {
            openR1Dialog();
        } else if (v.equals(vrefButton)) {
            openVrefDialog();
        }  else if (v.equals(iadjButton)) {
            openIadjDialog();
        }else if (v.equals(resetButton)) {
            linearData.reset(context);
            linearData.calculate(3);
            refreshButtons();
        }
    }

    /**
     * Called when the R2 dialog closes with OK. It stores the value, labels the R2 button,
     * recalculates with index 2 and relabels all buttons so every shown value matches the
     * recalculated data. The other three setters follow the same order, each with its own field
     * and index.
     */
    public void setR2(double value) {
        linearData.r2 = value;
        r2Button.setText(linearData.formatLabel(2));

        linearData.calculate(2);
        refreshButtons();
        // getActivity() returns null once the fragment is detached, so this line only works while
        // the fragment is attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setR1(double value) {
        linearData.r1 = value;
        r1Button.setText(linearData.formatLabel(1));
        linearData.calculate(1);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setVref(double value) {
        linearData.vref = value;
        vrefButton.setText(linearData.formatLabel(6));
        linearData.calculate(6);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setIadj(double value) {
        linearData.iadj = value;
        iadjButton.setText(linearData.formatLabel(5));
        linearData.calculate(5);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Vout is placed in adjustButtons only so that refreshButtons labels it. It is disabled, so
     * its clicks never reach onClick. The other buttons all send their clicks to onClick.
     */
    public void bindViews(View rootView) {
        r2Button = (Button) rootView.findViewById(R.id.btn_r2);
        r1Button = (Button) rootView.findViewById(R.id.btn_r1);
        voutButton = (Button) rootView.findViewById(R.id.btn_vout);
        adjustButtons = new Button[]{voutButton, r1Button, r2Button};
        for (int i = 0; i < adjustButtons.length; i++) {
            adjustButtons[i].setOnClickListener(this);
        }
        voutButton.setEnabled(false);

        vrefButton = (Button) rootView.findViewById(R.id.btn_vref);
        vrefButton.setOnClickListener(this);

        iadjButton = (Button) rootView.findViewById(R.id.btn_iadj);
        iadjButton.setOnClickListener(this);

        resetButton = (Button) rootView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
    }

    /**
     * Opens a resistor dialog seeded with the current R2 and sets the listener after show. Only a
     * result equal to okCode applies the dialog's value through setR2, so any other result leaves
     * R2 unchanged. The R1, Vref and Iadj openers follow this pattern with their own dialog type
     * and value getter.
     */
    public void openR2Dialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R2", linearData.r2);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == ResistorInputDialog.okCode) {
                    setR2(dialog.getValue());
                }
            }
        });
    }

    public void openR1Dialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, getActivity(), "R1", linearData.r1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == ResistorInputDialog.okCode) {
                    setR1(dialog.getValue());
                }
            }
        });
    }

    /**
     * VoltageDialog is prepared with setup and read with readValue, where the resistor and current
     * dialogs use init and a value getter.
     */
    public void openVrefDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, getActivity(), "Vref", linearData.vref);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == ResistorInputDialog.okCode) {
                    setVref(dialog.readValue());
                }
            }
        });
    }

    public void openIadjDialog() {
        CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, getActivity(), "Iadj", linearData.iadj);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == ResistorInputDialog.okCode) {
                    setIadj(dialog.parseValue());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(tag, "cal_ex2 : onCreateView()");
        // With a null parent, the inflater does not apply the container's layout parameters to the
        // root view.
        View rootView = inflater.inflate(R.layout.activity_frag_linear_cal_ex2, null);
        // context must be set before LinearData is built from it below.
        context = getActivity();
        app = (Myapp) getActivity().getApplication();
        bindViews(rootView);
        // Key 2 here must match the key passed to save in onDestroyView.
        linearData = new LinearData(context, 2);
        // Recalculates once with argument 3, the same call reset makes, so derived values show
        // before the first edit.
        linearData.calculate(3);
        refreshButtons();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        Log.v(tag, "Frag_linear_cal_ex2 : onDestroyView()");

        // Saving with key 2 lets the next onCreateView reload these edits.
        linearData.save(context, 2);
    }

}
