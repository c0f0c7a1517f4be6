/*
 * Screen holding an editable list of capacitor values in a CapacitorCalc and showing their
 * combined value from model.total(). Tapping a row edits it, a long press asks before deleting it,
 * and the add and clear buttons append to or empty the list. Each change writes model.values, then
 * refresh() redraws the adapter, then updateCeq() rewrites the result line. The adapter reads the
 * same model, so list and result stay in step only if that order is kept.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.export.UnitFormatter;
import app.rlc.CapacitorCalc;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class CapSeriesMultFragment extends Fragment implements View.OnClickListener {
    final String TAG = "EECAL";
    Button calculateButton, addButton, clearButton;
    ListView listView;
    TextView resultText;
    CapSeriesMultAdapter adapter;
    CapacitorCalc model;
    Myapp app;

    public void bindViews(View v)
    {
        listView = v.findViewById(R.id.lv);
        resultText = v.findViewById(R.id.tv_result);
        calculateButton = v.findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        addButton = v.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        clearButton = v.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        // Hidden because every edit, add, delete and clear already recalculates; onClick still
        // handles it.
        calculateButton.setVisibility(View.GONE);
    }

    public void confirmDelete(final int position)
    {
        // Labels are 1-based, so position 0 is shown as C1, then its formatted value.
        String msg = getString(R.string.do_you_want_to_delete)
                + "\r\n\r\nC" + (position + 1)
                + "\r\n" + model.formatValue(position);
        final IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(getActivity(), getActivity(), getString(R.string.MESSAGE), msg,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == IconMessageDialog.resultOk)
                    deleteItem(position);
            }
        });
    }

    public void deleteItem(int position)
    {
        // position is an int, so List.remove(int) removes by index, not by value.
        model.values.remove(position);
        refresh();
        updateCeq();
    }

    public void editItem(final int position)
    {
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        // The row index rides with the dialog and comes back through getItemIndex when the result
        // arrives.
        dialog.initWithItemIndex(getActivity(), getActivity(), "C" + (position + 1), model.getValue(position), position);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    model.setValue(dialog.getItemIndex(), dialog.parseValue());
                    refresh();
                    updateCeq();
                }
            }
        });
    }

    public void scrollToPositionDelayed(long delayMs, final int position) {

        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from the scroll is swallowed so a late callback cannot crash the
                // screen.
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception ex) {
                }
            }
        }, delayMs);
    }

    public void addItem()
    {
        int size = model.values.size();
        // Without a pro license, adding stops when the list holds exactly ten values; a message is
        // shown instead of the dialog.
        if (!LicenseCheck.isPro(app) && size == 10) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
            return;
        }

        int count = model.values.size() + 1;
        CapacitorInputDialog dialog = new CapacitorInputDialog();
        // A new entry starts at 0.0 with item index -1, labelled with the next number, e.g. C4
        // when three values exist.
        dialog.initWithItemIndex(getActivity(), getActivity(), "C" + count, 0.0, -1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    model.values.add(dialog.parseValue());
                    refresh();
                    updateCeq();
                    // The value was appended, so it is last; the 25 ms delay lets the list apply
                    // the change before scrolling.
                    int newPos = adapter.getCount() - 1;
                    scrollToPositionDelayed(25, newPos);
                }
            }
        });
    }

    public void updateCeq()
    {
        // An empty list shows dashes instead of calling model.total().
        if (model.values.size() == 0) {
            resultText.setText("Ceq = ---");
        } else {
            String s = "Ceq = " + UnitFormatter.formatCapacitancePrecise(model.total(), 3);
            resultText.setText(s);
        }
    }

    public void clearAll(){
        model.values.clear();
        adapter.notifyDataSetChanged();
        updateCeq();
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
        // The result line is blanked here, so callers that change values follow this with
        // updateCeq().
        resultText.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == calculateButton) updateCeq();
        if(v == clearButton) clearAll();
        if(v== addButton) addItem();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_cap_series_mult, null);
        app = (Myapp) getActivity().getApplication();
        bindViews(v);
        // A fresh model is built whenever the view is created, so entries are not kept across view
        // re-creation.
        model = new CapacitorCalc(10e-9, 22e-9, false);
        adapter = new CapSeriesMultAdapter(getActivity(), model);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editItem(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(position);
                return true;
            }
        });
        // The result line stays empty until the first add, edit, delete or clear.
        refresh();
        return v;
    }
}
