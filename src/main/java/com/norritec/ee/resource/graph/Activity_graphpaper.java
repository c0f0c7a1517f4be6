/*
 * Lists the available graph paper sheets and opens the chosen one in Activity_paper. Add_items
 * builds resourceList with each sheet's display name, HTML asset and PDF asset. onCreate copies
 * just the names into a string array for a simple ArrayAdapter, so a tapped position indexes the
 * same entry in resourceList. ShowGraphPaper then passes the HTML and PDF names on as extras.
 */
package com.norritec.ee.resource.graph;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_graphpaper extends AppCompatActivity {
    Context context = this;
    List<graphSheetData> resourceList = new ArrayList<>();

    public void GetViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphsheet);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GetViews();
        Add_items();

        ListView listView1 = (ListView) findViewById(R.id.listView1);

        // The array has one slot per entry in the same order, keeping adapter positions equal to
        // resourceList indexes.
        String[] items = new String[resourceList.size()];
        for (int i = 0; i < resourceList.size(); i++) {
            items[i] = resourceList.get(i).strName;
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);

        listView1.setAdapter(adapter);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ShowGraphPaper(position);
            }
        });
    }

    /**
     * The order of these calls is the order the user sees and the index ShowGraphPaper receives.
     */
    public void Add_items() {
        Add_Item_Ex("Linear graph paper", "paper_linear.htm", "paper_linear.pdf");
        Add_Item_Ex("Semi-log graph paper", "paper_semilog.htm", "paper_semilog.pdf");
        Add_Item_Ex("Polar graph paper", "paper_polar.htm", "paper_polar.pdf");
        Add_Item_Ex("Smith graph paper", "paper_smith.htm", "paper_smith.pdf");
    }

    public void Add_Item_Ex(String strName, String strHtm, String strPdf) {
        resourceList.add(new graphSheetData(strName, strHtm, strPdf));
    }

    /**
     * position comes from the list click and must lie within resourceList. The fixed TITLE is
     * shown for every sheet, while ASSET_HTML and PDF_File carry, for position 2, paper_polar.htm
     * and paper_polar.pdf.
     */
    public void ShowGraphPaper(int position) {
        graphSheetData r = resourceList.get(position);
        Bundle b = new Bundle();
        b.putString("TITLE", "Graph paper");
        b.putString("ASSET_HTML", r.strHtm);
        b.putString("PDF_File", r.strPdf);
        Intent intent = new Intent(context, Activity_paper.class).putExtras(b);
        startActivity(intent);
    }
}
