/*
 * Huffman coding menu screen: it sets itself as click listener on three buttons and, on a click,
 * starts the string-input, table-input or text-file-input activity with a plain Intent that
 * carries no extras.
 */
package com.norritec.act_digital_circuit.act_huffman;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.act_digital_circuit.act_huffman.byFile.Activity_huffman_byFile;
import com.norritec.act_digital_circuit.act_huffman.byString.Activity_huffman_bystring;
import com.norritec.act_digital_circuit.act_huffman.byTable.Activity_huffman_bytable;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

public class Activity_huffman_main extends MyLangCompat implements View.OnClickListener {
    
    Context context=this;


    Button btnHuffmanByString;
    Button btnHuffmanByTable;
    Button btnImportTxt;

    public void initViews() {
        btnHuffmanByString = findViewById(R.id.btn_huffman_bystring);
        btnHuffmanByTable = findViewById(R.id.btn_huffman_bytable);
        btnImportTxt = findViewById(R.id.btn_import_txt);
        btnHuffmanByString.setOnClickListener(this);
        btnHuffmanByTable.setOnClickListener(this);
        btnImportTxt.setOnClickListener(this);
    }

    public void openByStringActivity() {
        Intent myIntent = new Intent(context, Activity_huffman_bystring.class);
        startActivity(myIntent);
    }

    public void openByTableActivity() {
        Intent myIntent = new Intent(context, Activity_huffman_bytable.class);
        startActivity(myIntent);
    }

    public void openByFileActivity() {
        Intent myIntent = new Intent(context, Activity_huffman_byFile.class);
        startActivity(myIntent);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in initViews, so initViews must
        // have run before any click can be routed.
        if (v==btnHuffmanByString) openByStringActivity();
        if (v==btnHuffmanByTable) openByTableActivity();
        if (v==btnImportTxt) openByFileActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_main);
        // Locks the screen to portrait only when the reported Android version is below 7.0; from
        // 7.0 on the orientation is left to the system.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.huffman_coding));
        // initViews has to follow setContentView, because findViewById needs the inflated layout.
        initViews();
    }
}
