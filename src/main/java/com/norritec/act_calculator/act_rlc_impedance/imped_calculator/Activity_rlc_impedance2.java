/*
 * Runs an RLC impedance calculator screen with two modes picked by a spinner. Spinner positions 0
 * to 7 are fixed series or parallel networks built from the shared res, ind and cap fields. Any
 * other position is a free expression of components, operators and brackets that the user builds
 * and edits in a RecyclerView. Button clicks, dialog callbacks and drag gestures all change one
 * shared ImpedanceExpression and then call refreshDisplay to redraw. Calculating or plotting first
 * calls buildExpression, so a fixed network is rebuilt from the current field values before use;
 * the result is shown in a dialog or passed to the plot screen.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.activity.Activity_image_lite;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.complex.ComplexFormatter;
import app.complex.ImpedanceHolder;
import app.complex.OperatorDialog;
import app.export.UnitFormatter;
import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.IconMessageDialog;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;
import org.apache.commons.math3.complex.Complex;

import java.util.Collections;

/**
 * Acts as the click listener for every calculator button and as the spinner's selection listener;
 * onClick and onItemSelected route each event to the matching helper method.
 */
public class Activity_rlc_impedance2 extends MyLangCompat implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Kept so anonymous dialog listeners and helpers can pass the activity as a Context without
     * qualifying this.
     */
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    TextView tv_expression;
    /**
     * btn_res, btn_cap and btn_ind add new components to the free expression, while btn_r, btn_l
     * and btn_c further down edit the three shared components of a fixed network.
     */
    Button btn_ac, btn_res, btn_cap, btn_ind, btn_div, btn_para, btn_ser, btn_left_bracket, btn_right_bracket, btn_calculate, btn_plot;


    RecyclerView recyclerView;
    /**
     * Holds a reference to the current expression, so refreshExpressionForType must hand it each
     * new expression object it creates.
     */
    ExpressionAdapter adapter;
    LinearLayoutManager layoutManagerVertical;
    /**
     * Selects the network type: positions 0 to 7 are fixed networks, and other positions switch to
     * the free-form expression editor.
     */
    Spinner spinner_rlc;
    ImageView iv;

    Button btn_r, btn_l, btn_c;
    TextView tv_op1, tv_op2; //for operation notation of 8 type of RLC network
    /**
     * ll_rlc8 holds the fixed-network buttons; ll_row_1 and ll_row_2 hold the free-expression
     * keypad, and updateSpinnerLayout shows one group and hides the other.
     */
    LinearLayout ll_rlc8, ll_row_1, ll_row_2;

    /* Expression buffer */
    ImpedanceExpression expression;

    /* R,L,C of 8 type rlc */
    double frequency = 10e3;
    /**
     * Shared by all eight fixed networks and changed in place by editResistor, editCapacitor and
     * editInductor; buildExpression reads them again on each calculation, so edits need no further
     * step.
     */
    Resistor res = new Resistor(470.0); //default
    com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor cap = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor(4.7e-6, 1000.0);
    com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor ind = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor(56e-6, 1000.0);

    /**
     * Looks up every view once and registers this activity as the listener; must run after
     * setContentView and before any field that holds a view is used.
     */
    public void bindViews() {
        tv_expression = findViewById(R.id.tv_expression);
        btn_ac = findViewById(R.id.btn_ac);
        btn_res = findViewById(R.id.btn_res);
        btn_cap = findViewById(R.id.btn_cap);
        btn_ind = findViewById(R.id.btn_ind);
        btn_div = findViewById(R.id.btn_div);
        btn_para = findViewById(R.id.btn_para);
        btn_ser = findViewById(R.id.btn_ser);
        btn_left_bracket = findViewById(R.id.btn_left_bracket);
        btn_right_bracket = findViewById(R.id.btn_right_bracket);
        btn_calculate = findViewById(R.id.btn_calculate);
        btn_plot = findViewById(R.id.btn_plot);


        btn_ac.setOnClickListener(this);
        btn_res.setOnClickListener(this);
        btn_cap.setOnClickListener(this);
        btn_ind.setOnClickListener(this);
        btn_div.setOnClickListener(this);
        btn_para.setOnClickListener(this);
        btn_ser.setOnClickListener(this);
        btn_left_bracket.setOnClickListener(this);
        btn_right_bracket.setOnClickListener(this);
        btn_calculate.setOnClickListener(this);
        btn_plot.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        spinner_rlc = findViewById(R.id.spinner_rlc);
        spinner_rlc.setOnItemSelectedListener(this);
        iv = findViewById(R.id.iv);

        btn_r = findViewById(R.id.btn_r);
        btn_l = findViewById(R.id.btn_l);
        btn_c = findViewById(R.id.btn_c);
        ll_rlc8 = findViewById(R.id.ll_rlc8);
        ll_row_1 = findViewById(R.id.ll_row1);
        ll_row_2 = findViewById(R.id.ll_row2);
        tv_op1 = findViewById(R.id.tv_op1);
        tv_op2 = findViewById(R.id.tv_op2);
        btn_r.setOnClickListener(this);
        btn_l.setOnClickListener(this);
        btn_c.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_impedance2);

        // Screens smaller than 7 inches are locked to portrait; larger screens keep the default
        // orientation handling.
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        app = (Myapp) this.getApplication();
        bindViews();
        setTitle(getString(R.string.rlc_impedance));

        //expression buffer
        expression = new ImpedanceExpression();
        // Seeds the free expression with 470 Ω in parallel with (4.7 µF + 56 µH), giving three
        // components; a non-pro user therefore hits the three-component limit on the first add
        // until one is deleted.
        expression.add_object(new Resistor(470.0)); //470
        expression.add_object("//");
        expression.add_object("(");
        expression.add_object(new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor(4.7e-06, 1000.0)); //4.7u
        expression.add_object("+");
        expression.add_object(new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor(56e-6, 1000.0)); //56u
        expression.add_object(")");

        //adapter
        adapter = new ExpressionAdapter(context, expression);


        layoutManagerVertical = new LinearLayoutManager(context);
        layoutManagerVertical.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerVertical);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManagerVertical.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Enables vertical drag-to-reorder of expression rows through itemTouchCallback below.
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchCallback);
        helper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        // Only refreshDisplay runs directly here; the switch between fixed and free layouts
        // happens in onItemSelected.
        spinner_rlc.setSelection(0);
        refreshDisplay(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rlc_impedance, menu);
        return true;
    }


    /**
     * Any spinner change reruns all three steps in order: layout visibility first, then a new
     * expression for the chosen type, then labels and list contents.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateSpinnerLayout();
        refreshExpressionForType();
        refreshDisplay(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_faq) {
            openFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Positions 0 to 7 show only the R/L/C buttons and the network image area; the divide key,
     * list and expression text are hidden because fixed networks never need them.
     */
    public void updateSpinnerLayout() {
        int idx = spinner_rlc.getSelectedItemPosition();
        if (idx >= 0 && idx <= 7) {
            ll_rlc8.setVisibility(View.VISIBLE);
            ll_row_1.setVisibility(View.GONE);
            ll_row_2.setVisibility(View.GONE);
            btn_div.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_expression.setVisibility(View.GONE);
            setupOperatorButtons(idx);
        } else {
            ll_rlc8.setVisibility(View.GONE);
            ll_row_1.setVisibility(View.VISIBLE);
            ll_row_2.setVisibility(View.VISIBLE);
            btn_div.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_expression.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the expression for the chosen type and rebinds the adapter to it, because
     * get_expression returns a separate object that the adapter would not otherwise see.
     */
    public void refreshExpressionForType() {
        int idx = spinner_rlc.getSelectedItemPosition();
        // Image order follows spinner positions 0 to 7: series RC, RL, LC, RLC, then parallel RC,
        // RL, LC, RLC.
        int[] ar_imge = {R.drawable.img_rlc_series_rc, R.drawable.img_rlc_series_rl, R.drawable.img_rlc_series_lc, R.drawable.img_rlc_series_rlc,
                R.drawable.img_rlc_para_rc, R.drawable.img_rlc_para_rl, R.drawable.img_rlc_para_lc, R.drawable.img_rlc_para_rlc, 0
        };

        if (idx >= 0 && idx <= 7) {
            iv.setImageResource((ar_imge[idx]));
            iv.setVisibility(View.VISIBLE);
            // Builds the fixed network from the current res, ind and cap fields.
            expression = ImpedanceExpression.get_expression(idx, res, ind, cap);
        } else {
            iv.setImageBitmap(null);
            iv.setVisibility(View.GONE);
            // Entering free mode always clears the expression and reseeds the same three-component
            // default as onCreate, so earlier free-form work is not kept.
            expression.clear();
            expression.add_object(new Resistor(470.0)); //470
            expression.add_object("//");
            expression.add_object("(");
            expression.add_object(new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor(4.7e-06, 1000.0)); //4.7u
            expression.add_object("+");
            expression.add_object(new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor(56e-6, 1000.0)); //56u
            expression.add_object(")");
        }
        adapter.setExpression(expression);
    }

    /**
     * In fixed mode only the button captions change, each showing the component's impedance string
     * after a line break. In free mode the summary text is recoloured for dark or light theme,
     * reprinted, and the whole list rebound. is_scroll is true after an append so the new last row
     * comes into view.
     */
    public void refreshDisplay(boolean is_scroll) {

        int idx = spinner_rlc.getSelectedItemPosition();
        if (idx >= 0 && idx <= 7) {
            btn_r.setText("R\r\n" + res.get_impedance_string());
            btn_l.setText("L\r\n" + ind.get_impedance_string());
            btn_c.setText("C\r\n" + cap.get_impedance_string());
        } else {
            int color_bgnd = DarkModeHelper.isDarkMode(this) ? ContextCompat.getColor(context, R.color.light_yellow_dark) : ContextCompat.getColor(context, R.color.light_yellow);
            tv_expression.setBackgroundColor(color_bgnd);
            tv_expression.setText(expression.print_info(false));
            adapter.notifyDataSetChanged();
            if (is_scroll) {
                scrollToLast();
            }
        }
    }

    /**
     * Builds localized help page paths from the locale string and opens them in the web view
     * activity, passing both light and dark variants and html_src 0.
     */
    public void openFaq() {
        String lang = PreferenceData.getLocaleCountry(context, this);
        String faq = "faq_rlc_imped/rlc_ipedance_" + lang + ".htm";
        String faq_dark = "faq_rlc_imped/rlc_ipedance_dark_" + lang + ".htm";

        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", faq);
        bundle.putString("html_dark", faq_dark);
        bundle.putString("Title", getString(R.string.rlc_impedance));
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //button click
    @Override
    public void onClick(View v) {
        // The checks are independent ifs rather than else-ifs, but each view matches at most one
        // branch, so only one handler runs per click.
        if (v == btn_ac) {
            clearExpression();
        }
        if (v == btn_res) {
            addResistor();

        }
        if (v == btn_cap) {
            addCapacitor();
        }
        if (v == btn_ind) {
            addInductor();
        }
        if (v == btn_div) {
            addDivide();

        }
        if (v == btn_para) {
            addParallel();
        }
        if (v == btn_ser) {
            addSeries();
        }
        if (v == btn_left_bracket) {
            addLeftBracket();
        }
        if (v == btn_right_bracket) {
            addRightBracket();
        }
        if (v == btn_calculate) {
            calculate();
        }
        if (v == btn_plot) {
            openPlot();
        }
        if (v == btn_r) {
            editResistor();
        }
        if (v == btn_l) {
            editInductor();
        }
        if (v == btn_c) {
            editCapacitor();
        }
    } // onClick()

    /**
     * Shows an operator label only when its text is non-empty; RC and RL place the symbol in
     * tv_op1, and LC places it in tv_op2.
     */
    public void showTwoOperators(Button btn1, Button btn2, String text_op1, String text_op2) {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        if (text_op1.length() != 0) tv_op1.setVisibility((View.VISIBLE));
        if (text_op2.length() != 0) tv_op2.setVisibility((View.VISIBLE));
        tv_op1.setText(text_op1);
        tv_op2.setText(text_op2);
    }

    /**
     * Three-component networks always need both operator labels, so both are made visible without
     * checking for empty text.
     */
    public void showThreeOperators(Button btn1, Button btn2, Button btn3, String text_op1, String text_op2) {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);

        btn3.setVisibility(View.VISIBLE);

        tv_op1.setVisibility((View.VISIBLE));
        tv_op2.setVisibility((View.VISIBLE));

        tv_op1.setText(text_op1);
        tv_op2.setText(text_op2);

    }


    /**
     * Hides all three buttons and both labels first, so changing from a three-part network to a
     * two-part one leaves no stale view visible. Example: index 6 shows only L and C, with "//" in
     * tv_op2.
     */
    public void setupOperatorButtons(int idx) {
        btn_r.setVisibility(View.GONE);
        btn_l.setVisibility(View.GONE);
        btn_c.setVisibility(View.GONE);
        tv_op1.setVisibility(View.GONE);
        tv_op2.setVisibility(View.GONE);
        switch (idx) {
            case 0: //RC
                showTwoOperators(btn_r, btn_c, "+", "");
                break;
            case 1: //RL
                showTwoOperators(btn_r, btn_l, "+", "");
                break;
            case 2: //LC
                showTwoOperators(btn_l, btn_c, "", "+");
                break;
            case 3: //RLC
                showThreeOperators(btn_r, btn_l, btn_c, "+", "+");
                break;
            case 4: //parallel RC
                showTwoOperators(btn_r, btn_c, "//", "");
                break;
            case 5: //parallel RL
                showTwoOperators(btn_r, btn_l, "//", "");
                break;
            case 6: //parallel LC
                showTwoOperators(btn_l, btn_c, "", "//");
                break;
            case 7: //parallel RLC
                showThreeOperators(btn_r, btn_l, btn_c, "//", "//");
                break;
            default:
        }
    }

    /**
     * Scrolls to the last row of the expression list, which is where every add method appends.
     */
    public void scrollToLast() {
        int last = expression.items.size() - 1;
        layoutManagerVertical.scrollToPosition(last);
    }

    /**
     * Calculation is asynchronous when the expression has a capacitor or inductor: the result
     * appears only after the frequency dialog returns OK. A purely resistive expression is shown
     * at once, and its result line reports the stored frequency field.
     */
    public void calculate() {
        buildExpression();
        // Catches a free expression that the AC button has emptied.
        if (expression.get_item_size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }
        if (expression.is_has_cap_or_ind()) {
            // Show frequency dialog
            FrequencyInputDialog dlg = new FrequencyInputDialog();
            dlg.init(context, this, getString(R.string.frequency), this.frequency);
            dlg.show();
            // The listener is set after show(); it still receives the later OK press, and both the
            // stored frequency and the expression's own frequency are updated before showResult.
            dlg.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String name, int id) {
                    if (id == FrequencyInputDialog.resultOk) {
                        frequency = dlg.parseValue();
                        expression.set_freq(dlg.parseValue());
                        showResult();
                    }
                }
            });
        } else {
            showResult();
        }
    }

    /**
     * Checks brackets before evaluating, then treats a null result from calculate_nullable as a
     * parse failure.
     */
    public void showResult() {
        if (expression.is_valid_brackets() == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.brackets_not_matched));
            return;
        }
        Complex c_result = expression.calculate_nullable();
        if (c_result == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_parsing_expression));
            return;
        }

        // If the expression contains any division, the result is treated as a ratio labelled G(z)
        // instead of an impedance Z. The formatters get true for Z and false for G(z).
        boolean is_impedance = expression.is_division_found() == false;
        StringBuilder info = new StringBuilder();
        // The frequency line is printed in both cases, using the value most recently accepted in
        // the frequency dialog or the 10e3 default.
        info.append(getString(R.string.frequency) + " = " + UnitFormatter.formatFrequency(frequency) +  ", \r\n\r\n");

        if (is_impedance) {
            // Precision argument 3 is passed to all three formatters, for the rectangular, polar
            // and magnitude forms.
            int n = 3;
            String rec_s = ComplexFormatter.formatRectangular(c_result, true, n);
            String pol_s = ComplexFormatter.formatPolar(c_result, true, n);
            String mag_s = ComplexFormatter.formatMagnitude(c_result, true, n);
            info.append("Z = " + rec_s + "\r\n");
            info.append("Z = " + pol_s + "\r\n");
            info.append("|Z| = " + mag_s + "\r\n");

        } else {
            int n = 3;
            String rec_s = ComplexFormatter.formatRectangular(c_result, false, n);
            String pol_s = ComplexFormatter.formatPolar(c_result, false, n);
            String mag_s = ComplexFormatter.formatMagnitude(c_result, false, n);
            info.append("G(z) = " + rec_s + "\r\n");
            info.append("G(z) = " + pol_s+ "\r\n");
            info.append("|G(z)| = " + mag_s+ "\r\n");
        }
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), info.toString());
    }

    /**
     * Free mode (position 8) keeps the user's expression as is. Every other position replaces it
     * with a fresh fixed network, so calculate and openPlot always use the latest R, L and C
     * values.
     */
    public void buildExpression() {
        int idx = spinner_rlc.getSelectedItemPosition();
        // Only position 8 counts as free mode here, while refreshExpressionForType sends every
        // position outside 0 to 7 to free mode.
        if (idx == 8) {
            //User create expression
            Log.d(tag, "get_expData_if_8_type_rlc: " + expression.dump());
            return;
        }
        //8 type of fixed expression
        expression = ImpedanceExpression.get_expression(idx, res, ind, cap);
        Log.d(tag, "get_expData_if_8_type_rlc: " + expression.dump());
    }

    /**
     * Opens the editor that matches the item type at pos. Components reopen their own dialog
     * preset to the current value; any other item is treated as an operator or bracket string.
     */
    public void editItemAt(int pos) {
        Object o = expression.items.get(pos);
        if (o instanceof Resistor) {
            editResistorAt(pos, ((Resistor) o).resistance); //need to edit this resistor
        } else if (o instanceof com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor) {
            editCapacitorAt(pos, ((com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor) o).capacitance);
        } else if (o instanceof com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor) {
            editInductorAt(pos, ((com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor) o).inductance);
        } else {
            //symbol
            String symbol = (String) o;
            editSymbolAt(pos, symbol);
        }
    }

    /**
     * Builds the confirmation text from the item itself: strings are shown as they are, and
     * components show their impedance string.
     */
    public void confirmDeleteItem(int pos) {
        //get item
        Object o = expression.items.get(pos);
        String item_msg;
        if (o instanceof String) {
            item_msg = (String) o;
        } else {
            // Relies on every non-string item in the list being an ImpedanceHolder; any other type
            // would throw ClassCastException here.
            ImpedanceHolder z = (ImpedanceHolder) o;
            item_msg = z.get_impedance_string();
        }

        String cmd_msg = getString(R.string.do_you_want_to_delete) + "\r\n\r\n" + item_msg;

        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), cmd_msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == IconMessageDialog.resultOk) {
                    //Delete item
                    expression.items.remove(pos);
                    refreshDisplay(false);
                }
            }
        });
    }

    /**
     * Empties the free expression; at the next calculate, the empty check shows the no-data
     * message.
     */
    public void clearExpression() {
        expression.clear();
        refreshDisplay(false);
    }

    /**
     * Division is a pro-only feature; non-pro users get the limitation message and nothing is
     * appended.
     */
    public void addDivide() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.lite_limitation));
            return;
        }
        expression.add_object("/");
        refreshDisplay(true);
    }

    public void addParallel() {
        expression.add_object("//");
        refreshDisplay(true);

    }

    public void addSeries() {
        expression.add_object("+");
        refreshDisplay(true);
    }

    public void addLeftBracket() {
        expression.add_object("(");
        refreshDisplay(true);

    }

    public void addRightBracket() {
        expression.add_object(")");
        refreshDisplay(true);
    }

    /**
     * Each add method opens a dialog and appends the component only on OK, then refreshes and
     * scrolls to the new last row.
     */
    public void addResistor() {
        // The limit check compares the component count with 3. At a count of 3, non-pro users see
        // the rate dialog instead of the input dialog.
        boolean lite3 = expression.get_component_count() == 3;
        if (lite3 && LicenseCheck.isNotPro(app)) {
            DialogHelper.showRateDialog(context, this, getString(R.string.rlc_lite_limitation));
        } else {
            //Show resistor input dialog
            ResistorInputDialog dlg = new ResistorInputDialog();
            dlg.init(context, this, getString(R.string.resistor), 0.0);
            dlg.show();
            dlg.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String name, int id) {
                    if (id == ResistorInputDialog.okCode) {
                        // save to data
                        Resistor cmp = new Resistor(dlg.getValue());
                        expression.add_object(cmp);
                        refreshDisplay(true);
                    }
                }
            });
        }
    }

    /**
     * Works like addResistor but appends a Capacitor from the parsed dialog value, with 1000.0 as
     * the second constructor argument.
     */
    public void addCapacitor() {

        boolean lite3 = expression.get_component_count() == 3;
        if (lite3 && LicenseCheck.isNotPro(app)) {
            DialogHelper.showRateDialog(context, this, getString(R.string.rlc_lite_limitation));
        } else {
            CapacitorInputDialog dlg = new CapacitorInputDialog();
            dlg.init(context, this, getString(R.string.capacitor), 0);
            dlg.show();
            dlg.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String name, int id) {
                    if (id == CapacitorInputDialog.resultOk) {
                        Capacitor cmp = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor(dlg.parseValue(), 1000.0);
                        expression.add_object(cmp);
                        refreshDisplay(true);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the expression first, so a fixed network is plotted with the current R, L and C
     * values.
     */
    public void openPlot() {
        buildExpression();
        // Non-pro users get an image-only screen instead of the interactive plot.
        if (LicenseCheck.isNotPro(app)) {
            Intent intent = new Intent(context, Activity_image_lite.class);
            startActivity(intent);
        } else {
            Bundle b = new Bundle();
            // The whole expression is handed to the plot activity as a Serializable extra under
            // the key "expression".
            b.putSerializable("expression", expression);
            Intent intent = new Intent(context, Activity_rlc_freq_plot.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Works like addResistor but uses InductanceDialog, whose setup method plays the part of init
     * in the other dialogs.
     */
    public void addInductor() {

        boolean lite3 = expression.get_component_count() == 3;
        if (lite3 && LicenseCheck.isNotPro(app)) {
            DialogHelper.showRateDialog(context, this, getString(R.string.rlc_lite_limitation));
        } else {
            //Show inductor input dialog
            InductanceDialog dlg = new InductanceDialog();
            dlg.setup(context, this, getString(R.string.inductor), 0);
            dlg.show();
            dlg.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String name, int id) {
                    if (id == InductanceDialog.okCode) {
                        com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor cmp = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor(dlg.getValue(), 1000.0);
                        expression.add_object(cmp);
                        refreshDisplay(true);
                    }
                }
            });
        }
    }

    //-----------------------------------------------------------------------------------------------
    public void OnImageEdit_click(View v) {
        // Expects the row view's tag to be an Integer item position; a null tag would throw
        // NullPointerException on unboxing.
        ImageView iv = (ImageView) v;
        int index = (int) iv.getTag();
        Log.d(tag, "OnImageEdit_click: pos=" + index);
        editItemAt(index);
    }

    /**
     * Uses the same Integer position tag as OnImageEdit_click, then asks for confirmation before
     * deleting.
     */
    public void OnImageDel_click(View v) {
        ImageView iv = (ImageView) v;
        int index = (int) iv.getTag();
        Log.d(tag, "OnImageDel_click: pos=" + index);
        confirmDeleteItem(index);
    }

    /**
     * Edits the shared fixed-network resistor, starting the dialog from its present value.
     */
    public void editResistor() {
        final ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(context, this, getString(R.string.resistor), res.resistance);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == ResistorInputDialog.okCode) {
                    // Changes the field in place and refreshes only the button captions; the
                    // expression itself is rebuilt at the next calculate or plot.
                    res.resistance = dlg.getValue();
                    refreshDisplay(false);
                }
            }
        });

    }

    /**
     * Same pattern as editResistor, for the shared inductor's inductance.
     */
    public void editInductor() {
        final InductanceDialog dlg = new InductanceDialog();
        dlg.setup(context, this, getString(R.string.inductor), ind.inductance);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == InductanceDialog.okCode) {
                    ind.inductance = dlg.getValue();
                    refreshDisplay(false);
                }
            }
        });
    }

    /**
     * Same pattern as editResistor, for the shared capacitor's capacitance.
     */
    public void editCapacitor() {
        final CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(context, this, getString(R.string.capacitor), cap.capacitance);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == CapacitorInputDialog.resultOk) {
                    cap.capacitance = dlg.parseValue();
                    refreshDisplay(false);
                }
            }
        });
    }

    //-----------------------------------------------------------------------------------------------

    public void editResistorAt(int pos, double init_value) {
        // Replaces the free-expression item at pos with a new Resistor instead of mutating the old
        // object.
        final ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(context, this, getString(R.string.resistor), init_value);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == ResistorInputDialog.okCode) {
                    Resistor cmp = new Resistor(dlg.getValue());
                    // set keeps the list length and the item's position, so no scroll is needed
                    // and refreshDisplay is called with false.
                    expression.items.set(pos, cmp);
                    refreshDisplay(false);
                }
            }
        });

    }

    /**
     * Replaces the inductor at pos with a new one built with 1000.0 as its second argument, like
     * the inductors made in addInductor.
     */
    public void editInductorAt(int pos, double init_value) {
        final InductanceDialog dlg = new InductanceDialog();
        dlg.setup(context, this, getString(R.string.inductor), init_value);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == InductanceDialog.okCode) {
                    com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor cmp = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor(dlg.getValue(), 1000.0);
                    expression.items.set(pos, cmp);
                    refreshDisplay(false);
                }
            }
        });
    }


    /**
     * Replaces the capacitor at pos with a new one, again with 1000.0 as its second argument.
     */
    public void editCapacitorAt(int pos, double init_value) {
        final CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(context, this, getString(R.string.capacitor), init_value);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == CapacitorInputDialog.resultOk) {
                    com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor cmp = new com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor(dlg.parseValue(), 1000.0);
                    expression.items.set(pos, cmp);
                    refreshDisplay(false);
                }
            }
        });
    }

    /**
     * OperatorDialog is given both the position and the current symbol; on a positive result, its
     * text replaces the string at pos.
     */
    public void editSymbolAt(int pos, String init_value) {
        final OperatorDialog dlg = new OperatorDialog();
        dlg.open(context, this, getString(R.string.symbol), pos, init_value);
        dlg.showDialog();
        dlg.setResultCallback(new DialogListener() {
            @Override
            public void onDialogResult(String name, int id) {
                if (id == OperatorDialog.positiveResult) {
                    // The new text is stored without checking; bad operators or unbalanced
                    // brackets are caught later by showResult.
                    expression.items.set(pos, dlg.getOperatorText());
                    refreshDisplay(false);
                }
            }
        });
    }

    // drag up/down to reorder items, no swipe
    ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN,
            0
    ) {
        // Runs when a drag ends; a full rebind refreshes every row, including the position tags
        // read by the edit and delete handlers.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.d(tag, "clearView: ");
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onMove(RecyclerView v1, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // During a drag, onMove is called each time the dragged row passes a neighbour, so a
            // long drag becomes a chain of adjacent swaps.
            final int fromPos = source.getAdapterPosition();
            final int toPos = target.getAdapterPosition();

            // Swaps the backing list first and then tells the adapter, so list and view stay in
            // the same order; example: dragging row 0 down over row 1 swaps them, giving a list
            // that now starts with the former row 1.
            Collections.swap(expression.items, fromPos, toPos);
            v1.getAdapter().notifyItemMoved(fromPos, toPos);
            // Updates the summary text on every step of a drag instead of rebinding the whole
            // list.
            updateExpressionInfo();
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

    };

    /**
     * Reprints only the summary text from the expression, with print_info(true), leaving the list
     * rows alone.
     */
    public void updateExpressionInfo() {
        String s = expression.print_info(true);
        tv_expression.setText(s);
    }
}
