/*
 * Lets the user build a list of series inductances and shows their equivalent. onCreateView
 * creates one InductorCalc that this fragment and SeriesMultAdapter share: tapping a row edits it,
 * long-pressing asks to delete it, and the add and clear buttons grow or empty the list. Each
 * change to the values list is followed by refreshList and then updateResult, in that order,
 * because refreshList blanks the result text. Values are entered through InductanceDialog and
 * deletions confirmed through IconMessageDialog, both reporting back through a listener.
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

import app.rlc.InductorCalc;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.export.UnitFormatter;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.InductanceDialog;

/**
 * Inductors in series, any number of entries in a list, with the
 * equivalent inductance shown below the list.
 */
public class SeriesMultFragment extends Fragment implements View.OnClickListener {

    final String TAG = "EECAL";
    ListView listView;

    Button calculateButton, addButton, clearButton;
    TextView resultText;
    InductorCalc calculator;
    Myapp myApp;
    SeriesMultAdapter adapter;

    public SeriesMultFragment() {
    }

    public void initViews(View view) {
        listView = view.findViewById(R.id.lv);
        resultText = view.findViewById(R.id.tv_result);
        calculateButton = view.findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        addButton = view.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        clearButton = view.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        // With the calculate button hidden, the result is recomputed only by add, edit, delete and
        // clear.
        calculateButton.setVisibility(View.GONE);
    }

    public void confirmDelete(final int position) {
        // For position 2 the message names the entry L3, matching the 1-based names used in the
        // dialogs, followed by its formatted value.
        String msg = getString(R.string.do_you_want_to_delete) + "\r\n\r\nL" + (position + 1) + "\r\n" + calculator.formatValue(position);
        IconMessageDialog dialog1 = new IconMessageDialog();
        dialog1.init(getActivity(), getActivity(), getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog1.show();

        dialog1.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                // Only the yes answer deletes; any other result leaves the list unchanged.
                if (action == IconMessageDialog.resultOk) {
                    deleteItem(position);
                }
            }
        });
    }

    public void deleteItem(int position) {
        // Later entries move up one position, so their dialog names, built as L plus position + 1,
        // change with them.
        calculator.values.remove(position);
        refreshList();
        updateResult();
    }

    public void editItem(final int position) {
        InductanceDialog dialog = new InductanceDialog();
        String name = "L" + (position + 1);
        // The current value and the row position go to the dialog, whereas addItem passes 0.0 and
        // -1 for a new entry.
        dialog.setupWithUnit(getActivity(), getActivity(), name, calculator.getValue(position), position);
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                if (action == InductanceDialog.okCode) {
                    calculator.setValue(dialog.getUnit(), dialog.getValue());
                    refreshList();
                    updateResult();
                }
            }
        });
    }

    public void scrollToPosition(long msec, final int position) {
        // A no-argument Handler posts to the calling thread's looper, so the scroll runs on that
        // thread after msec milliseconds; any exception from the scroll is caught and ignored.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception e) {

                }
            }
        }, msec);
    }

    public void addItem() {
        int cur_count = calculator.values.size();
        // without the pro licence the list is limited to 10 entries
        if (LicenseCheck.isPro(myApp) == false) {
            // The check is for exactly 10: at 10 entries a non-pro user gets the limitation
            // message and no input dialog opens.
            if (cur_count == 10) {
                DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
                return;
            }
        }

        // With 3 entries the new dialog is titled L4.
        int newpos = calculator.values.size() + 1;
        InductanceDialog dialog = new InductanceDialog();
        String name = "L" + newpos;
        dialog.setupWithUnit(getActivity(), getActivity(), name, 0.0, -1);
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int action) {
                if (action == InductanceDialog.okCode) {
                    calculator.values.add(dialog.getValue());
                    refreshList();
                    updateResult();
                    // Read after notifyDataSetChanged, the count minus one is the index of the
                    // entry just appended: 4 entries give position 3, scrolled to after 25 ms.
                    int newpos = adapter.getCount() - 1;
                    scrollToPosition(25, newpos);
                }
            }
        });
    }

    public void updateResult() {
        String result;
        // An empty list shows a placeholder instead of calling total().
        if (calculator.values.size() == 0) {
            resultText.setText("Leq = ---");
        } else {
            double l_total = calculator.total();
            result = "Leq = " + UnitFormatter.formatInductancePrecise(l_total, 3);
            resultText.setText(result);
        }
    }

    public void clearAll() {
        calculator.values.clear();
        // After clearing, the adapter reports a count of 0 and updateResult shows the placeholder.
        adapter.notifyDataSetChanged();
        updateResult();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
        // Blanking marks the result stale until updateResult runs; at startup nothing follows, so
        // the result line starts empty.
        resultText.setText("");
    }

    @Override
    public void onClick(View v) {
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
        View view = inflater.inflate(R.layout.activity_ind_series_mult, null);
        myApp = (Myapp) getActivity().getApplication();
        initViews(view);
        // A new calculator is created on each view creation, replacing any list held by the
        // previous one.
        calculator = new InductorCalc(10000, 15000, false);
        adapter = new SeriesMultAdapter(getActivity(), calculator);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editItem(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(position);
                // Returning true consumes the long press, so the item click that opens the edit
                // dialog does not also fire.
                return true;
            }
        });

        refreshList();
        return view;
    }
}
