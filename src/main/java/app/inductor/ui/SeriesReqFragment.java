/*
 * Works on two series inductors and their equivalent, held in one InductorCalc's first, second and
 * total fields. Each of the three buttons opens an InductanceDialog seeded with its field. On OK
 * the field is overwritten, updateSeriesType runs the calculator for the quantity the radio group
 * selects, and refreshButtons redraws all three labels. Changing the radio selection only redraws
 * and re-disables buttons; the calculator runs again only after the next entered value.
 */
package app.inductor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.rlc.InductorCalc;

import dialog2.DialogListener;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

/**
 * Two inductors in series and their equivalent. The radio group selects
 * which of L1, L2 and Leq is calculated; its button is disabled.
 */
public class SeriesReqFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    final String TAG = "EECAL";
    Button l1Button, l2Button, leqButton;
    RadioGroup typeGroup;
    InductorCalc calculator;

    double[] unitFactorsA = {1, 1000, 1E6};
    double[] unitFactorsB = {1E-6, 1E-9, 1E-12};
    double[] unitFactorsC = {1.0 / 1000, 1.0E-6, 1.0E-9};

    public SeriesReqFragment() {
    }

    public void initViews(View view) {
        l1Button = view.findViewById(R.id.btn_l1);
        l2Button = view.findViewById(R.id.btn_l2);
        leqButton = view.findViewById(R.id.btn_leq);
        l1Button.setOnClickListener(this);
        l2Button.setOnClickListener(this);
        leqButton.setOnClickListener(this);
        typeGroup = view.findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(this);
    }

    public void updateSeriesType() {
        // Mode follows the checked id: rad_zeq gives 2, rad_z2 gives 1, and any other id,
        // including -1 when nothing is checked, gives 0.
        int n = typeGroup.getCheckedRadioButtonId();
        // 0 = L1, 1 = L2, 2 = Leq
        int mode = (n == R.id.rad_zeq) ? 2 : (n == R.id.rad_z2) ? 1 : 0;
        calculator.calc(mode);
    }

    public void setL1() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "L1", calculator.first);
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                if (action == ResistorInputDialog.okCode) {
                    // The value is stored before the calculation so that calc works with the new
                    // entry.
                    calculator.first = dialog.getValue();
                    updateSeriesType();
                    refreshButtons();
                }
            }
        });
    }

    public void setL2() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(getActivity(), getActivity(), "L2", calculator.second);
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                if (action == ResistorInputDialog.okCode) {
                    calculator.second = dialog.getValue();
                    updateSeriesType();
                    refreshButtons();
                }
            }
        });
    }

    public void setLeq() {
        final InductanceDialog dialog = new InductanceDialog();
        // This dialog is reachable only while L1 or L2 is selected, since the selected quantity's
        // button is disabled.
        dialog.setup(getActivity(), getActivity(), "Leq", calculator.total);
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                if (action == ResistorInputDialog.okCode) {
                    calculator.total = dialog.getValue();
                    updateSeriesType();
                    refreshButtons();
                }
            }
        });
    }

    public void refreshButtons() {
        Button btnArr[] = new Button[3];
        btnArr[0] = l1Button;
        btnArr[1] = l2Button;
        btnArr[2] = leqButton;

        String name[] = {"L1", "L2", "Leq"};
        for (int i = 0; i < 3; i++) {
            // Button index i, formatComponent(i) and the mode number used by updateSeriesType
            // share one order, so each label, its value and the disabled button stay matched.
            String result = name[i] + "\r\n" + calculator.formatComponent(i);
            btnArr[i].setText(result);
            // All three are enabled first so that the previously disabled button comes back when
            // the selection changes.
            btnArr[i].setEnabled(true);
        }


        int rad_id = typeGroup.getCheckedRadioButtonId();
        int this_btn_index;
        // This repeats the mapping in updateSeriesType; the two must change together.
        this_btn_index = (rad_id == R.id.rad_zeq) ? 2 : (rad_id == R.id.rad_z2) ? 1 : 0;

        btnArr[this_btn_index].setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int v) {
        refreshButtons();
    }

    @Override
    public void onClick(View v) {
        if (v == l1Button) {
            setL1();
        }
        if (v == l2Button) {
            setL2();
        }
        if (v == leqButton) {
            setLeq();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ind_series_req2, null);
        initViews(view);
        // The starting values come from this constructor, and refreshButtons shows them before any
        // input.
        calculator = new InductorCalc(10E-6, 33E-6, false);
        refreshButtons();
        return view;
    }
}
