/*
 * Keeps a list of inductor values in an InductorCalc model and shows it through
 * ParallelMultAdapter. The Leq line below the list shows the value of the model's total(). Add
 * opens an InductanceDialog, tapping a row edits it, and a long press asks before deleting. Each
 * confirmed change calls refreshList, which blanks the result, and then updateResult, which
 * rewrites it. Because of that, the calculate button is hidden. Without a pro licence the list is
 * capped at 10 values.
 */
package app.inductor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.rlc.InductorCalc;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.InductanceDialog;

import app.export.UnitFormatter;

public class ParallelMultFragment extends Fragment  implements View.OnClickListener {
    ListView listView;
    Button calculateButton, addButton, clearButton;
    TextView resultText;
    Myapp app;

    ParallelMultAdapter listAdapter;
    InductorCalc inductorModel;
    final String tag="EECAL";

    public void bindViews(View root) {

        listView = root.findViewById(R.id.lv);
        resultText = root.findViewById(R.id.tv_result);

        calculateButton = root.findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);

        addButton = root.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        clearButton = root.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);

        // Hidden because every add, edit, delete and clear already recomputes the result.
        calculateButton.setVisibility(View.GONE);
    }

    public void confirmDeleteItem(int position) {
        // Rows are labelled from 1. Position 0 shows as "L1" followed by that row's formatted
        // value.
        String message = getString(R.string.do_you_want_to_delete) + "\r\n\r\n"+"L"+(position+1) + "\r\n" + inductorModel.formatValue(position);
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(getActivity(), getActivity(), getString(R.string.MESSAGE),message,getString(R.string.YES),getString(R.string.NO),R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                if (code == IconMessageDialog.resultOk) {
                    // The row is removed only on a Yes answer. The position is the one captured
                    // when the long press happened.
                    deleteItem(position) ;          //delete element
                }
            }
        });
    }

    public void deleteItem(int position) {
        //delete element
        inductorModel.values.remove(position);
        refreshList();
        updateResult();
    }

    public void editItem(int position) {
        InductanceDialog dialog = new InductanceDialog();
        // The dialog opens on the row's current value. Confirming writes back through setValue
        // with the dialog's getUnit() and getValue().
        dialog.setupWithUnit(getActivity(), getActivity(), "L" + (position + 1), inductorModel.getValue(position), position);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                if (code == InductanceDialog.okCode) {
                    inductorModel.setValue(dialog.getUnit(), dialog.getValue());
                    refreshList();
                    updateResult();
                }
            }
        });
    }

    public void scrollToItem(long delay_ms, final int position){
        // The Handler posts to the thread that creates it. The delay puts the scroll after the
        // list has taken in the data change, and any exception, such as one after the views are
        // gone, is swallowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception ignore) {
                }
            }
        }, delay_ms);
    }

    public void addItem() {
        //limitation
        int size = inductorModel.values.size();
        // Only a non-pro user with exactly 10 values is stopped here.
        if (!LicenseCheck.isPro(app) && size==10) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
            return;
        }
        int position = inductorModel.values.size() + 1;
        InductanceDialog dialog = new InductanceDialog();
        // The label uses the next 1-based number. This passes -1 where editItem passes the row
        // index.
        dialog.setupWithUnit(getActivity(), getActivity(), "L" + position, 0, -1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int code) {
                if (code == InductanceDialog.okCode) {
                    double value = dialog.getValue();

                    inductorModel.values.add(value);                 //add to  inductor array
                    refreshList();
                    updateResult();
                    //scroll to newly added item
                    int lastPosition = listAdapter.getCount() - 1;
                    scrollToItem(25, lastPosition);
                }
            }
        });
    }

    public void updateResult() {
        // An empty list shows "Leq = ---" instead of calling total().
        if (inductorModel.values.size() == 0) {
            resultText.setText("Leq = ---");
            return;
        }
        double sum = inductorModel.total();
        String sResult = "Leq = " + UnitFormatter.formatInductancePrecise(sum, 3);
        resultText.setText(sResult);
    }

    public void clearAll() {
        inductorModel.values.clear();
        // Ends in updateResult, so the result line shows "Leq = ---".
        listAdapter.notifyDataSetChanged();
        updateResult();
    }

    public void refreshList(){
        listAdapter.notifyDataSetChanged();
        // Blanks the result text, so callers follow it with updateResult. onCreateView doesn't, so
        // the result starts empty.
        resultText.setText("");
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the fields set in bindViews.
        if (v == calculateButton) {
            updateResult();
        }
        if (v == clearButton) {
            clearAll();
        }
        if (v == addButton) {
            addItem();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_ind_parallel_mult, null);
        app = (Myapp) getActivity().getApplication();
        bindViews(root);

        inductorModel = new InductorCalc(10e3, 15e3, true);

        //Init listview adapter
        listAdapter = new ParallelMultAdapter(getActivity(), inductorModel);
        listView.setAdapter(listAdapter);
        //short click for edit
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editItem(position);
            }
        });
        //long click for delete
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteItem(position);
                return true;
            }
        });
        refreshList();
        return root;
    }
}
