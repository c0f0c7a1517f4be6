/*
 * Lets the user edit one Briravia tank and solve for the quantity chosen by the radio group. Each
 * button opens an input dialog for its value. On OK the value is written into the BriraviaCircuit
 * model, calculate runs with the index from getSelectedType, and refreshButtons rewrites every
 * caption from the model. refreshButtons also disables the buttons of the quantity being solved,
 * so only the inputs stay editable. Button indices 0 to 3 follow the model's L1, L2, C, Fosc
 * order.
 */
package app.briravia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;

public class BriraviaCalcFragment extends Fragment implements View.OnClickListener {
    Context context;
    BriraviaCircuit model;
    final String logTag = "EECAL";
    RadioGroup typeGroup;
    Button l1Button;
    Button l2Button;
    Button capButton;
    Button foscButton;

    double[] frequencyUnits = new double[]{1.0,1000.0,1E06};
    double[] capacitorUnits = new double[]{1e-06,1e-09,1e-12};
    double[] inductorUnits = new double[]{0.001,1e-06,1e-09};



    public BriraviaCalcFragment() {
    }

    /**
     * Looks up the four buttons and the radio group and routes every click to onClick. A change of
     * radio selection calls refreshButtons, which reads model and context; onCreateView only sets
     * those after this method returns.
     */
    public void bindViews(View v)
    {
        typeGroup = (RadioGroup) v.findViewById(R.id.rg_type);
        capButton = (Button) v.findViewById(R.id.btn_cap);
        l1Button = (Button) v.findViewById(R.id.btn_l1);
        l2Button = (Button) v.findViewById(R.id.btn_l2);
        foscButton=(Button)v.findViewById(R.id.btn_fosc);

        capButton.setOnClickListener(this);
        l1Button.setOnClickListener(this);
        l2Button.setOnClickListener(this);
        foscButton.setOnClickListener(this);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    /**
     * Maps the selection to a BriraviaCircuit.calculate index: rad_ind → 0 (solve L), rad_cap → 1
     * (solve C), anything else → 2 (solve fosc).
     */
    public int getSelectedType()
    {
        // When no button is checked, getCheckedRadioButtonId gives -1, which falls to the else
        // branch and solves fosc.
        int type=0;
        int checkedId = typeGroup.getCheckedRadioButtonId();

        if(checkedId==R.id.rad_ind)
        {
            type=0;
        }
        else if (checkedId==R.id.rad_cap)
        {
            type=1;
        }
        else
        {
            type=2;
        }
        return type;
    }

    public void runCapacitorCalc(int index) {

        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        // The dialog opens on the model's current value at this index. On OK the new value
        // replaces it and the unknown picked by the radio group is recalculated; any other result
        // leaves the model untouched.
        dialog.init(getActivity(),getActivity(),model.getLabel(context,index) ,model.getValue(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    model.setValue(index,dialog.parseValue());
                    model.calculate(getSelectedType());
                    refreshButtons();
                }
            }
        });
    }

    public void runFrequencyCalc(int index) {

        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(),getActivity(),model.getLabel(context,index) ,model.getValue(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == FrequencyInputDialog.resultOk) {
                    model.setValue(index,dialog.parseValue());
                    model.calculate(getSelectedType());
                    refreshButtons();
                }
            }
        });
    }



    public void runInductorCalc(int index) {

        final InductanceDialog dialog = new InductanceDialog();
        // Same flow as the capacitor and frequency dialogs, but InductanceDialog uses setup,
        // getValue and okCode. Index is 0 or 1, and setValue re-adds L1 and L2 into the total
        // before calculate runs.
        dialog.setup(getActivity(),getActivity(),model.getLabel(context,index) ,model.getValue(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == InductanceDialog.okCode) {
                    model.setValue(index,dialog.getValue());
                    model.calculate(getSelectedType());
                    refreshButtons();
                }
            }
        });
    }


    public void refreshButtons()
    {
        // Array order must match the model indices 0 = L1, 1 = L2, 2 = C, 3 = Fosc, because i is
        // passed to getDetailText.
        Button[] buttonList = new Button[]{l1Button,l2Button,capButton,foscButton};


        for(int i=0;i<buttonList.length;i++)
        {
            buttonList[i].setEnabled(true);
            buttonList[i].setText(model.getDetailText(context,i));
        }

        // Every button is first enabled, then the solved quantity is disabled. Solving L locks
        // both coils, since calculate splits the total evenly between them.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if(checkedId==R.id.rad_ind)
        {
            l1Button.setEnabled(false);
            l2Button.setEnabled(false);
        }
        else if (checkedId==R.id.rad_cap)
        {
            capButton.setEnabled(false);
        }
        else
        {
            foscButton.setEnabled(false);
        }


    }


    @Override
    public void onClick(View view)
    {
        // These indices must match the model order: coils 0 and 1, capacitor 2, frequency 3.
        if(view==l1Button) runInductorCalc(0);
        if(view==l2Button) runInductorCalc(1);
        if(view==capButton) runCapacitorCalc(2);
        if(view==foscButton) runFrequencyCalc(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_osc_briravia_cal, null);

        bindViews(view);

        context=getActivity();

        // Default tank: 33e-6 + 33e-6 = 66e-6 H with 38.379e-9 F, for which the constructor
        // computes fosc = 1/(2π·√(66e-6·38.379e-9)) ≈ 100 kHz. It must exist before
        // refreshButtons, which reads it.
        model = new BriraviaCircuit(33e-6,33e-6,38.379e-9);


        refreshButtons();
        return view;
    }
}
