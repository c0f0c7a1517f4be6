/*
 * Adds a manufacturer record from three text fields after checking that no record with the same
 * name exists. OnBtnAdd validates the input and counts matching rows in the mfg table through
 * DB_Common. It then either reports a duplicate or inserts through DB_Handler and shows a
 * confirmation whose OK button clears the fields. The screen stays open after an add, so several
 * records can be entered in a row.
 */
package com.norritec.eecalculatorpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.norritec.data.DB_Handler;
import com.norritec.data.SemiMfgData;
import com.norritec.db.DB_Common;
import com.norritec.misc.MyDialog;

import java.util.ArrayList;

public class Activity_mfg_add extends AppCompatActivity {
    EditText et_mfg, et_product, et_website;
    Context context = this;
    String TAG = "sqlite";
    ArrayList<SemiMfgData> mfgList = new ArrayList<SemiMfgData>();

    public void GetViews() {
        et_mfg = findViewById(R.id.et_mfg);
        et_product = findViewById(R.id.et_product);
        et_website = findViewById(R.id.et_website);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mfg_add);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();
        DB_Handler.Read_MfgTable_RecordsIntoArray(context, mfgList);
        Log.v("EECAL", "count=" + mfgList.size());
    }

    /**
     * handle add button
     ********************************************************/
    public void OnBtnAdd(View v) {
        String mfg = et_mfg.getText().toString().trim();
        // All three fields are required after trimming; a blank one makes the button do nothing,
        // with no message.
        if (mfg.length() == 0) return;
        String product = et_product.getText().toString().trim();
        if (product.length() == 0) return;
        String url = et_website.getText().toString().trim();
        if (url.length() == 0) return;
        int count;

        // escape single quotes for the SQL literal
        String whereClause = String.format("name='%s'", mfg.replace("'", "''"));
        // Duplicates are judged only by the name column matching the trimmed manufacturer text;
        // product and URL are not compared.
        count = DB_Common.QueryCountByCondition(context, "mfg", whereClause, true);
        if (count != 0) {
            MyDialog.MessageBox(context, "Error", "Duplicate record !");
        } else {
            SemiMfgData r = new SemiMfgData(-1, mfg, product, url);
            DB_Handler.AddRecord_ToMfg_Table(context, r);

            // The confirmation cannot be cancelled by back or by an outside touch, so the fields
            // are cleared only through its OK button.
            new AlertDialog.Builder(context)
                    .setTitle("Message")
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage("Record is added.")
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            recordAdded_complete();
                        }
                    }).setCancelable(false).show();
        }
    }

    /**
     * clear all input text when 1 record is added complete
     ***********************************************/
    public void recordAdded_complete() {
        // Emptying the fields means a second press of Add without new input stops at the blank
        // check rather than reaching the duplicate check.
        et_mfg.setText("");
        et_product.setText("");
        et_website.setText("");
    }
}
