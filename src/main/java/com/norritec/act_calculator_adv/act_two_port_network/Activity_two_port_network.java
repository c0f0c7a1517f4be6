/*
 * Converts a 2x2 complex two-port matrix between seven parameter forms and lists the converted
 * forms. network holds the edited matrix, read as the form chosen in formGroup. refreshAll
 * relabels the buttons and images, builds that form from network and derives the other forms into
 * the zPara to sPara fields. rebuildList then puts every form but the chosen one into the list.
 * Entry edits, z0 changes, radio switches and list taps all end in refreshAll, and the whole state
 * round-trips through the saved Bundle.
 */
package com.norritec.act_calculator_adv.act_two_port_network;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import algebra2.ComplexFormat;
import app.network.twoport.AbcdNetwork;
import app.network.twoport.HNetwork;
import app.network.twoport.NetworkListAdapter;
import app.network.twoport.SeriesLoadNetwork;
import app.network.twoport.T2Para;
import app.network.twoport.TPara;
import app.network.twoport.TwoPortParams;
import app.network.twoport.YPara;
import app.network.twoport.ZPara;
import app.util.DeviceUtil;
import app.util.LicenseCheck;
import dialog2.DialogListener;
import org.apache.commons.math3.complex.Complex;
import ui.complex.ComplexInputDialog;

import java.util.ArrayList;

