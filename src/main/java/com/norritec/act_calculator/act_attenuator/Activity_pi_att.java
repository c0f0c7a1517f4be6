/*
 * Drives a screen that designs a pi-pad attenuator from a source impedance, a load impedance and
 * an attenuation in dB. A single PiAttenuator holds all three inputs and the computed resistors.
 * Each edit path writes one input, calls compute() and then refreshDisplay(), so the buttons and
 * result text match the latest computation. onCreate seeds 75 Ω, 75 Ω and 10 dB before the first
 * refresh, and the options menu opens a ready-made table in a web view activity.
 */
package com.norritec.act_calculator.act_attenuator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.Locale;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;

public class Activity_pi_att extends MyLangCompat implements View.OnClickListener
{
    /**
     * The activity itself, held as the Context for the input dialogs and for the table Intent.
     */
    Context context = this;
    /**
     * Created in onCreate after bindViews; refreshDisplay and every editor read it, so none may
     * run before onCreate has set it.
     */
    PiAttenuator attenuator;
    TextView resultView;
    Button zsButton, zlButton, attButton;
    final String appTag = "EECAL";
    /**
     * Selectors for the impedance being edited: they index the label and value arrays in
     * editImpedance and choose the field in applyValue.
     */
    final int zsIndex = 0, zlIndex = 1;



    /**
     * Must run after setContentView, because findViewById searches the inflated layout; this
     * activity becomes the single click listener for all three buttons.
     */
    public void bindViews()
    {
        resultView = (TextView) findViewById(R.id.tv_result);
        zsButton = (Button) findViewById(R.id.btn_zs);
        zlButton = (Button) findViewById(R.id.btn_zl);
        attButton = (Button) findViewById(R.id.btn_att);

        zsButton.setOnClickListener(this);
        zlButton.setOnClickListener(this);
        attButton.setOnClickListener(this);
    }

    /**
     * Any index other than zsIndex writes zl. It recomputes before refreshing so the resistor text
     * never lags the new impedance.
     */
    public void applyValue(double v, int i)      // i=0 => applyZs,  i=1 applyZL
    {
        if (i == zsIndex)
            attenuator.zs = v;
        else
            attenuator.zl = v;
        attenuator.compute();

        refreshDisplay();
    }

    public void editAttenuation()
    {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog starts from the current attenuation, so the user edits the shown value rather
        // than a blank.
        dialog.init(context, this, getString(R.string.attenuation) + " (dB)", attenuator.attenuationDb);
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogResult(String text, int nResultCode)
            {
                // Only an OK result applies the parsed number; any other code leaves the
                // attenuator unchanged.
                if (nResultCode == DoubleInputDialog.resultOk) {
                    double value = dialog.parseValue();
                    setAttenuation(value);
                }
            }
        });
    }

    public void editZL()
    {
        editImpedance(zlIndex);
    }

    public void editZs()
    {
        editImpedance(zsIndex);
    }

    public void showTable()
    {
        Bundle bundle = new Bundle();
        // Two HTML paths, under keys html and html_dark, and a title go to Activity_webview as
        // extras.
        bundle.putString("html", "att/pi_att_table.html");
        bundle.putString("html_dark", "att/pi_att_table_dark.html");
        bundle.putString("Title", getString(R.string.pi_pad_attenuator_table));
        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    /**
     * Follows the same write, compute, refresh order as applyValue.
     */
    public void setAttenuation(double value)
    {
        attenuator.attenuationDb = value;
        attenuator.compute();
        refreshDisplay();
    }

    /**
     * i must be zsIndex or zlIndex because it indexes both two-element arrays; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    public void editImpedance(final int i)
    {
        String sz[] = new String[2];
        sz[0] = "Zs";
        sz[1] = "ZL";

        double szd[] = new double[2];
        szd[0] = attenuator.zs;
        szd[1] = attenuator.zl;

        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, this, sz[i], szd[i], i);
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogResult(String szResult, int nResultCode)
            {
                if (nResultCode == ResistorInputDialog.okCode) {
                    double value = dialog.getValue();
                    // applyValue chooses the field from whatever getUnitIndex returns; any value
                    // other than zsIndex lands in zl.
                    applyValue(value, dialog.getUnitIndex());
                }
            }
        });
    }


    public void refreshDisplay()
    {
        // Locale.getDefault chooses the decimal separator, so 10 dB shows as "10.0 dB"; the \r\n
        // puts the label on a line above the value.
        attButton.setText("Att.\r\n" + String.format(Locale.getDefault(), "%.1f dB", attenuator.attenuationDb));
        zsButton.setText("Zs\r\n" + attenuator. formatZs());
        zlButton.setText("ZL\r\n" + attenuator.formatZl());

        // describe() reads r1..r3 as compute() last set them, so compute must come first.
        String sz = attenuator.describe();          //get result
        resultView.setText(sz);
    }

    @Override
    public void onClick(View v)
    {
        // These are separate ifs, but a view equals at most one button, so at most one editor
        // opens.
        if (v==attButton) editAttenuation();
        if (v==zsButton) editZs();
        if (v==zlButton) editZL();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pi_att);

        // Screens whose DeviceUtil.getScreenSize value is below 7 are locked to portrait; larger
        // ones keep the default orientation.
        if (!(DeviceUtil.getScreenSize(this) >= 7)) {          //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.pi_pad_attenuator));
        bindViews();
        // Computing before the first refreshDisplay keeps the result text from showing the zero
        // defaults of r1..r3.
        attenuator = new PiAttenuator( 75, 75, 10);
        attenuator.compute();
        refreshDisplay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pi_att, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only menu_table is handled here, and it consumes the event; every other item goes to the
        // superclass.
        switch (id)
        {
            case R.id.menu_table:
                showTable();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
