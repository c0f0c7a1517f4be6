/*
 * Adds one manufacturer record from three text fields: the entry is dropped when any field is
 * blank after trimming or when a row with the same name already exists in the "mfg" table, and
 * otherwise it is inserted through MfgDatabase and confirmed with a dialog. Pressing OK in that
 * dialog clears the inputs so another record can be typed. onCreate binds the fields before any
 * button can reach OnBtnAdd, and also loads all records into items and logs the count.
 */
package com.norritec.act_mfg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import app.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.semi.BrowseItem;
import app.semi.MfgDatabase;

public class Activity_mfg_add extends MyLangCompat {
    EditText mfgInput;
    EditText productInput;
    EditText websiteInput;
    String dbType = "sqlite";
    Context context = this;
    ArrayList<BrowseItem> items;

    public void OnBtnAdd(View v) {
        String mfg = mfgInput.getText().toString().trim();
        // A blank field returns without any message, so the user sees nothing happen.
        if (mfg.length() == 0) {
            return;
        }
        String product = productInput.getText().toString().trim();
        if (product.length() == 0) {
            return;
        }
        String website = websiteInput.getText().toString().trim();
        if (website.length() == 0) {
            return;
        }

        // check for a duplicate before adding to database
        // escape quotes so the name stays inside the SQL string literal
        String query = String.format(Locale.getDefault(), "name='%s'", mfg.replace("'", "''"));
        // With mfg "ABC" the condition is name='ABC'; any nonzero count blocks the insert and
        // shows the duplicate error instead.
        if (DatabaseUtils.countMatchingRows(context, "mfg", query, true) != 0) {
            DialogHelper.showMessageDialog(context, "Error", "Duplicate record !");
            return;
        }
        BrowseItem item = new BrowseItem(-1, mfg, product, website);
        MfgDatabase.insertManufacturer(context, item);

        // set message dialog
        AlertDialog alert;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Message");
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setMessage("Record is added.");
        dialog.setPositiveButton(context.getResources().getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        clearInputs();
                    }
                });
        // Not cancelable, so the user must press OK, which is the only path that clears the
        // inputs.
        dialog.setCancelable(false);
        alert = dialog.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfg_add);
        if (DeviceUtil.getScreenInches(this) < 7) //if not bigger than 7 inches ==> smartphone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.add_mfg));

        items = new ArrayList<>();

        MfgDatabase.loadAll(context, items);
        Log.v("EECAL", "count=" + items.size());
    }

    public void bindViews() {
        mfgInput = (EditText) findViewById(R.id.et_mfg);
        productInput = (EditText) findViewById(R.id.et_product);
        websiteInput = (EditText) findViewById(R.id.et_website);
        //show ADS or not
        Myapp app = (Myapp) getApplication();
        if (app.isAdsEnabled() == false) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_banner);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Called from the confirmation dialog's OK button after a successful insert.
     */
    public void clearInputs() {
        mfgInput.setText("");
        productInput.setText("");
        websiteInput.setText("");
    }

    /**
     * Forwards the banner tap to the application's showAds with this activity as context.
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }
}
