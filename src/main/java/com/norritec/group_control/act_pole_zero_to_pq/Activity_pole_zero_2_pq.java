/*
 * showAddDialog and confirmDeleteRoot change the zeros or poles list and then refresh that list's
 * adapter. calculate expands each list with RootPolynomialBuilder, scales the zero polynomial by
 * the gain and shows the resulting fraction. onCreate fills the lists and builds the adapters
 * before bindList attaches them and before the first calculate, so the default function appears as
 * soon as the screen opens.
 */
package com.norritec.group_control.act_pole_zero_to_pq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import algebra2.ComplexFormat;
import algebra2.Polynomial;
import app.roots.RootInputDialog;
import app.roots.RootListAdapter;
import app.roots.RootPolynomialBuilder;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import app.util.TextUtil;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;

/**
 * Builds the transfer function K P(s) / Q(s) from a gain K, a list of zeros and a list of poles.
 * A root with a nonzero imaginary part is added together with its conjugate and a long press
 * deletes it with its conjugate, so each list expands to a polynomial with real coefficients.
 */
public class Activity_pole_zero_2_pq extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    EditText gainEdit;
    ListView zeroList, poleList;
    TextView htmlText, resultText;
    Button addZeroButton, addPoleButton, calButton;
    /**
     * The dialogs, the adapters and calculate all share these two lists, and conjugate pairs are
     * added and removed together.
     */
    ArrayList<Complex> zeros = new ArrayList<>();
    ArrayList<Complex> poles = new ArrayList<>();
    RootListAdapter zeroAdapter, poleAdapter;

    public void initViews() {
        gainEdit = findViewById(R.id.et_gain);
        zeroList = findViewById(R.id.lv_zeros);
        poleList = findViewById(R.id.lv_poles);
        htmlText = findViewById(R.id.tv_html);
        resultText = findViewById(R.id.tv_result);
        addZeroButton = findViewById(R.id.btn_add_zero);
        addPoleButton = findViewById(R.id.btn_add_pole);
        calButton = findViewById(R.id.btn_cal);
        addZeroButton.setOnClickListener(this);
        addPoleButton.setOnClickListener(this);
        calButton.setOnClickListener(this);
    }

    /**
     * Returning true from the long press consumes it, so no item click follows.
     */
    public void bindList(ListView list, final ArrayList<Complex> roots, final RootListAdapter adapter) {
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteRoot(roots, adapter, position);
                return true;
            }
        });
    }

    public void showAddDialog(final ArrayList<Complex> roots, final RootListAdapter adapter) {
        final RootInputDialog dlg = new RootInputDialog();
        dlg.show(context, this, getString(R.string.add), new Complex(-1, 0), true);
        dlg.showDialog();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only the ok action adds a root, and any other result leaves the list unchanged.
                if (result == RootInputDialog.okAction) {
                    Complex z = dlg.getResult();
                    roots.add(z);
                    // Adding the conjugate of a nonreal root keeps the expanded coefficients real.
                    // For example, adding -2 + 3i also adds -2 - 3i.
                    if (z.getImaginary() != 0) {
                        roots.add(z.conjugate());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes the root and, for a nonreal one, the last entry equal to its conjugate.
     */
    public void deleteRoot(ArrayList<Complex> roots, int index) {
        // The search runs from the end and stops at the first exact match, so with duplicate pairs
        // only one conjugate goes. If no conjugate is found, only the chosen root is removed.
        Complex z = roots.remove(index);
        if (z.getImaginary() != 0) {
            Complex c = z.conjugate();
            for (int i = roots.size() - 1; i >= 0; i--) {
                // The components are compared exactly. A pair added by showAddDialog matches,
                // because z.conjugate() only negates the imaginary part.
                if (roots.get(i).getReal() == c.getReal() && roots.get(i).getImaginary() == c.getImaginary()) {
                    roots.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The message shows the root and, for a nonreal one, its conjugate as well: the values the
     * deletion is meant to remove.
     */
    public void confirmDeleteRoot(final ArrayList<Complex> roots, final RootListAdapter adapter, final int index) {
        Complex z = roots.get(index);
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n" + ComplexFormat.formatComplex(z, 3) + "\r\n";
        if (z.getImaginary() != 0) {
            msg += ComplexFormat.formatComplex(z.conjugate(), 3) + "\r\n";
        }
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IconMessageDialog.resultOk) {
                    // index was fixed when the dialog opened, and deleteRoot removes the entry at
                    // that index once Yes is chosen.
                    deleteRoot(roots, index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * P(s) is K times the product of (s - zero), Q(s) the product of (s - pole); an empty list
     * gives 1. Shown as a fraction and as text.
     */
    public void calculate() {
        NumberParser2.hideKeyboard(this);
        String s = gainEdit.getText().toString().trim();
        // Only an empty gain field stops here. Empty zero or pole lists are allowed.
        if (s.length() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return;
        }
        // 1.0 is the fallback gain passed to the parser.
        double k = NumberParser2.parseDouble(s, 1.0);
        // Multiplying by the constant polynomial {k} scales every coefficient. With the defaults,
        // P = 1 · (s + 1), and the poles -2 ± 3i give Q = (s + 2)^2 + 9 = s^2 + 4s + 13.
        Polynomial p = new RootPolynomialBuilder(zeros).buildPolynomial().mult(new Polynomial(new double[]{k}));
        Polynomial q = new RootPolynomialBuilder(poles).buildPolynomial();

        // The dash line is as long as the longer plain-text form of P and Q.
        String line = TextUtil.repeat("-", Math.max(p.get_string("s").length(), q.get_string("s").length()));
        String html = p.getHtml("s") + "<br>" + line + "<br>" + q.getHtml("s");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlText.setText(Html.fromHtml(html));
        }
        // The plain-text forms are shown below the fraction.
        resultText.setText("P(s) = " + p.get_string("s") + "\r\nQ(s) = " + q.get_string("s"));
    }

    @Override
    public void onClick(View v) {
        // These are separate if statements, but a view matches at most one button.
        if (v == addZeroButton) {
            showAddDialog(zeros, zeroAdapter);
        }
        if (v == addPoleButton) {
            showAddDialog(poles, poleAdapter);
        }
        if (v == calButton) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero_2_pq);
        // Screens that do not test as 7 inches or more are locked to portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.poles_zeros_2_transfer_function));

        // Defaults: one zero at -1 and the pole pair -2 ± 3i, gain 1.
        gainEdit.setText("1");
        // The default pole pair is entered as both of its members, just as showAddDialog would add
        // it.
        zeros.add(new Complex(-1, 0));
        poles.add(new Complex(-2, 3));
        poles.add(new Complex(-2, -3));
        // The adapters are built after the defaults are in the lists, and calculate then shows the
        // default transfer function right away.
        zeroAdapter = new RootListAdapter(context, zeros);
        poleAdapter = new RootListAdapter(context, poles);
        bindList(zeroList, zeros, zeroAdapter);
        bindList(poleList, poles, poleAdapter);
        calculate();
    }
}
