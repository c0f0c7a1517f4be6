/*
 * Keeps a user-edited list of capacitances and shows their combined value, as computed by
 * CapacitorCalc.total(), as Ceq. The list lives in calc.values, which both this fragment and
 * CapParallelMultAdapter read, so each edit changes that list and then calls notifyDataSetChanged.
 * Tapping a row edits it and long-pressing asks to delete it, both through dialogs whose listeners
 * apply the change once the user answers; the add button appends a new value the same way. The
 * calculate button is hidden, and every add, edit, delete and clear calls showResult itself.
 */
package app.capacitor.ui;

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

import app.export.UnitFormatter;
import app.rlc.CapacitorCalc;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class ParallelMultiFragment extends Fragment implements View.OnClickListener {

    CapacitorCalc calc;

    ListView lv;

    TextView tvResult;

    Button btnClear;

    Button btnCalculate;

    Button btnAdd;

    CapParallelMultAdapter adapter;

    Myapp app;

    final String tag = "EECAL";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.activity_cap_parallel_mult, null);
        this.app = (Myapp) getActivity().getApplication();
        findViews(rootView);
        this.calc = new CapacitorCalc(1.0E-8d, 2.2E-8d, true);
        // The adapter receives this same calc instance, so calc must be created before it and the
        // two always read the same values list.
        this.adapter = new CapParallelMultAdapter(getActivity(), this.calc);
        this.lv.setAdapter(this.adapter);
        this.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                ParallelMultiFragment.this.editItem(i);
            }
        });
        this.lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                ParallelMultiFragment.this.confirmDelete(i);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        // Runs after the adapter is set and leaves the result text empty until the first change.
        refreshList();
        return rootView;
    }

    public void findViews(View view) {
        this.lv = (ListView) view.findViewById(R.id.lv);
        this.tvResult = (TextView) view.findViewById(R.id.tv_result);
        this.btnCalculate = (Button) view.findViewById(R.id.btn_calculate);
        this.btnCalculate.setOnClickListener(this);
        this.btnAdd = (Button) view.findViewById(R.id.btn_add);
        this.btnAdd.setOnClickListener(this);
        this.btnClear = (Button) view.findViewById(R.id.btn_clear);
        this.btnClear.setOnClickListener(this);
        this.btnCalculate.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == this.btnCalculate) {
            showResult();
        }
        if (v == this.btnClear) {
            clearAll();
        }
        if (v == this.btnAdd) {
            addItem();
        }
    }

    public void addItem() {
        int size = this.calc.values.size();
        // Non-pro users are limited to ten capacitors; the limit message is shown instead of the
        // input dialog.
        if (!LicenseCheck.isPro(this.app) && size == 10) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
            return;
        }
        final CapacitorInputDialog capacitorInputDialog = new CapacitorInputDialog();
        // A new entry is labelled with its future 1-based number, starts at 0.0 and uses index -1,
        // since it has no row yet.
        capacitorInputDialog.initWithItemIndex(getActivity(), getActivity(), "C" + (size + 1), 0.0d, -1);
        capacitorInputDialog.show();
        capacitorInputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String dismissMessage, int nResultID) {
                if (nResultID == CapacitorInputDialog.resultOk) {
                    ParallelMultiFragment.this.calc.values.add(Double.valueOf(capacitorInputDialog.parseValue()));
                    // refreshList blanks the result text, so showResult must follow it; the scroll
                    // to the new last row is delayed by 25 ms.
                    ParallelMultiFragment.this.refreshList();
                    ParallelMultiFragment.this.showResult();
                    int count = ParallelMultiFragment.this.adapter.getCount() - 1;
                    ParallelMultiFragment.this.scrollToPosition(25L, count);
                }
            }
        });
    }

    public void editItem(int position) {
        final CapacitorInputDialog capacitorInputDialog = new CapacitorInputDialog();
        // The row's position is stored as the dialog's item index and read back with getItemIndex
        // when the dialog closes with OK.
        capacitorInputDialog.initWithItemIndex(getActivity(), getActivity(), "C" + (position + 1), this.calc.getValue(position), position);
        capacitorInputDialog.show();
        capacitorInputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String dismissMessage, int nResultID) {
                if (nResultID == CapacitorInputDialog.resultOk) {
                    ParallelMultiFragment.this.calc.setValue(capacitorInputDialog.getItemIndex(), capacitorInputDialog.parseValue());
                    ParallelMultiFragment.this.refreshList();
                    ParallelMultiFragment.this.showResult();
                }
            }
        });
    }

    public void scrollToPosition(long delayMs, final int position) {
        // Handler() binds to the calling thread's looper; the delay lets the list pick up the
        // change from notifyDataSetChanged before scrolling, and any exception from the scroll,
        // such as when the view is gone, is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ParallelMultiFragment.this.lv.smoothScrollToPosition(position);
                } catch (Exception unused) {
                }
            }
        }, delayMs);
    }

    public void refreshList() {
        this.adapter.notifyDataSetChanged();
        this.tvResult.setText("");
    }

    public void clearAll() {
        this.calc.values.clear();
        this.adapter.notifyDataSetChanged();
        showResult();
    }

    public void showResult() {
        // With no values, a placeholder is shown and total is not called.
        if (this.calc.values.size() == 0) {
            this.tvResult.setText("Ceq = ---");
            return;
        }
        this.tvResult.setText("Ceq = " + UnitFormatter.formatCapacitancePrecise(this.calc.total(), 3));
    }

    public void deleteItem(int position) {
        // Passing an int selects List.remove(int), so the item is removed by position rather than
        // by value.
        this.calc.values.remove(position);
        refreshList();
        showResult();
    }

    public void confirmDelete(final int position) {
        // The \r\n pairs split the message into the question, the 1-based label and the formatted
        // value.
        String message = getString(R.string.do_you_want_to_delete) + "\r\n\r\nC" + (position + 1) + "\r\n" + this.calc.formatValue(position);
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(getActivity(), getActivity(), getString(R.string.MESSAGE), message,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        // The captured position is deleted only when the user chooses Yes.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String dismissMessage, int nResultID) {
                if (nResultID == IconMessageDialog.resultOk) {
                    ParallelMultiFragment.this.deleteItem(position);
                }
            }
        });
    }
}
