/*
 * Keeps a list of resistor values in a ResistorCalc model and shows them in a ListView through
 * ParallelResAdapter, which reads the model directly. Button taps and list-row taps open dialogs.
 * An OK result from a dialog changes model.values or the model voltage. refreshAll then redraws
 * the list and the voltage label, and updateResult writes Req and the model's report into the
 * result text. onCreateView must run first, because it creates the model, adapter and views that
 * every other method uses. Adding an eleventh resistor and editing the voltage are both behind Pro
 * checks.
 */
package app.parallel;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.rlc.ResistorCalc;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.export.UnitFormatter;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

/**
 * @file   ParallelMultiFragment.java
 * @brief  並聯電阻計算器
 * @details  以listview新增、顯示、刪除多個電阻
 */
public class ParallelMultiFragment extends Fragment implements View.OnClickListener {

    final String TAG = "EECAL";
    Myapp app;

    ListView listView;
    TextView resultText;
    Button calculateButton, addButton, clearButton;
    Button voltageButton;
    ParallelResAdapter adapter;

    ResistorCalc model;

    /**
     * Binds the widgets from the inflated root and sends the four button clicks to onClick. The
     * calculate button is hidden because every accepted edit already calls updateResult.
     */
    public void initViews(View rootView) {
        listView = rootView.findViewById(R.id.lv);
        resultText = rootView.findViewById(R.id.tv_result);
        resultText.setMovementMethod(new ScrollingMovementMethod());
        calculateButton = rootView.findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        addButton = rootView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        clearButton = rootView.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);

