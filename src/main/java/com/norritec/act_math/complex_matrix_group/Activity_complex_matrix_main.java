/*
 * Shows the menu of complex-matrix calculators: createItems supplies the entries,
 * ComplexMatrixAdapter renders them into the list, and tapping a row starts that entry's activity
 * with its title and matrix size. onCreate also runs a batch of sample strings through both
 * ComplexFormat parsers and logs each pair of results, with a flag for whether they are equal.
 */
package com.norritec.act_math.complex_matrix_group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import org.apache.commons.math3.complex.Complex;
import algebra2.ComplexFormat;

import app.matrix2.ComplexMatrixAdapter;
import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_complex_matrix_main extends MyLangCompat {
    final String logTag = "EECAL";

    Context context = this;
    Myapp app;

    ListView listView;
    /**
     * onCreate replaces this list with the one from createItems. openItem indexes into this field,
     * so it must stay the same list the adapter was given.
     */
    ArrayList<ComplexMatrixMain> items = new ArrayList<>();
    ComplexMatrixAdapter adapter;

    final int maxItems = 1000;

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    /**
     * pos is the tapped row, which matches the index in items because the adapter is built on this
     * same list. The extras keys strTitle and mat_dim are the ones the calculator activities read
     * in onCreate.
     */
    public void openItem(int pos) {
        Log.d(logTag, "ListItem_handler: pos=" + pos);
        ComplexMatrixMain c = items.get(pos);

        Bundle bundle = new Bundle();
        bundle.putString("strTitle", c.title);
        bundle.putInt("mat_dim", c.matDim);
        Intent intent = new Intent(context, c.activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_matrix_main);
        if (DeviceUtil.getScreenSize(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.complex_matrix));

        initListView();
        items = ComplexMatrixMain.createItems(context);
        adapter = new ComplexMatrixAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });

        //TESTING
        String[] data = {
                "+1.2", "0", "1.2",
                "+1.2", "-3.2",
                "-j", "j", "1+j",
                "1-j", "+1+j",
                "3j", "-4j",
                "4-j", " + 1.2 + 3.6 j ",
                "1.2-2.4i","-1.25+2.45i",
                "-1.2-3.6j",""
        };

        // For each sample string, parses it with both parseComplexTerms and parseComplex. It logs
        // both results to 2 decimal places, then 1 if the Complex values are equal and 0
        // otherwise.
        for (int i=0;i<data.length;i++) {
            Complex z1=ComplexFormat.parseComplexTerms(data[i]);
            Complex z2= ComplexFormat.parseComplex(data[i]);

            boolean is_same = z1.equals((z2));
            Log.d(logTag, "onCreate: s=" + data[i] + ", z1=" + ComplexFormat.formatComplex(z1,2) + ", z2=" + ComplexFormat.formatComplex(z2,2)
        + ", same=" + (is_same ? "1" : "0"));
        }


    }


}
