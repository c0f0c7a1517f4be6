/*
 * Shows a full-screen promotional cover. Tapping the image opens an external web page through
 * ShareUtil, and tapping the close text finishes the activity so the user returns to the previous
 * screen.
 */
package com.norritec.act_jlcpcb;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.ShareUtil;

public class Activity_cover extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    ImageView coverImage;
    TextView closeButton;
    final String appTag = "EECAL";

    public void initViews() {
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        coverImage.setOnClickListener(this);

        closeButton = (TextView) findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);
    }

    public void closeCover() {
        finish();
    }

    public void openWebsite() {
        // The URL is fixed; ShareUtil decides how it is opened.
        ShareUtil.openUrl(context, "http://pcb-shop.example/E-exhibition?utm_source=calcapp");
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so the clicked view is told apart by identity. Each view
        // matches at most one branch.
        if (v == coverImage) {
            openWebsite();
        }

        if (v == closeButton) {
            closeCover();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        // Portrait only below 7.0; otherwise allow rotation
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
    }
}
