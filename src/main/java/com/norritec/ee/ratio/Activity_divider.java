/*
 * Finds pairs of standard-series resistors R1 and R2 whose divider ratio R1 / (R1 + R2) falls
 * within 1% of a ratio the user types, lists them, and can export the list to a CSV file.
 * ComponentData_ratioList is the shared state: the calculate and clear handlers rebuild it, and
 * each change is followed by notifyDataSetChanged so the bound ListView redraws. Saving is a
 * two-step round trip: OnBtnSave_Click starts fileManager_activity, and onActivityResult hands the
 * chosen filename to SaveFile_Handler, which writes the CSV and remembers the path in CGlobal for
 * the next save.
 */
package com.norritec.ee.ratio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.norritec.eecalculatorpro.CExportFile;
import com.norritec.eecalculatorpro.CStdValue;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.menu.CMenu;
import com.norritec.misc.CGlobal;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

import java.io.File;
import java.util.ArrayList;

public class Activity_divider extends AppCompatActivity {
    Context context = this;
    EditText et_Ratio;
    Spinner spinner_Ratio;
    ListView lv;
    myComponentListAdapter_ratio adapter;
    myComponentListHeaderAdapter_ratio headerAdapter;
    ListView lv_header;
    double[] d_freqMultiplier = {1, 1e3, 1e6};
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};
    /**
     * Request code that onActivityResult matches to recognise the return from the save-file
     * picker.
     */
    final int ACTIVITY_SAVEFILE_SELECTION = 1;

    /**
     * Backing list of the result adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    ArrayList<ComponentData_ratio> ComponentData_ratioList = new ArrayList<ComponentData_ratio>();
    ArrayList<HeaderData_ratio> HeaderData_ratioList = new ArrayList<HeaderData_ratio>();

    public Activity_divider() {

    }

    public void GetViews() {
        et_Ratio = (EditText) findViewById(R.id.et_Ratio);
        lv = (ListView) findViewById(R.id.lv_main);
        lv_header = (ListView) findViewById(R.id.lv_header);

    }

    @Override
    public void onDestroy() {
        // Resetting the remembered path means the next save in a new session opens at the app
        // folder (FLAG 1) instead of the last file.
        CGlobal.getInstance().Set_DefaultPathname("");
        ComponentData_ratioList.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio_divider);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Portrait Only
        GetViews();
        et_Ratio.setText("0.5");

        headerAdapter = new myComponentListHeaderAdapter_ratio(this, HeaderData_ratioList);
        lv_header.setAdapter(headerAdapter);
        adapter = new myComponentListAdapter_ratio(this, ComponentData_ratioList);
        lv.setAdapter(adapter);
        // The list is emptied before the first notify so the table starts with no result rows,
        // whatever the default ratio.
        clearComponentData_ratio();
        adapter.notifyDataSetChanged();
    }

    // Clear button
    public void OnBtnClear_Click(View v) {
        et_Ratio.setText("");
        clearComponentData_ratio();
        adapter.notifyDataSetChanged();
    }

    // get user entered ratio
    public double GetRatio_Value() {

        // 0.0 is the fallback passed to TryParse; a ratio of 0.0 is rejected by
        // OnBtnCalculate_Click and left unchanged by OnBtnReciprocal_Click.
        return Util.TryParse(et_Ratio.getText().toString(), 0.0);
    }

    // return value formatted with an ohm, kohm or Mohm unit, e.g. "530 k\u03A9"
    public String GetResString(double d_value) {
        // The decimal count depends on the series setting. For E24, 4700 gives "4.7 kΩ" and 47000
        // gives "47 kΩ". For other series, 4990 gives "4.99 kΩ", 49900 gives "49.9 kΩ" and 499000
        // gives "499 kΩ". Zero and negative values fall into the plain ohm branch.
        String s = "";

        if (CGlobal.getInstance().Get_Res_E_serie() == CGlobal.eSERIES.e24) {
            if (d_value < 1000.0) {
                if (d_value < 10.0) {
                    s = String.format("%.1f \u03A9", d_value);
                } else {
                    s = String.format("%.0f \u03A9", d_value);
                }
            } else if (d_value < 1E6) {
                if (d_value / 1e3 < 10.0) {
                    s = String.format("%.1f k\u03A9", d_value / 1e3);
                } else {
                    s = String.format("%.0f k\u03A9", d_value / 1e3);
                }
            } else {
                if (d_value / 1e6 < 10.0) {
                    s = String.format("%.1f M\u03A9", d_value / 1e6);
                } else {
                    s = String.format("%.0f M\u03A9", d_value / 1e6);
                }

            }
        } else {
            if (d_value < 1000.0) {
                if (d_value < 10.0) {
                    s = String.format("%.2f \u03A9", d_value);
                } else if (d_value < 100) {
                    s = String.format("%.1f \u03A9", d_value);
                } else {
                    s = String.format("%.0f \u03A9", d_value);
                }
            } else if (d_value < 1E6) {
                if (d_value / 1e3 < 10.0) {
                    s = String.format("%.2f k\u03A9", d_value / 1e3);
                } else if (d_value / 1e3 < 100) {
                    s = String.format("%.1f k\u03A9", d_value / 1e3);
                } else {
                    s = String.format("%.0f k\u03A9", d_value / 1e3);
                }
            } else {
                if (d_value / 1e6 < 10.0) {
                    s = String.format("%.2f M\u03A9", d_value / 1e6);
                } else if (d_value / 1e6 < 100) {
                    s = String.format("%.1f M\u03A9", d_value / 1e6);
                } else {
                    s = String.format("%.0f M\u03A9", d_value / 1e6);
                }
            }
        }

        return s;
    }


    /**
     * Builds one result row that holds both the numeric values and their display strings. The
     * ratio is shown with four decimals, and the delta as a signed percent with one decimal, e.g.
     * "+0.3 %" ("%%" prints a literal percent sign).
     */
    public void Add_Data(double d_R1, double d_R2, double d_Delta, double d_Ratio) {
        ComponentData_ratio r;
        r = new ComponentData_ratio();
        r.Set_R1(d_R1, GetResString(d_R1));
        r.Set_R2(d_R2, GetResString(d_R2));
        r.Set_Ratio(d_Ratio, String.format("%.4f", d_Ratio));
        r.Set_Delta(d_Delta, String.format("%+.1f %%", d_Delta));
        addComponentData_ratio(r);
    }

    public void OnBtnReciprocal_Click(View v)
    {
        double d_value;
        d_value = GetRatio_Value();
        // A zero ratio is written back as zero rather than divided, so 0 stays "0.000000". For
        // example, 0.5 becomes "2.000000", since %f prints six decimals.
        if (d_value!=0)
        {
            d_value = 1.0f / GetRatio_Value();
        }
        et_Ratio.setText(String.format("%f", d_value));
    }
    /**
     * Takes the value from GetPrevResValue and the series value GetNextResValue gives after it,
     * then returns whichever is closer to d_value. For example, with 4700 and 5100 around a target
     * of 4950, the distances 250 and 150 select 5100. On a tie the lower value d_a is kept.
     */
    public double GetNearNomialValue_res(double d_value)
    {
        CStdValue std= new CStdValue();
        double d_a,d_b;
        double d_nearest;

        d_a = std.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(), d_value);
        d_b = std.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_a);

        if (Math.abs(d_value-d_a)> Math.abs(d_value-d_b))  // choose the nearest
        {
            d_nearest = d_b;
        }
        else
        {
            d_nearest = d_a;
        }
        return d_nearest;
    }

    public void OnBtnCalculate_Click(View v) {
        double d_R1;
        double d_R2;
        double d_OutputRatio;
        CStdValue std = new CStdValue();
        double d_tmp;


        // Old results are dropped and the view is refreshed first, so an input error leaves an
        // empty table instead of stale rows.
        clearComponentData_ratio();
        adapter.notifyDataSetChanged();

        double d_Ratio = GetRatio_Value();  // get user input value
        // Accepted range is 0 < ratio <= 1; values above 1 cannot be reached by a divider whose
        // output is R1 / (R1 + R2).
        if ((d_Ratio <= 0.0)||(d_Ratio > 1.0))  // valid ratio is within 0 to 1
        {
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }
        // A ratio of exactly 1 needs R2 = 0, so the search loop is skipped and a single row with
        // R1 = 1000 Ω, R2 = 0 and delta 0 is shown.
        if (d_Ratio==1)
        {
            d_R1 = 1000 ;
            d_R2 = 0;
            d_OutputRatio= d_R1 / (d_R1 + d_R2);
            double d_Delta = (100.0) * (d_OutputRatio - d_Ratio) / d_Ratio;
            Add_Data(d_R1, d_R2, d_Delta, d_OutputRatio);
            adapter.notifyDataSetChanged();
            return;
        }


        // R1 starts at 1 Ω and advances through the configured series. The loop's only exit is
        // when GetNextResValue returns the same value, which marks the end of the series.
        d_R1=1;

        while (true)
        {
            // The ideal R2 = R1 / ratio − R1. For ratio 0.5 and R1 = 1000, tmp = 2000 and R2 =
            // 1000, giving an exact 0.5 ratio with delta 0. If the ideal R2 of 3000 for ratio 0.25
            // were mapped to 3300, the output ratio would be 1000 / 4300 = 0.2326 with delta
            // −7.0%, and that row would be skipped.
            d_tmp = 1.0 / d_Ratio * d_R1;
            d_R2 = (double) d_tmp - (double) d_R1;
            d_R2 =GetNearNomialValue_res(d_R2);  // mapping to normal value series


            d_OutputRatio= d_R1 / (d_R1 + d_R2);
            // The delta is the relative error in percent against the requested ratio, signed so
            // that a positive value means the output is too high.
            double d_Delta = (d_OutputRatio - d_Ratio) / d_Ratio * 100.0;

            if (Math.abs(d_Delta) < 1.0)  // show if delta < 1%
            {
                Add_Data(d_R1, d_R2, d_Delta, d_OutputRatio);
            }
            int size = getComponentList_size_ratio();

            d_tmp = std.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_R1);
            if (d_R1 == d_tmp)
            {
                break;
            }
            else
            {
                d_R1 = d_tmp;
            }

        }

        if (getComponentList_size_ratio() == 0) {
            // Reached when no R1 in the series produced a pair within 1%.
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }



        adapter.notifyDataSetChanged();

    }

    public void OnBtnSave_Click(View v) {
        int i = getComponentList_size_ratio();

        if (i == 0) {
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
        } else {
            // The picker receives TYPE 1, a csv filter, and a start location. Without a previous
            // save path, it starts at the app folder with FLAG 1; otherwise it starts at the last
            // saved file with FLAG 0.
            Intent detailIntent = new Intent(context, fileManager_activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putString("FILTER", "csv");
            String strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
            if (strDefaultPathname.length() == 0) {
                bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
                bundle.putInt("FLAG", 1);
            } else {
                bundle.putString("DEF_FILE_OR_PATH", strDefaultPathname);
                bundle.putInt("FLAG", 0);
            }
            detailIntent.putExtras(bundle);
            startActivityForResult(detailIntent, ACTIVITY_SAVEFILE_SELECTION);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker (null data or no FILENAME extra) becomes an empty string, and that
        // case saves nothing.
        String strPathname = (data == null) ? null : data.getStringExtra("FILENAME");
        if (strPathname == null) strPathname = "";
        switch (requestCode) {
            case ACTIVITY_SAVEFILE_SELECTION:
                if (!strPathname.equals("")) {
                    SaveFile_Handler(strPathname);
                }
                break;
        }
    }

    /**
     * Writes the CSV with a title line that restates the formula and the ratio (six decimals). A
     * return value of 0 is treated as success: the path is stored as the next default and a
     * completion message is shown.
     */
    public void SaveFile_Handler(String strPathname) {
        String strTitle;

        ////////////////////////////////////////////////////////////////
        // Create title for csv file

        double d_Ratio = GetRatio_Value();

        strTitle = "Ratio = R1 / (R1 + R2) = ";
        strTitle = strTitle + String.format("%f", d_Ratio);

        ////////////////////////////////////////////////////////////////
        int iRet = CExportFile.WriteCSV_Ex_Ratio(context, ComponentData_ratioList, strPathname, strTitle, true);
        if (iRet == 0) {
            CGlobal.getInstance().Set_DefaultPathname(strPathname);
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }


        Log.i("Savefile", strPathname);

        File myFile = new File(strPathname);

        // Asks the media scanner to index the written file so that other apps can see it.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        sendBroadcast(mediaScannerIntent);
    }

    /**
     * Scans the given paths with no MIME types and logs each scanned path and its content Uri when
     * the scan completes.
     */
    public void callMediaScanner(String[] paths) {
        MediaScannerConnection.scanFile(this,
                paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("scanner", "scanned" + path + ":");
                        Log.i("scanner", "->uri=" + uri);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each known menu id is delegated to CMenu and reported as handled by returning true; unknown
     * ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                CMenu.FileManager(context);
                break;
            case R.id.menu_setting:
                CMenu.Setting(context);
                break;
            case R.id.menu_about:
                CMenu.AboutDialog(context);
                break;
            case R.id.menu_rate:
                CMenu.Rate(context);
                break;
            case R.id.menu_share:
                CMenu.Share(context);
                break;
            case R.id.menu_moreapp:
                CMenu.MoreApp(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //// Access function for Componentlist
    public ComponentData_ratio getComponentData_ratio(int index) {
        int size = ComponentData_ratioList.size();
        if (index >= 0 && index < size) {
            return ComponentData_ratioList.get(index);
        } else {
            return null;
        }
    }

    public void addComponentData_ratio(ComponentData_ratio r) {
        ComponentData_ratioList.add(r);
    }

    /**
     * Inserts at position, shifting later rows down; ArrayList throws if position is above the
     * current size.
     */
    public void addComponentData_ratio(ComponentData_ratio r, int position) {
        ComponentData_ratioList.add(position, r);
    }

    public int getComponentList_size_ratio() {
        return ComponentData_ratioList.size();
    }

    public void clearComponentData_ratio() {
        ComponentData_ratioList.clear();
    }

    //// Access function for Headerlist
    public HeaderData_ratio getHeaderData_ratio(int index) {
        int size = HeaderData_ratioList.size();
        if (index >= 0 && index < size) {
            return HeaderData_ratioList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Despite the name, this overload and the next add to the header list, not to the result list.
     */
    public void addComponentData(HeaderData_ratio r) {
        HeaderData_ratioList.add(r);
    }

    public void addComponentData(HeaderData_ratio r, int position) {
        HeaderData_ratioList.add(position, r);
    }

    /**
     * Reports a single header row regardless of how many entries HeaderData_ratioList holds.
     */
    public int getHeaderList_size() {
        return 1;
    }

}