        calculateButton.setVisibility(View.GONE);
        voltageButton = rootView.findViewById(R.id.btn_volt);
        voltageButton.setOnClickListener(this);
    }

    /**
     * 確認後刪除一項(Double)
     *
     * @param pos 要刪除的index
     */
    public void confirmDelete(final int pos) {

        // The label is one-based, so pos 0 is shown as R1, and it is followed by the value as the
        // model formats it.
        String msg = getString(R.string.do_you_want_to_delete) + "\r\n\r\n";
        msg = msg + "R" + (pos + 1) + "\r\n";
        msg = msg + model.formatValue(pos);

        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(getActivity(), getActivity(), getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        // The listener is attached after show. Only the OK result deletes; any other result leaves
        // the list as it was.
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == IconMessageDialog.resultOk) {
                    deleteItem(pos);
                }
            }
        });
    }

    /**
     * 刪除一個電阻
     *
     * @param pos 要刪除的index
     */
    public void deleteItem(final int pos) {
        // remove(int) removes by position, so pos must be a valid index, as supplied by the list's
        // long-click callback. refreshAll blanks the result text and updateResult then refills it,
        // so the two calls must stay in this order.
        model.values.remove(pos);
        refreshAll();
        updateResult();
    }

    /**
     * 編輯一個電阻的值
     *
     * @param pos 要編輯的index
     */
    public void editItem(final int pos) {
        ResistorInputDialog dlg = new ResistorInputDialog();
        // The dialog is seeded with the current value and the row index. addItem passes -1 here
        // instead, so a non-negative index means an edit.
        dlg.init(getActivity(), getActivity(), "R" + (pos + 1), model.getValue(pos), pos);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == ResistorInputDialog.okCode) {
                    double val = dlg.getValue();
                    model.setValue(dlg.getUnitIndex(), val);
                    // Same order as deleteItem: redraw and blank the result first, then recompute
                    // it.
                    refreshAll();
                    updateResult();
                }
            }
        });
    }

    /**
     * 延遲後把ListView移動到指定index
     *
     * @param delay_ms 延遲毫秒
     * @param pos 目標index
     */
    public void scrollToPosition(long delay_ms, final int pos) {
        // A Handler built with no arguments uses the calling thread's Looper, so when this is
        // called from a UI callback the scroll runs on the UI thread after delay_ms.
        Handler myHandler = new Handler();
        myHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Any exception thrown while scrolling is caught and ignored.
                try {
                    listView.smoothScrollToPosition(pos);
                } catch (Exception e) {

                }
            }
        }, delay_ms);
    }

    /**
     * 新增電阻
     */
    public void addItem() {
        int count = model.values.size();
        // Non-Pro users are stopped once the list already holds 10 values. Pro users get no count
        // check here.
        if (!LicenseCheck.isPro(app)) {
            if (count == 10) {
                DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
                return;
            }
        }

        // A new entry is labelled one past the current size, so an empty list prompts for R1.
        int idx = model.values.size() + 1;
        ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(getActivity(), getActivity(), "R" + idx, 0, -1);       //  pos =-1 for add
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == ResistorInputDialog.okCode) {
                    double val = dlg.getValue();
                    model.values.add(val);
                    refreshAll();

                    updateResult();
                    // After notifyDataSetChanged the adapter count includes the new value, so
                    // count - 1 is its row. The 25 ms delay posts the scroll to run after this
                    // callback has returned.
                    int pos = adapter.getCount() - 1;       // last one
                    scrollToPosition(25, pos);
                }
            }
        });
    }

    /**
     * 更新計算結果
     */
    public void updateResult() {
        // An empty list shows a placeholder and does not call model.total().
        if (model.values.size() == 0) {
            resultText.setText("Req = ---");
        } else {

            // Req is formatted to 3 digits and joined to the model's report with an HTML line
            // break. HtmlCompat parses the whole string, so the report text is read as HTML.
            String value = "Req=" + UnitFormatter.formatResistancePrecise(model.total(), 3) + "<br>";
            String report = model.buildReport(getContext());
            value = value + report;
            resultText.setText(HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    /**
     * 清空畫面
     */
    public void clearAll() {
        // Unlike refreshAll, this does not redraw the voltage label. updateResult then shows the
        // empty-list placeholder.
        model.values.clear();
        adapter.notifyDataSetChanged();
        updateResult();
    }

    /**
     * 編輯電壓
     */
    public void editVoltage() {
        // Voltage editing checks app.isProMode, which is a different check from the
        // LicenseCheck.isPro used in addItem.
        if (!app.isProMode()) {
            DialogHelper.showMessageDialog(getContext(), getString(R.string.MESSAGE), getString(R.string.lite_limit));
            return;
        }
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(getContext(), getActivity(), getString(R.string.voltage), model.getVoltage());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    // The new voltage changes only the label and the report. The resistor list is
                    // untouched, so no adapter refresh is needed.
                    model.setVoltage(dialog.readValue());
                    updateVoltageButton();
                    updateResult();
                }
            }
        });
    }

    /**
     * Blanks the result text. Callers that want a result shown must call updateResult afterwards,
     * as every edit handler does.
     */
    public void refreshAll() {
        updateVoltageButton();
        adapter.notifyDataSetChanged();
        resultText.setText("");
    }

    public void updateVoltageButton() {
        // The label puts V on the first line and the voltage, formatted to 3 digits, on the
        // second.
        String strVoltage = "V\r\n" + (UnitFormatter.formatVoltage(model.getVoltage(), true, 3));
        voltageButton.setText(strVoltage);
    }

    @Override
    public void onClick(View v) {
        // These are separate if blocks, but a view matches at most one button, so only one handler
        // runs.
        if (v == calculateButton) {
            updateResult();
        }
        if (v == clearButton) {
            clearAll();
        }

        if (v == addButton) {
            addItem();
        }
        if (v == voltageButton) {
            editVoltage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root view's layout parameters are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.activity_res_parallel_mult, null);
        // app is kept for the Pro checks in addItem and editVoltage.
        app = (Myapp) getActivity().getApplication();

        initViews(rootView);

        // 初始化模型
        model = new ResistorCalc(10000, 15000, true);

        // adapter
        adapter = new ParallelResAdapter(getActivity(), model);
        // The adapter reads the model directly, so every change to model.values needs
        // notifyDataSetChanged.
        listView.setAdapter(adapter);

        // listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A short tap edits the value at pos.
                editItem(pos);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
                confirmDelete(pos);
                // Consuming the long press also stops the short-tap edit from firing for the same
                // touch.
                return true;        // event is consumed
            }
        });

        // Sets the voltage label and binds the adapter to the new model before the view is
        // returned.
        refreshAll();
        return rootView;
    }
}
