/*
 * Opens a chart screen that at once shows a message dialog with the lite_limitation text, and
 * closes the activity when the user confirms it. On devices where DeviceUtil reports an Android
 * version below 7.0, the screen is locked to portrait first.
 */
package com.norritec.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class Activity_image_lite extends MyLangCompat implements View.OnClickListener {
    Context ctx = this;
    final String logtag = "EECAL";

    /**
     * The listener is set after show(); the dialog only reports its result once the user taps, so
     * that is in time. Only the OK result ends the activity; any other id leaves it open.
     */
    public void showLimitationDialog() {
        String message = getString(R.string.lite_limitation);
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.initWithIconId(ctx, this, ctx.getString(R.string.MESSAGE), message, ctx.getString(R.string.OK), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int id) {
                if (id == IconMessageDialog.resultOk) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_lite);

        // The branch for version 7.0 and above is empty, so those devices keep the orientation
        // from the manifest and the sensor.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setupViews();
        this.setTitle(getString(R.string.chart));
        showLimitationDialog();
    }

    public void setupViews() {
    }

    @Override
    public void onClick(View view) {

    }
}
