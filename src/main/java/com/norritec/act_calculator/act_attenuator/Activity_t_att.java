/*
 * Drives a screen that sizes a tee-pad attenuator from source impedance, load impedance and
 * attenuation in dB. One TeeAttenuator keeps both the inputs and the three computed resistors.
 * Every editor writes one input into it and then runs compute() followed by refreshDisplay(), so
 * what is shown follows the most recent calculation. Startup values are 75 Ω on each side and 10
 * dB, and a menu entry opens a reference table in a web view activity.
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

public class Activity_t_att extends MyLangCompat implements View.OnClickListener
{
    /**
     * Refers to this activity; used as the Context for dialogs and for the Intent that opens the
     * table.
     */
    Context context=this;
    /**
     * Set only in onCreate, after the views are bound; the click handlers and refreshDisplay
     * depend on it already existing.
     */
    TeeAttenuator attenuator;
    TextView resultView;
    Button zsButton, zlButton, attButton;
    final String appTag="EECAL";
    /**
     * Shared selector values: editImpedance uses them as array positions, and applyValue uses them
     * to choose zs or zl.
     */
    final int zsIndex=0, zlIndex=1;



    /**
     * Has to follow setContentView so that findViewById can find the buttons; this activity
     * handles clicks for all three of them.
     */
    public void bindViews()
    {
        resultView=(TextView)findViewById(R.id.tv_result);
        zsButton=(Button)findViewById(R.id.btn_zs);
        zlButton=(Button)findViewById(R.id.btn_zl);
        attButton=(Button)findViewById(R.id.btn_att);

        zsButton.setOnClickListener(this);
        zlButton.setOnClickListener(this);
        attButton.setOnClickListener(this);
    }

    /**
     * An index equal to zsIndex sets zs and anything else sets zl; compute runs before the refresh
     * so R1..R3 reflect the new value.
     */
    public void applyValue(double v, int i)      // i=0 => applyZs,  i=1 applyZL
    {
        if (i==zsIndex)
            attenuator.zs=v;
        else
            attenuator.zl=v;
        attenuator.compute();

        refreshDisplay();
    }

    public void editAttenuation()
    {
        final DoubleInputDialog dialog=new DoubleInputDialog ();
        // Prefills the dialog with the attenuation currently in use.
        dialog.init(context, this, getString(R.string.attenuation) + " (dB)", attenuator.attenuationDb);
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogResult(String text, int nResultCode)
            {
                // A result other than resultOk discards the input and changes nothing.
                if ( nResultCode== DoubleInputDialog.resultOk) {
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
        Bundle bundle=new Bundle();
        // Passes paths to a light and a dark HTML table, plus a title, as extras to
        // Activity_webview.
        bundle.putString("html","att/tee_att_table.html");
        bundle.putString("html_dark","att/tee_att_table_dark.html");
        bundle.putString("Title",getString(R.string.t_pad_attenuator_table));
        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    /**
     * Same order as applyValue: store the input, recompute, then redraw.
     */
    public void setAttenuation(double value)
    {
        attenuator.attenuationDb=value;
        attenuator.compute();
        refreshDisplay();
    }

    /**
     * i indexes two-element arrays, so only 0 or 1 is valid; anything else throws
     * ArrayIndexOutOfBoundsException before a dialog appears.
     */
    public void editImpedance(final int i)
    {
        String sz[]=new String[2];
        sz[0]="Zs";
        sz[1]="ZL";

        double szd[]=new double[2];
        szd[0]=attenuator.zs;
        szd[1]=attenuator.zl;

        final ResistorInputDialog dialog=new ResistorInputDialog ();
        dialog.init(context, this, sz[i], szd[i],i);
        dialog.show();
        dialog.setListener(new DialogListener()
        {
            @Override
            public void onDialogResult(String szResult, int nResultCode)
            {
                if ( nResultCode== ResistorInputDialog.okCode) {
                    double value = dialog.getValue();
                    // The field is chosen by the dialog's getUnitIndex result, and any value that
                    // is not zsIndex updates zl.
                    applyValue(value, dialog.getUnitIndex());
                }
            }
        });
    }


    public void refreshDisplay()
    {
        // Uses the device locale for the decimal mark and one decimal place, for example "10.0
        // dB", with the label on its own line.
        attButton.setText("Att.\r\n" + String.format(Locale.getDefault(), "%.1f dB", attenuator.attenuationDb));
        zsButton.setText("Zs\r\n" + attenuator. formatZs());
        zlButton.setText("ZL\r\n" + attenuator.formatZl());

        // Relies on compute() having filled r1..r3 already; otherwise their default zeros are
        // formatted.
        String sz=attenuator.describe();          //get result
        resultView.setText(sz);
    }

    @Override
    public void onClick(View v)
    {
        // A clicked view matches at most one of these buttons, so at most one editor starts.
        if (v==attButton) editAttenuation();
        if (v==zsButton) editZs();
        if (v==zlButton) editZL();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_att);

        // When DeviceUtil.getScreenSize reports less than 7, orientation is fixed to portrait.
        if (!(DeviceUtil.getScreenSize(this)>=7)) {          //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.t_pad_attenuator));
        bindViews();
        // compute() has to precede refreshDisplay so the first result text shows real resistor
        // values.
        attenuator = new TeeAttenuator( 75, 75, 10);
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

        // menu_table opens the table and returns true; any other item is passed to the superclass.
        switch(id)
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
