/*
 * Edits the seven link budget inputs in a form and shows the computed result live. Each EditText
 * gets its own MyTextWather carrying its index. Every text change calls calculate with that index,
 * which parses the field, writes it into the shared LinkBudget through setValue, recomputes and
 * prints slot 7 into tv_result. The LinkBudget must exist before any field text is set, because
 * setting text fires the watchers, so onCreate builds or restores it before filling the fields.
 * The model is saved to and restored from the instance state Bundle under one key, so values
 * survive activity recreation.
 */
package com.norritec.group_rf.act_link_budget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.Locale;

public class Activity_link_budget extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    LinkBudget linkBudget;                  /* backend object for link budget */
    EditText et[] = new EditText[7];        /* txpower, txgain, txloss, path loss, margin, rxgain, rxloss */
    TextView tv[] = new TextView[7];        /* label : txpower, txgain, txloss, path loss, margin, rxgain, rxloss */
    TextView tv_result;                     /* show result */

    /**
     * Watcher bound to one input index; the index lets one class serve all seven fields.
     */
    private class MyTextWather implements TextWatcher {
        int pos;                //index of the edit text
        String last_text;
        int cusor_pos;

        public MyTextWather(int position) {
            this.pos = position;
            last_text = "";
            cusor_pos = 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text and the edit start offset from just before each change.
            last_text = s.toString();
            cusor_pos = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recalculates on every keystroke, and also on the setText calls made while onCreate
            // fills the fields.
            calculate(pos);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(tag, "afterTextChanged: ");
            EditText edit = et[pos];
            MyTextWather watcher = watchers[pos];
            String new_txt = edit.getText().toString();
        }
    }

    //**************************************************
    final int digit = 2;
    /**
     * Parallel to et: watchers[i] is the listener attached to et[i].
     */
    MyTextWather[] watchers = new MyTextWather[7];

    public void initViews() {
        // Both id arrays follow the LinkBudget index order 0–6, so tv[i], et[i] and model slot i
        // line up.
        int[] arr_tv_id = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        int[] arr_et_id = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7};

        for (int i = 0; i < tv.length; i++) {
            tv[i] = (TextView) findViewById(arr_tv_id[i]);
        }
        for (int i = 0; i < et.length; i++) {
            et[i] = findViewById(arr_et_id[i]);
            watchers[i] = new MyTextWather(i);
            et[i].addTextChangedListener(watchers[i]);
        }
        tv_result = findViewById(R.id.tv_result);
    }

    public void restoreState(Bundle savedInstanceState) {
        Log.v(tag, "Restore myapp from bundle");
        // Uses the same key that onSaveInstanceState writes; the two must stay in step.
        linkBudget = savedInstanceState.getParcelable("m_linkBudget");
    }

    /**
     * @param changed 0=txpower, 1=txgain, 2=txloss, 3=path loss, 4=margin, 5=rxgain, 6=rxloss
     */
    public void calculate(int changed)
    {
        Log.d(tag, "calculate: ");
        String prefix = getString(R.string.link_budget_text8) + " : ";
        String text = "";
        double v;


        // Only the changed field is re-read, with 0 passed as the parser's second argument; the
        // other six values already sit in the model.
        v = NumberParser2.parseDouble(et[changed].getText().toString().trim(), 0);
        linkBudget.setValue(changed, v);
        // setValue does not recompute, so this call is what updates the result before it is read
        // back as index 7.
        linkBudget.computeResult();
        text = formatValue(linkBudget.getValue(7));
        tv_result.setText(prefix + text);
    }

    public String formatValue(double v) {
        Locale current = Locale.getDefault();
        // Builds "%.2f" from digit; with the defaults the result 20+10-2-114-2+14-2 = -76 shows as
        // -76.00 in an English locale.
        return String.format(current, "%." + digit + "f", v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_budget);

        double screen_size = DeviceUtil.getScreenSize(this);
        // Screens of size 7 or more keep the default orientation; smaller ones are locked to
        // portrait.
        if (screen_size >= 7)           //tablet
        {
        } else                          //phone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.link_budget));
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            // Default inputs in index order: txpower, txgain, txloss, path loss, margin, rxgain,
            // rxloss.
            linkBudget = new LinkBudget(20, 10, 2, 114, 2, 14, 2);
        }

        int[] arr_label_id = {R.string.link_budget_text1, R.string.link_budget_text2, R.string.link_budget_text3, R.string.link_budget_text4, R.string.link_budget_text5, R.string.link_budget_text6, R.string.link_budget_text7};
        // Each setText fires that field's watcher, so calculate runs once per field here.
        for (int i = 0; i < et.length; i++) {
            String s = formatValue(linkBudget.getValue(i));
            et[i].setText(s);
            tv[i].setText(arr_label_id[i]);
        }
        // Refreshes the result line once more after all fields and labels are set.
        calculate(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d(tag, "onSaveInstanceState: ");
        savedInstanceState.putParcelable("m_linkBudget", linkBudget);
    }

    @Override
    public void onClick(View v) {

    }
}
