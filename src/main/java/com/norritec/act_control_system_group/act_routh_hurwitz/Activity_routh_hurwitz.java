/*
 * Checks whether a characteristic polynomial is stable with the Routh-Hurwitz test. The
 * coefficients live in coe with the highest power first and are shown in a ListView through
 * CoefficientAdapter. Tapping a row edits one value, and the menu replaces the whole array with
 * all-ones coefficients of a chosen order. Each change redraws the polynomial and clears old
 * results through updateHtml. The calculate button builds a RouthSolver table and verdict, and the
 * export button writes the polynomial, table and verdict to a timestamped text file and shares it.
 */
package com.norritec.act_control_system_group.act_routh_hurwitz;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.routh.CoefficientAdapter;
import app.routh.RouthSolver;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;

import app.export.CsvExporter;

import java.text.SimpleDateFormat;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.IntInputDialog;

/*
    Routh Hurwitz methods for stability determination
 */
public class Activity_routh_hurwitz extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    TextView tvHtml, tvOutput, tvRouthTable;
    Button btnCal;
    ListView lv;
    /**
     * Index 0 holds the coefficient of the highest power: {1, 3, 3, 2, 1} stands for s^4 + 3s^3 +
     * 3s^2 + 2s + 1.
     */
    double[] coe = {1, 3, 3, 2, 1};
    CoefficientAdapter coeAdapter;
    ImageButton ibtnShare;
    Myapp app;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routh_hurwitz);
        // Unless DeviceUtil reports a screen size of at least 7, the activity is locked to
        // portrait.
        if (!(DeviceUtil.getScreenSize(this) >= 7)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app =(Myapp) getApplication();
        initViews();
        this.setTitle(getString(R.string.routh_hurwitz));

        coe = new double[]{1, 3, 3, 2, 1};
        // The adapter gets this array object, so edits made in place to coe show in the list after
        // notifyDataSetChanged.
        coeAdapter = new CoefficientAdapter(context, coe);
        lv.setAdapter(coeAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editCoefficient(i);
            }
        });
        // Draws the starting polynomial and blanks the result views.
        updateHtml();
    }

    /* menu related */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_routh_hurwitz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_add) {
            askOrder();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * ask user for order of polynomial. Clear coe array and update listview.
     */
    public void askOrder() {
        IntInputDialog dlg = new IntInputDialog();
        // The dialog starts at order 3.
        dlg.setup(context, this, getString(R.string.routh_order_of_polynomial), 3);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == dlg.okCode) {
                    int order = dlg.parseValue();
                    resetCoefficients(order);
                }
            }
        });
    }

    /**
     * reset coe array with all 1 and update listview
     *
     * @param order Order of polynomial
     */
    public void resetCoefficients(int order) {
        // An order of n gives n + 1 coefficients: order 3 gives {1, 1, 1, 1}, which is s^3 + s^2 +
        // s + 1.
        coe = new double[order + 1];
        for (int i = 0; i < coe.length; i++) {
            coe[i] = 1;
        }
        // coe is now a new array, so the adapter has to be given it; notifyDataSetChanged alone
        // would keep showing the old one.
        coeAdapter.setCoefficients(coe);
        coeAdapter.notifyDataSetChanged();
        updateHtml();
    }


    /**
     * init other views
     */
    public void initViews() {
        tvHtml = (TextView) findViewById(R.id.tv_html);
        tvOutput = (TextView) findViewById(R.id.tv_output);
        tvRouthTable = (TextView) findViewById(R.id.tv_routh_table);
        btnCal = (Button) findViewById(R.id.btn_cal);
        btnCal.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.lv);

        ibtnShare = (ImageButton) findViewById(R.id.ibtn_export);
        ibtnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnCal) {
            calculateStability();
        }
        if (view == ibtnShare) {
            exportReport();
        }
    }

    /**
     * Get user input value and update coe array
     *
     * @param index coe index of coefficient array
     */
    public void editCoefficient(int index) {
        double old_val = coe[index];
        final DoubleInputDialog dlg = new DoubleInputDialog();
        // The label turns the row index into a power: with 5 coefficients, row 1 is the
        // coefficient of s^3.
        dlg.init(context, this, "The coe of s^" + (coe.length - 1 - index), old_val);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == IntInputDialog.okCode) {
                    // The value is written into the array the adapter already holds, so a
                    // data-change notice is enough to refresh the row.
                    coe[index] = dlg.parseValue();
                    coeAdapter.notifyDataSetChanged();
                    updateHtml();
                }
            }
        });
    }

    /**
     * update tvHtml widget to GUI
     */
    public void updateHtml() {
        // coe runs from the highest power down, so it is reversed before it is made into a
        // Polynomial, as exportReport also does.
        double coe_rev[] = DoubleArrayFormat.reverseArray(coe);
        // A changed polynomial makes any earlier table and result stale.
        tvOutput.setText("");
        tvRouthTable.setText("");
        String sTemp = new Polynomial(coe_rev).getHtml("s");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(sTemp, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(sTemp));
        }
    }

    /**
     * execute calculation and update UI
     */
    public void calculateStability() {
        // Results are cleared first, so a rejected polynomial leaves neither a table nor a verdict
        // on screen.
        tvOutput.setText("");
        tvRouthTable.setText("");
        Log.d(TAG, "onBtnCal_click: ");
        // When RouthSolver.hasZero rejects the coefficients, the table is not built and a message
        // is shown.
        if (RouthSolver.hasZero(coe)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.coe_cannot_be_zero));
            return;
        }
        RouthSolver q = new RouthSolver(coe);
        double routh[][] = q.computeTable();
        // The verdict is worked out from the same table that is shown below.
        boolean b_stable = q.checkStability(routh);

        // The table is printed with three decimals under a "Routh Table" heading.
        tvRouthTable.setText("Routh Table\r\n" + DoubleArrayFormat.formatMatrix(routh, 3));
        tvOutput.setText(b_stable ? getString(R.string.routh_system_stable) : getString(R.string.routh_system_unstable));
    }

    /**
     * export report
     */
    public void exportReport() {
        String report = "";
        double res[] = DoubleArrayFormat.reverseArray(coe);
        Polynomial p_den = new Polynomial(res);
        report += "D(s) = " + p_den.get_string("s") + "\r\n";
        // The table and verdict come from the views, so they are empty if nothing has been
        // calculated since the last edit.
        report += tvRouthTable.getText().toString() + "\r\n";
        report += tvOutput.getText().toString();
        // The name carries a timestamp down to the second, so exports made in different seconds
        // get different files.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date_str = sdf.format(System.currentTimeMillis());
        String filepath = app.getSharePath() + "/routh_" + date_str + ".txt";
        int res_write = CsvExporter.exportUtf8Text(context, filepath, report);

        // The file is shared only when the exporter returns 0.
        if (res_write == 0) {
            ShareUtil.shareFile(context, filepath);
        }
    }
}