public class Activity_two_port_network extends AppCompatActivity implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;

    /**
     * Indexed [row][col] to match the matrix entries; btnA11 to btnA22 alias the same four buttons
     * for onClick.
     */
    Button[][] matrixButtons = new Button[2][2];
    Button btnA11, btnA12, btnA21, btnA22, btnZ0;
    ImageView equationView;
    RadioGroup formGroup;
    ImageView networkView;
    ListView listView;
    /**
     * Backs the list adapter; rebuildList refills it in place with the six forms other than the
     * chosen one.
     */
    ArrayList<TwoPortParams> networks = new ArrayList<>();
    NetworkListAdapter adapter;
    /**
     * The matrix being edited. Its numbers are read as whichever form formGroup selects, so
     * switching the radio button reinterprets the same numbers instead of converting them.
     */
    TwoPortParams network;

    /**
     * Latest conversion results, one field per form, rewritten by the select methods.
     */
    ZPara zPara;
    YPara yPara;
    HNetwork hPara;
    AbcdNetwork gPara;
    TPara tPara;
    T2Para t2Para;
    SeriesLoadNetwork sPara;
    /**
     * Reference impedance for the s form; starts at 50 + 0j.
     */
    Complex z0;


    public void initViews() {
        equationView = findViewById(R.id.iv_eqn);
        networkView = findViewById(R.id.iv_two_port_network);
        listView = findViewById(R.id.lv);
        formGroup = findViewById(R.id.rg_type);
        formGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshAll();
            }
        });

        matrixButtons = new Button[2][2];
        int[][] id = {
                {R.id.btn_a11, R.id.btn_a12},
                {R.id.btn_a21, R.id.btn_a22}
        };
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < id[0].length; col++) {
                matrixButtons[row][col] = (Button) findViewById(id[row][col]);
                matrixButtons[row][col].setOnClickListener(this);
            }
        }
        btnA11 = matrixButtons[0][0];
        btnA12 = matrixButtons[0][1];
        btnA21 = matrixButtons[1][0];
        btnA22 = matrixButtons[1][1];

        btnZ0 = (Button) findViewById(R.id.btn_z0);
        btnZ0.setOnClickListener(this);
    }

    //region restore / save instance
    public void restoreState(Bundle savedInstanceState) {
        // Keys must match those written in onSaveInstanceState, and each value is cast back to its
        // saved class. networks is replaced by the restored list, so this has to run before
        // onCreate creates the adapter.
        Log.v(tag, "Restore myapp from bundle");

        zPara = (ZPara) savedInstanceState.getSerializable("zpara");
        yPara = (YPara) savedInstanceState.getSerializable("ypara");
        hPara = (HNetwork) savedInstanceState.getSerializable("hpara");
        gPara = (AbcdNetwork) savedInstanceState.getSerializable("gpara");
        tPara = (TPara) savedInstanceState.getSerializable("tpara");
        t2Para = (T2Para) savedInstanceState.getSerializable("t2para");
        sPara = (SeriesLoadNetwork) savedInstanceState.getSerializable("spara");
        network = (TwoPortParams) savedInstanceState.getSerializable("m_twoPort");
        networks = (ArrayList<TwoPortParams>) savedInstanceState.getSerializable("twoPortNetwortArray");
        z0 = (Complex) savedInstanceState.getSerializable("z0");
    }
    //endregion

    public void rebuildList(int myType) {
        networks.clear();

        // Each form is added unless it is the chosen one, in the order z, y, h, g, t, t', s. For
        // example, with h chosen (2) the list holds z, y, g, t, t', s, so list positions shift
        // with the chosen form. Only the s entry carries z0.
        if (myType != 0) networks.add(new TwoPortParams(zPara.getArray()).set_type(0));
        if (myType != 1) networks.add(new TwoPortParams(yPara.getArray()).set_type(1));
        if (myType != 2) networks.add(new TwoPortParams(hPara.getArray()).set_type(2));
        if (myType != 3) networks.add(new TwoPortParams(gPara.getArray()).set_type(3));
        if (myType != 4) networks.add(new TwoPortParams(tPara.getArray()).set_type(4));
        if (myType != 5) networks.add(new TwoPortParams(t2Para.getArray()).set_type(5));
        if (myType != 6) networks.add(new TwoPortParams(sPara.getArray()).set_type(6).set_z0(z0));
        // adapter must already exist; onCreate creates it before the first refreshAll.
        adapter.setNetworks(networks);
        adapter.notifyDataSetChanged();
    }

    //region set complex 2x2 value
    public void setComplexValue(int row, int col, Complex v) {
        // Writes one entry of network, then recomputes every form from the changed matrix.
        network.set_complex(row, col, v);
        refreshAll();
    }
    //endregion

    //region Change z0
    public void setZ0(Complex z0) {
        this.z0 = z0;
        Log.d(tag, "change_complex_z0: =" + ComplexFormat.formatComplex(z0, 4));
        refreshAll();
    }
    //endregion

    //region edit_element
    public void editParameter(final int row, final int col) {
        // The dialog starts from the stored entry. The title joins the form's letter with the
        // one-based row and column, so the h form at row 1, column 0 gives h21.
        Complex value = network.getArray()[row][col];
        final ComplexInputDialog dialog = new ComplexInputDialog();
        // The letters must stay in the same order as the numbering from getSelectedType.
        String[] eqn = {"z", "y", "h", "g", "t", "t\'", "s"};
        final int type = getSelectedType();
        String title = eqn[type] + (row + 1) + (col + 1);
        dialog.setup(context, this, title, value, true);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultcode) {
                if (resultcode == ComplexInputDialog.OK_CODE) {
                    Complex newValue = dialog.getComplexValue();
                    setComplexValue(row, col, newValue);
                }
            }
        });
    }
    //endregion

    //region select two port network
    public void selectGPara() {
        // Every select method follows this pattern: build the chosen form from network's matrix,
        // take its my_clone result and run the conversions to the other forms from that copy. The
        // s form is then made from zPara and z0.
        gPara = new AbcdNetwork(network.getArray());
        AbcdNetwork cloneg = gPara.my_clone();
        zPara = cloneg.to_ZPara();
        yPara = cloneg.to_YPara();
        hPara = cloneg.to_HPara();
        tPara = cloneg.to_TPara();
        t2Para = cloneg.to_T2Para();
        sPara = zPara.to_SPara(z0);
        rebuildList(getSelectedType());
    }

    public void selectHPara() {
        hPara = new HNetwork(network.getArray());
        HNetwork cloneh = hPara.my_clone();
        zPara = cloneh.to_ZPara();
        yPara = cloneh.to_YPara();
        gPara = cloneh.to_GPara();
        tPara = cloneh.to_TPara();
        t2Para = cloneh.to_T2Para();
        sPara = zPara.to_SPara(z0);

        rebuildList(getSelectedType());
    }

    public void selectSPara() {
        // The s matrix is turned into z first, using z0, and the remaining forms are derived from
        // that z result.
        zPara = new SeriesLoadNetwork(network.getArray(), z0).to_ZPara();

        ZPara clonez = zPara.my_clone();
        yPara = clonez.to_YPara();
        hPara = clonez.to_HPara();
        gPara = clonez.to_GPara();
        tPara = clonez.to_TPara();
        t2Para = clonez.to_T2Para();
        zPara.to_SPara(z0);

        rebuildList(getSelectedType());
    }

    public void selectTPara() {
        tPara = new TPara(network.getArray());
        TPara clonet = tPara.my_clone();
        zPara = clonet.to_ZPara();
        yPara = clonet.to_YPara();
        hPara = clonet.to_HPara();
        gPara = clonet.to_GPara();
        t2Para = clonet.to_T2Para();
        sPara = zPara.to_SPara(z0);

        rebuildList(getSelectedType());
    }

    public void selectT2Para() {
        t2Para = new T2Para(network.getArray());
        T2Para cloneT2 = t2Para.my_clone();
        zPara = cloneT2.to_ZPara();
        yPara = cloneT2.to_YPara();
        hPara = cloneT2.to_HPara();
        gPara = cloneT2.to_GPara();
        tPara = cloneT2.to_TPara();
        sPara = zPara.to_SPara(z0);

        rebuildList(getSelectedType());
    }

    public void selectYPara() {
        yPara = new YPara(network.getArray());
        YPara cloney = yPara.my_clone();
        zPara = cloney.to_ZPara();
        hPara = cloney.to_HPara();
        gPara = cloney.to_GPara();
        tPara = cloney.to_TPara();
        t2Para = cloney.to_T2Para();
        sPara = zPara.to_SPara(z0);

        rebuildList(getSelectedType());
    }

    public void selectZPara() {
        networks.clear();
        zPara = new ZPara(network.getArray());
        ZPara clonez = zPara.my_clone();
        yPara = clonez.to_YPara();
        hPara = clonez.to_HPara();
        gPara = clonez.to_GPara();
        tPara = clonez.to_TPara();
        t2Para = clonez.to_T2Para();
        sPara = clonez.to_SPara(z0);
        rebuildList(getSelectedType());
    }
    //endregion

    //region public int getSelectedType-z=0,y=1,h=2,g=3,t=4,t2=5,s=6
    public int getSelectedType() {
        // Any other id, including the -1 returned when nothing is checked, falls through to 0, the
        // z form.
        int id = formGroup.getCheckedRadioButtonId();
        int ret = 0;
        switch (id) {
            case R.id.rad_y:
                ret = 1;
                break;
            case R.id.rad_h:
                ret = 2;
                break;
            case R.id.rad_g:
                ret = 3;
                break;
            case R.id.rad_t:
                ret = 4;
                break;
            case R.id.rad_t2:
                ret = 5;
                break;
            case R.id.rad_s:
                ret = 6;
                break;
        }
        return ret;
    }
    //endregion

    //region onNetworkSelected
    public void onNetworkSelected(int index) {
        // Without the full version the tap does nothing. Only the matrix of the tapped entry is
        // copied into network; the form chosen in formGroup stays as it is.
        if (LicenseCheck.isFullVersion((Myapp) getApplication())) {
            TwoPortParams selectedNetwork = networks.get(index);
            network = new TwoPortParams(selectedNetwork.getArray());
            refreshAll();
        }
    }
    //endregion

    //region edit z0
    public void editZ0() {
        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, "z0", z0, true);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultcode) {
                if (resultcode == ComplexInputDialog.OK_CODE) {
                    Complex newValue = dialog.getComplexValue();
                    setZ0(newValue);
                }
            }
        });
    }
    //endregion

    public void refreshAll() {
        // Labels are refreshed from network before the select method runs. Exactly one branch
        // matches, since getSelectedType returns 0 to 6.
        updateButtons();
        int type = getSelectedType();
        if (type == 0) selectZPara();
        if (type == 1) selectYPara();
        if (type == 2) selectHPara();
        if (type == 3) selectGPara();
        if (type == 4) selectTPara();
        if (type == 5) selectT2Para();
        if (type == 6) selectSPara();
    }

    public void updateButtons() {
        int row, col, type;
        String s;
        for (row = 0; row < matrixButtons.length; row++) {
            for (col = 0; col < matrixButtons[0].length; col++) {
                type = getSelectedType();
                // Button text comes from network, formatted for the chosen form.
                s = network.getButtonString(type, row, col);
                matrixButtons[row][col].setText(s);
            }
        }

        type = getSelectedType();
        // Indexed by form number, so the seven images must stay in z, y, h, g, t, t', s order.
        final int[] img = {
                R.drawable.img_zpara_eqn,
                R.drawable.img_ypara_eqn,
                R.drawable.img_hpara_eqn,
                R.drawable.img_gpara_eqn,
                R.drawable.img_tpara_eqn,
                R.drawable.img_t2para_eqn,
                R.drawable.img_spara_eqn};
        equationView.setImageResource(img[type]);

        // Only the s form uses the alternate network drawing.
        if (type == 6) {
            networkView.setImageResource(R.drawable.img_two_port_network_s);
        } else {
            networkView.setImageResource(R.drawable.img_two_port_network);
        }
        // The \r\n puts the z0 value on a second line under its caption.
        btnZ0.setText("z0\r\n" + ComplexFormat.formatComplex(z0, 4));
    }


    @Override
    public void onClick(View v) {
        if (v == btnA11) editParameter(0, 0);
        if (v == btnA12) editParameter(0, 1);
        if (v == btnA21) editParameter(1, 0);
        if (v == btnA22) editParameter(1, 1);
        if (v == btnZ0) editZ0();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_port_network);
        // Devices that report a version below 7.0 are held in portrait; from 7.0 up the default
        // orientation is kept.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            // portrait mode
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle("Two-port network");

        // A saved Bundle restores all forms, the list and z0. Otherwise the screen starts with z0
        // = 50 + 0j and the matrix [[1, 2], [4, -1]].
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            z0 = new Complex(50.0, 0.0);

            Complex[][] n1 = new Complex[2][2];
            n1[0][0] = new Complex(1, 0);
            n1[0][1] = new Complex(2, 0);
            n1[1][0] = new Complex(4, 0);
            n1[1][1] = new Complex(-1, 0);

            network = new TwoPortParams(n1);
        }
        // Built after restoreState so that it receives the restored list.
        adapter = new NetworkListAdapter(context, networks);
        listView.setAdapter(adapter);
        updateButtons();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNetworkSelected(position);
            }
        });
        // Fills the conversion fields and the list for the first time.
        refreshAll();
    }


    //region save instance
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(tag, "onSaveInstanceState: ");

        // Each field is stored as a Serializable under the key restoreState reads. A key renamed
        // on only one side comes back null on restore.
        outState.putSerializable("zpara", zPara);
        outState.putSerializable("ypara", yPara);
        outState.putSerializable("hpara", hPara);
        outState.putSerializable("gpara", gPara);
        outState.putSerializable("tpara", tPara);
        outState.putSerializable("t2para", t2Para);
        outState.putSerializable("spara", sPara);
        outState.putSerializable("m_twoPort", network);
        outState.putSerializable("twoPortNetwortArray", networks);
        outState.putSerializable("z0", z0);
    }
    //endregion
}
