/*
 * Finds pairs of standard resistor values R1 and R2 whose quotient R1/R2 comes within 1 % of a
 * ratio the user types, lists them, and can export them as CSV. A calculate click clears the
 * shared result list, walks R1 through the configured E-series, rounds each ideal R2 to the
 * nearest series value, and appends the rows that pass the tolerance. The ListView adapter is
 * given that same list object, so every change is followed by notifyDataSetChanged. Saving opens a
 * file-manager activity; the chosen file name comes back in onActivityResult and is written by
 * SaveFile_Handler.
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

public class Activity_r1r2 extends AppCompatActivity {
    Context context = this;
    Spinner spinner_Ratio;
    EditText et_Ratio;
    myComponentListAdapter_ratio adapter;
    myComponentListHeaderAdapter_ratio headerAdapter;
    ListView lv, lv_header;

    double d_freqMultiplier[] = {1, 1000, 1e6};
    double d_capMultiplier[] = {1e-6, 1e-9, 1e-12};


    /**
     * Request code passed to startActivityForResult in OnBtnSave_Click and matched in
     * onActivityResult to tell the save-file reply apart.
     */
    final int ACTIVITY_SAVEFILE_SELECTION = 1;



    public void GetViews() {
        et_Ratio = (EditText) findViewById(R.id.et_Ratio);
        lv = (ListView) findViewById(R.id.lv_main);
        lv_header = (ListView) findViewById(R.id.lv_header);
    }

    @Override
    public void onDestroy() {
        // Clearing the results and resetting the default path means the next save from a new
        // instance starts at the app folder (FLAG 1 branch in OnBtnSave_Click).
        ComponentData_ratioList.clear();
        CGlobal.getInstance().Set_DefaultPathname("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio_r1r2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GetViews();

        et_Ratio.setText("0.5");


        // Both adapters receive the activity's own lists, so later add and clear calls on those
        // lists change what the two ListViews show once they are notified.
        headerAdapter = new myComponentListHeaderAdapter_ratio(this, HeaderData_ratioList);
        lv_header.setAdapter(headerAdapter);

        adapter = new myComponentListAdapter_ratio(this, ComponentData_ratioList);
        lv.setAdapter(adapter);

        // Clears the list after binding and then notifies, so the result view starts out empty.
        clearComponentData_ratio();
        adapter.notifyDataSetChanged();

    }

    public void OnBtnClear_Click(View v) {
        et_Ratio.setText("");
        clearComponentData_ratio();
        adapter.notifyDataSetChanged();
    }


    public double GetRatio_Value() {
        // Unparsable or empty text yields 0.0, which OnBtnCalculate_Click then rejects as out of
        // range.
        return Util.TryParse(et_Ratio.getText().toString(), 0.0);
    }

    /**
     * E24 values get one digit fewer after the point than other series, e.g. 4700 shows as "4.7
     * kΩ" under E24 and "4.70 kΩ" otherwise, and 47000 as "47 kΩ" versus "47.0 kΩ".
     */
    public String GetResString(double d_value) {
        String s;
        if (CGlobal.getInstance().Get_Res_E_serie() == CGlobal.eSERIES.e24) {
            if (d_value < 1000) {
                if (d_value < 10)
                    s = String.format("%.1f \u03A9", d_value);
                else
                    s = String.format("%.0f \u03A9", d_value);
            } else if (d_value < 1e6) {
                if (d_value / 1000 < 10)
                    s = String.format("%.1f k\u03A9", d_value / 1000);
                else
                    s = String.format("%.0f k\u03A9", d_value / 1000);
            } else {
                if (d_value / 1e6 < 10)
                    s = String.format("%.1f M\u03A9", d_value / 1e6);
                else
                    s = String.format("%.0f M\u03A9", d_value / 1e6);
            }

        } else {
            if (d_value < 1000) {
                if (d_value < 10)
                    s = String.format("%.2f \u03A9", d_value);
                else if (d_value < 100)
                    s = String.format("%.1f \u03A9", d_value);
                else
                    s = String.format("%.0f \u03A9", d_value);
            } else if (d_value < 1e6) {
                if (d_value / 1000 < 10)
                    s = String.format("%.2f k\u03A9", d_value / 1000);
                else if (d_value / 1000 < 100)
                    s = String.format("%.1f k\u03A9", d_value / 1000);
                else
                    s = String.format("%.0f k\u03A9", d_value / 1000);
            } else {
                if (d_value / 1e6 < 10)
                    s = String.format("%.2f M\u03A9", d_value / 1e6);
                else if (d_value / 1e6 < 100)
                    s = String.format("%.1f M\u03A9", d_value / 1e6);
                else
                    s = String.format("%.0f M\u03A9", d_value / 1e6);
            }
        }
        return s;
    }

    /**
     * Builds one row, pairing each number with its display text: resistances via GetResString, the
     * achieved ratio to four decimals and the deviation as a signed percentage such as "+0.3 %".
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

        // A zero ratio is left at zero to avoid dividing by it; any other value is replaced by its
        // reciprocal and written back with six decimals, e.g. 0.5 becomes "2.000000".
        d_value = GetRatio_Value();
        if (d_value!=0)
            d_value = 1/GetRatio_Value();
        et_Ratio.setText(String.format("%f",d_value));
    }


    /**
     * Rounds to the nearer of the standard value at or below d_value and the next value above it;
     * on a tie the lower one wins. For example, if those neighbours were 2.0 and 2.2, an input of
     * 2.05 gives 2.0.
     */
    public double GetNearNomialValue_res(double d_value) {
        CStdValue stdValue = new CStdValue();
        double d_lower, d_upper, d_near;

        d_lower = stdValue.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(), d_value);
        d_upper = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_lower);
        if (Math.abs(d_value - d_lower) > Math.abs(d_value - d_upper))
            d_near = d_upper;
        else
            d_near = d_lower;

        return d_near;
    }


    public void OnBtnCalculate_Click(View v) {
        clearComponentData_ratio();
        double d_Ratio;

        d_Ratio = GetRatio_Value();
        // The input must lie in (0, 1]; the list was already cleared above, so notifying here
        // empties the view before the error is shown.
        if ((d_Ratio <= 0) || (d_Ratio > 1)) {
            adapter.notifyDataSetChanged();
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
        } else if (d_Ratio == 1) {
            double d_R1 = 1000;
            double d_R2 = 1000;
            double d_Delta, d_Cal_Ratio;

            d_Cal_Ratio = d_R1 / d_R2;

            d_Delta = ((d_Cal_Ratio - d_Ratio) / d_Ratio) * 100;

            Add_Data(d_R1, d_R2, d_Delta, d_Cal_Ratio);

            adapter.notifyDataSetChanged();
        } else {

            CStdValue stdValue = new CStdValue();
            // The search starts at 1 Ω and steps R1 through every value of the selected series.
            double d_R1 = 1.0;          // R1 = 1ohm
            double d_R2;
            double d_Cal_Ratio, d_Delta;
            int s1;
            Boolean b_done;
            double d_R1_next;

            b_done = false;
            do {
                // Since the ratio is at most 1, the ideal R2 is never smaller than R1; rounding it
                // to the series introduces the error measured next.
                d_R2 = d_R1 / d_Ratio;
                d_R2 = GetNearNomialValue_res(d_R2);  //round

                d_Cal_Ratio = d_R1 / d_R2;

                // Deviation in percent of the wanted ratio; e.g. wanting 0.5 and getting 1/2.2 =
                // 0.4545 gives (0.4545 - 0.5) / 0.5 * 100 = -9.1 %, which the 1 % limit rejects.
                d_Delta = ((d_Cal_Ratio - d_Ratio) / d_Ratio) * 100;

                if (Math.abs(d_Delta) < 1.0) {
                    Add_Data(d_R1, d_R2, d_Delta, d_Cal_Ratio);
                }

                s1 = getComponentList_size_ratio();

                //increase R1 to next value
                d_R1_next = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_R1);
                // The loop ends when the series lookup returns the same value again, which is
                // taken as the top of the series.
                if (d_R1 == d_R1_next)
                    b_done = true;
                else
                    d_R1 = d_R1_next;

            } while (!b_done);

            // An empty result after the whole series was tried is reported with a short toast
            // instead of a dialog.
            if (getComponentList_size_ratio() == 0) {
                Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();

        }

    }


    public void OnBtnSave_Click(View v) {
        int s1;

        s1 = getComponentList_size_ratio();
        // With no result rows there is nothing to export, so the file manager is not opened.
        if (s1 == 0) {
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
        } else {
            Intent detailIntent = new Intent(context, fileManager_activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putString("FILTER", "csv");
            String strDefaultPathname = CGlobal.getInstance().Get_DefaultPathname();
            // Without a remembered path the file manager starts in the app folder with FLAG 1;
            // otherwise it starts at the last saved file with FLAG 0.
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
        // A cancelled or empty reply gives null data or no FILENAME extra; both become an empty
        // string so that nothing is saved.
        String strPathname = (data == null) ? null : data.getStringExtra("FILENAME");

        if (strPathname == null)
            strPathname = "";

        switch (requestCode) {
            case ACTIVITY_SAVEFILE_SELECTION:
                if (!strPathname.equals("")) {
                    SaveFile_Handler(strPathname);
                }
                break;
        }

    }

    /**
     * Writes the current rows under a title line holding the entered ratio; a return of 0 from the
     * export is treated as success, which remembers the path for the next save and confirms it to
     * the user.
     */
    public void SaveFile_Handler(String strPathname) {
        int iRet;
        double d_Ratio;
        String strTitle;

        d_Ratio = GetRatio_Value();
        strTitle = "Ratio = R1 / R2 = " + String.format("%f", d_Ratio);

        iRet = CExportFile.WriteCSV_Ex_Ratio(context, ComponentData_ratioList, strPathname, strTitle, false);
        if (iRet == 0) {
            CGlobal.getInstance().Set_DefaultPathname(strPathname);
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        Log.i("Savefile", strPathname);
        File myFile = new File(strPathname);
        // The media-scan broadcast is sent whether or not the export returned 0.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(myFile);
        mediaScannerIntent.setData(fileContentUri);
        sendBroadcast(mediaScannerIntent);
    }

    /**
     * Asks the media scanner to index the given paths and logs each scanned path and its resulting
     * URI.
     */
    public void callMediaScanner(String[] paths) {
        MediaScannerConnection.scanFile(this,
                paths,
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each listed menu item is handed to CMenu and consumed; unknown items fall through to the
        // default handling.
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


    /**
     * Result rows shown by the main list; cleared by calculate, clear and onDestroy, and filled
     * only through addComponentData_ratio.
     */
    ArrayList<ComponentData_ratio> ComponentData_ratioList = new ArrayList<>();

    public ComponentData_ratio getComponentData_ratio(int index) {
        int s = ComponentData_ratioList.size();

        // Out-of-range indexes return null instead of throwing.
        if ((index < 0) || (index >= s)) {
            return null;
        } else {
            return ComponentData_ratioList.get(index);
        }
    }

    public void addComponentData_ratio(ComponentData_ratio r) {
        ComponentData_ratioList.add(r);
    }

    public void addComponentData_ratio(ComponentData_ratio r, int index) {
        ComponentData_ratioList.add(index, r);
    }

    public int getComponentList_size_ratio() {
        return ComponentData_ratioList.size();
    }


    public void clearComponentData_ratio() {
        ComponentData_ratioList.clear();
    }



    /**
     * Rows for the header list view; nothing in this class fills it, rows only arrive through
     * addComponentData.
     */
    ArrayList<HeaderData_ratio> HeaderData_ratioList = new ArrayList<>();

    public HeaderData_ratio getHeaderData_ratio(int index) {
        int s = HeaderData_ratioList.size();

        if ((index < 0) || (index >= s)) {
            return null;
        } else {
            return HeaderData_ratioList.get(index);
        }
    }

    public void addComponentData(HeaderData_ratio r) {
        HeaderData_ratioList.add(r);
    }

    public void addComponentData(HeaderData_ratio r, int index) {
        HeaderData_ratioList.add(index, r);
    }

    /**
     * Reports one header row regardless of how many entries HeaderData_ratioList holds.
     */
    public int getHeaderList_size() {
        return 1;
    }

}
