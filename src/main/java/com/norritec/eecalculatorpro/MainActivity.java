/*
 * Runs the app's start screen, a grid of menu tiles that each launch a tool screen, together with
 * buttons, dialogs and activity-result handling. onCreate sets the default E-series, wires the
 * views, may show the rate and what's-new dialogs, runs StartupTask, then builds menuItems and
 * binds them to the grid. onResume runs on every return to the screen: it initializes the bundled
 * databases and copies raw resources into place whenever their helpers report that a copy is
 * needed. Request code 3 ties openFileManager to onActivityResult, and request code 4 does the
 * same for OnBtnPref_Click. A back press is routed to an exit dialog.
 */
package com.norritec.eecalculatorpro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import base.core.db.CmosDb;
import base.core.db.DbFileUtil;
import base.core.db.DbUtil;
import base.core.db.TtlDb;
import base.core.market.MarketUtil;
import base.core.material.DefaultMaterial;
import base.core.util.AppConfig;
import base.core.util.AppUtil;
import base.core.util.MessageBox;
import base.core.util.PermissionDialog;
import base.core.util.PrefUtil;
import base.common.util.ScreenUtil;
import base.core.util.ShareUtil;
import base.core.util.StartupTask;
import base.core.util.StorageUtil;

import com.norritec.act_about.Activity_about;
import com.norritec.act_about.UpdateInfo;
import com.norritec.act_calculator.act_converter.Activity_unit_converter;
import com.norritec.act_calculator.calculator.main.Activity_calculator_main;
import com.norritec.act_digital_circuit.Activity_digital_main;
import com.norritec.act_formula.Activity_formula;
import com.norritec.act_marking_brow.Activity_marking_brow;
import com.norritec.act_marking_brow.MarkingDbHelper;
import com.norritec.act_math.Activity_math_main;
import com.norritec.act_mfg.ActivityBrowse;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.act_preferences.PreferenceSync;
import com.norritec.act_programming.Activity_program_main;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_resource.usb_id.UsbIdCache;
import com.norritec.act_resource.usb_id.UsbIdDbHelper;
import com.norritec.act_resource.usb_id.UsbIdInitializer;
import com.norritec.act_resource.usb_id.UsbIdLoader;
import com.norritec.act_resource.usb_pci_s.PciSCache;
import com.norritec.act_resource.usb_pci_s.PciSInitializer;
import com.norritec.act_resource.usb_pci_s.PciSLookup;
import com.norritec.act_resource.usb_pci_s.UsbSCache;
import com.norritec.act_resource.usb_pci_s.UsbSInitializer;
import com.norritec.act_tolerance.Activity_tolerance;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.activity.WhatsNewHelper;
import com.norritec.common.MessageDialog;
import com.norritec.common.MessageDialogListener;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_troubleshoot.Activity_troubleshoot_main;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends MyLangCompat implements View.OnClickListener {
    public static String TAG = "EECAL";
    Context context = this;
    int counter = 0;

    ProgressBar progressBar;
    GridView gridView;
    ArrayList<MenuItem> menuItems;
    MenuAdapter adapter;
    ImageButton ibtnRuler, ibtnWhatsNew;
    WhatsNewHelper whatsNewHelper;

    /**
     * OK closes this screen, Cancel only dismisses the dialog, and the neutral button dismisses it
     * and then opens the store listing of other apps. Because the dialog is not cancelable, the
     * back key cannot dismiss it either.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.MORE_APP), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        MarketUtil.showMoreApps(context);
                    }
                }).setCancelable(false) //Prevent clicking outside of the dialog
                .show();
    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar starts hidden; handleTaskComplete hides it again when a task reports
        // back.
        progressBar.setVisibility(View.GONE);
        ibtnRuler = (ImageButton) findViewById(R.id.ibtn_ruler);
        ibtnRuler.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv);
        ibtnWhatsNew = (ImageButton) findViewById(R.id.ibtn_whatsnew);
        ibtnWhatsNew.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs, so a view matching neither does nothing.
        if (view == ibtnRuler) {
            openUnitConverter();
        }
        if (view == ibtnWhatsNew) {
            showWhatsNewScreen();
        }
    }

    public void openFile(String fn) {
        ShareUtil.shareFile(context, fn);
    }


    /**
     * The list is read from its last entry backwards, and reading stops after ten entries. For
     * example, with 15 entries, indexes 14 down to 5 are shown. Entries are joined with no
     * separator, so each string needs its own line break. An empty list gives an empty message.
     */
    public void showWhatsNew() {
        StringBuilder sb = new StringBuilder();

        ArrayList<String> wn_list = whatsNewHelper.getList(context);
        int i, count;

        count = 0;
        for (i = wn_list.size() - 1; i >= 0; i--) {
            sb.append(wn_list.get(i));
            count++;
            if (count == 10) break; //show max 10 items
        }

        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.whatsnew))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(sb.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        clearWhatsNew();    //Press OK will clear the whats new list
                    }
                })
                .setCancelable(false) //Prevent clicking outside of the dialog
                .show();
    }

    /**
     * The ids are not in grid order. For example, the tile at position 4 has id 5 and the one at
     * position 5 has id 4. onMenuItemSelected indexes by grid position and checks the id, so
     * reordering these lines changes the layout but not which tile gets the database check.
     */
    public void buildMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(0, getString(R.string.basic_tools), R.drawable.btn_calculator_selector, Activity_calculator_main.class));
        menuItems.add(new MenuItem(1, getString(R.string.math_tools), R.drawable.btn_math_selector, Activity_math_main.class));
        menuItems.add(new MenuItem(2, getString(R.string.digital_tools), R.drawable.btn_digital_main_selector, Activity_digital_main.class));
        menuItems.add(new MenuItem(3, getString(R.string.program_language), R.drawable.btn_prg_lang_selector, Activity_program_main.class));

        menuItems.add(new MenuItem(5, getString(R.string.manufacturer), R.drawable.btn_mfg_selector, ActivityBrowse.class));
        menuItems.add(new MenuItem(4, getString(R.string.RESOURCE), R.drawable.btn_resource_selector, Activity_resource.class));
        menuItems.add(new MenuItem(7, getString(R.string.smd_marking), R.drawable.btn_smd_selector, Activity_marking_brow.class));
        menuItems.add(new MenuItem(6, getString(R.string.SETTING), R.drawable.btn_setting_selector, Activity_tolerance.class));
        menuItems.add(new MenuItem(9, getString(R.string.troubleshoot), R.drawable.btn_troubleshooting_selector, Activity_troubleshoot_main.class));
        menuItems.add(new MenuItem(8, getString(R.string.FORMULA), R.drawable.btn_formula_selector, Activity_formula.class));

    }

    //After click OK of whatsnew dialog, clear the array
    public void clearWhatsNew() {
        whatsNewHelper.clear(context);
    }

    /**
     * The stored launch count stops rising at 5. A stored 4 becomes 5, while a stored 5 stays 5
     * and is only logged.
     */
    public void updateLaunchCount() {
        int MAX_LAUNCH = 5;
        int c = PrefUtil.getLaunchCount(context);

        if (c < MAX_LAUNCH) {
            Log.d(TAG, "c: " + c);
            c++;
            PrefUtil.setLaunchCount(context, c);
        } else {
            Log.d(TAG, "c: " + c);
        }
    }

    public void scanFiles(String[] path) {
        // Passing null as the MIME types leaves the scanner to work out each file's type; the
        // callback only logs each scanned path and its resulting uri.
        MediaScannerConnection.scanFile(this, path, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("scanner", "scanned" + path + ":");
                        Log.i("scanner", "->uri=" + uri);
                    }
                });
    }


    public void initPreferences() {
        // Preference syncing runs only on Android 10 (API 29) and later, using the storage path
        // that PreferenceData reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PreferenceData p = new PreferenceData(context);
            PreferenceSync.sync(p.storagePath);
        }
    }


    // email the error message
    public void sendErrorEmail(UpdateInfo info) {


        // A null info sends nothing. Otherwise the mail body is info.message followed by CRLF, and
        // handleTaskComplete fills that message with the error code before it calls this method.
        if (info == null) return;
        String s = "";
        s += info.message + "\r\n";
        ShareUtil.sendEmail(context, new String[]{"support@mail.example"}, ShareUtil.getEmailSubject(context), s + "");
    }


    public void OnBtnMath_Click(View v) {
        Intent myIntent = new Intent(context, Activity_math_main.class);
        startActivity(myIntent);
    }


    public void OnBtnDigitalTool_click(View v) {
        Intent myIntent = new Intent(context, Activity_digital_main.class);
        startActivity(myIntent);
    }


    public void OnBtnAbout_Click(View v) {
        Intent myIntent = new Intent(context, Activity_about.class);
        startActivity(myIntent);
    }


    public void OnBtnCalculator_Click(View v) {
        openCalculator();
    }




    /**
     * Copies the raw resource semi_mfg into the app's databases folder as semi_mfg.sqlite in
     * 1024-byte chunks; opening the FileOutputStream truncates any existing file.
     */
    public void OnBtnCopyFromRAW_Click(View v) {
        final int FILE_BUF_LEN = 1024;
        String filename = context.getDatabasePath("semi_mfg.sqlite").getAbsolutePath();
        int resID = R.raw.semi_mfg;
        InputStream inputStream = getResources().openRawResource(resID);
        FileOutputStream outputStream = null;
        int length;
        byte[] buffer = new byte[FILE_BUF_LEN];

        try {
            // If the output file cannot be opened, the input stream is closed and nothing is
            // written.
            outputStream = new FileOutputStream(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return;
        }

        try {
            // The copy ends when read returns -1 at end of stream. A read or write error is only
            // logged, so the file may be left partly written, and both streams are still closed
            // below.
            while ((length = inputStream.read(buffer)) > 0) {

                outputStream.write(buffer, 0, length);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    public void openUnitConverter() {
        Intent myIntent = new Intent(context, Activity_unit_converter.class);
        startActivity(myIntent);
    }

    public void showWhatsNewScreen() {
        Intent myIntent = new Intent(context, Activity_whatsnew.class);
        startActivity(myIntent);
    }


    public void openCalculator() {
        Intent myIntent = new Intent(context, Activity_calculator_main.class);
        startActivity(myIntent);
    }


    public void OnSMD_click(View v) {
        Intent intent = new Intent(context, Activity_marking_brow.class);
        startActivity(intent);
    }

    public void OnFormula_click(View view) {
        openFormula();
    }

    public void openFormula() {
        Intent intent = new Intent(context, Activity_formula.class);
        startActivity(intent);
    }

    public void OnBtnResource_Click(View v) {
        openResource();
    }

    public void openResource() {
        Intent myIntent = new Intent(context, Activity_resource.class);
        startActivity(myIntent);
    }

    public void OnBtnPref_Click(View v) {
        Intent myIntent = new Intent(context, Activity_preferences.class);
        startActivityForResult(myIntent, 4);
    }

    public void OnBtnSetting_Click(View v) {
        MarketUtil.openAppSettings(context);
    }


    public void OnBtnShare_Click(View v) {
        openFileManager();
    }

    public void openFileManager() {
        // The value 3 must match SELECT_FILE in onActivityResult, or the chosen file name is never
        // used.
        int SELECT_FILE = 3;
        Intent myIntent = new Intent(context, fileManager_activity.class);
        Bundle extras = new Bundle();
        extras.putInt("TYPE", 2);
        extras.putString("FILTER", "*.*");
        extras.putString("TITLE", "Select a file");
        // Keys and values here are what fileManager_activity reads; the result comes back in the
        // FILENAME extra.
        extras.putString("DEF_FILE_OR_PATH", AppConfig.getInstance().getDefaultPath(context, this));
        extras.putInt("FLAG", 1);
        extras.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        extras.putString("APP_NAME", getString(R.string.app_name));
        extras.putString("SDCARD_FOLDER", "EE_Calculator");
        myIntent.putExtras(extras);
        startActivityForResult(myIntent, SELECT_FILE);
    }

    //**************************** Permission ***************************************************************


    public void createAppFolder() {
        // The folder is created only when external storage reports itself writable; otherwise the
        // call silently does nothing.
        if (StorageUtil.isWritable()) {
            StorageUtil.createFolder("EE_Calculator");
        }
    }

    //**************************** Task handler*************************************************************

    public void handleTaskComplete(Message msg) {
        // The progress bar is hidden before the null checks, so it is hidden even when the message
        // carries nothing.
        progressBar.setVisibility(View.GONE);
        if (msg == null) return;
        if (msg.obj == null) return;
        // msg.obj must be an UpdateInfo; any other type makes this cast throw ClassCastException.
        final UpdateInfo info = (UpdateInfo) msg.obj;
        if (info.hasError()) {
            // For errorCode 12 the text becomes the Error_code string plus " : 12 (0)". That same
            // first part is stored in info.message so the email body carries it, and the dialog
            // adds a blank line and the re-download question.
            String message = getString(R.string.Error_code) + " : " + info.errorCode;
            info.message = message + " (0)";
            message += " (0)";
            message += "\r\n\r\n";
            message += getString(R.string.ask_re_download);
            final MessageDialog dialog = new MessageDialog();
            dialog.create(context, this, getString(R.string.MESSAGE), message, getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
            dialog.show();
            dialog.setListener(new MessageDialogListener() {
                @Override
                public void onResult(String text, int id) {
                    // Both buttons close the screen in the end; the negative one (Email) first
                    // hands the error text to an email app.
                    if (id == MessageDialog.RESULT_POSITIVE) {
                        finish();
                    } else if (id == MessageDialog.RESULT_NEGATIVE) {
                        sendErrorEmail(info);
                        finish();
                    }
                }
            });
        } else {
            Log.d(TAG, "task_complete_handler: ");
        }
    }


    //**************************** Key Handler*************************************************************

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is consumed and opens the exit dialog; every other key and
        // action goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    showExitDialog();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }




    //**************************** Activity for Result *************************************************************


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        final int OPEN_GALLERY = 1;
        final int SELECT_FILE = 3;


        // Request codes 1 and 2 just close this screen. Code 3 is the file picker from
        // openFileManager, and code 4 is the preferences screen.
        switch (requestCode) {
            case OPEN_GALLERY:
                finish();
                break;
            case 2:
                finish();
                break;
            case SELECT_FILE:
                String fn;
                // A missing intent or extra is normalized to "", so the length check below covers
                // both cases.
                fn = (data == null) ? null : data.getStringExtra("FILENAME");
                if (fn == null) fn = "";
                // -1 is Activity.RESULT_OK, so a cancelled picker or an empty name opens nothing.
                if (resultCode == -1 && fn.length() != 0) { //-1= select
                    openFile(fn);
                }
                break;
            case 4:
                // Whatever the result code, returning from preferences recreates this screen by
                // finishing it and starting its own launch intent again.
                finish();
                startActivity(getIntent());
                break;
        }
    }


    /**
     * i is the grid position, which is not the item id. The manufacturer tile (id 5) goes through
     * OnBtnMfg_Click so its database is checked first, and every other tile starts its activity
     * class directly.
     */
    public void onMenuItemSelected(int i) {
        MenuItem mi = menuItems.get(i);
        if (mi.id == 5) {
            OnBtnMfg_Click(null);
        } else {
            Intent intent = new Intent(context, mi.activityClass);
            startActivity(intent);
        }
    }

    public void OnBtnMfg_Click(View v) {
        int nCount = DbUtil.getRowCount(context, "mfg");
        Log.v("EECAL", "DB row count=" + nCount);
        // When the mfg table reports fewer than 57 rows, the bundled semi_mfg database is copied
        // over the current file before the browse screen opens.
        if (nCount < 57) {
            OnBtnCopyFromRAW_Click(null);
            Log.v("EECAL", "Copy DB to databases\\semi_mfg.sqlite");
        }


        Intent myIntent = new Intent(context, ActivityBrowse.class);
        startActivity(myIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Handles only request code 2000; results for other codes are ignored.
        switch (requestCode) {
            case 2000:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    createAppFolder();
                } else //  permission was not granted
                {
                    // Runtime permissions exist only from Android 6.0 (API 23), so below that a
                    // denial shows nothing. The rationale check tells apart a first refusal, which
                    // gets an explanatory message, from a refusal where the user chose not to be
                    // asked again, which gets a dialog that points to settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //show first  static alert with wait until press OK then ask again
                            MessageBox.show(context, "", getString(R.string.PERMISSION_STORAGE_FIRST));
                        } else {
                            //show go to setting because ask again flag was set
                            PermissionDialog.show(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grideview);
        if (ScreenUtil.getScreenInches(this) < 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The default E-series for resistors, capacitors and inductors are set on each creation,
        // before any tool screen can read them.
        AppConfig.getInstance().setResistorSeries(AppConfig.ESeries.e24);
        AppConfig.getInstance().setCapacitorSeries(AppConfig.ESeries.e6);
        AppConfig.getInstance().setInductorSeries(AppConfig.ESeries.e12);
        initViews();

        // The rate dialog can be cancelled; dismissing it that way neither rates the app nor
        // postpones the next prompt.
        if (AppUtil.shouldAskRate(context)) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MarketUtil.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.LATER), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtil.postponeRate(context);
                        }
                    }).setCancelable(true)
                    .show();
        }


        // Builds the config.txt path inside the EE_Calculator folder on external storage and hands
        // it to the media scanner so other apps can see the file.
        String s = Environment.getExternalStorageDirectory().toString();
        String file_path = s + "/" + "EE_Calculator";
        s = Environment.getExternalStorageDirectory().toString();
        String file_path2 = s + "/" + "EE_Calculator" + "/" + "config.txt";
        s = Environment.getExternalStorageDirectory().toString();
        String file_path3 = s + "/" + "EE_Calculator" + "/" + "config.txt";
        String ss[] = new String[2];
        ss[0] = file_path2;
        ss[1] = file_path3;
        scanFiles(ss);

        // The what's-new dialog appears only when WhatsNewHelper reports an update; pressing OK in
        // it clears the stored list.
        whatsNewHelper = new WhatsNewHelper(context);
        if (whatsNewHelper.hasUpdate()) {
            showWhatsNew();    //App just update
        }




        Handler task_complete_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    handleTaskComplete(msg);
                }
            }
        };

        updateLaunchCount();

        String aa = "Apple";
        char a1[] = aa.toCharArray();
        a1[4]='x';
        String bb=String.valueOf(a1);


        String enc = "Hello1Hello1Hello1";
        byte c1[] = PciSLookup.encode(enc);


        String dec = PciSLookup.decode(c1);
        StartupTask nc = new StartupTask();


        // StartupTask runs before the menu is built, so its work is started before the grid is
        // shown.
        nc.run(this);


        buildMenuItems();


        // The adapter receives menuItems after buildMenuItems has filled it; calling it later
        // would leave the grid bound to the old list.
        adapter = new MenuAdapter(context, 0, menuItems);


        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onMenuItemSelected(i);
            }
        });


        initPreferences();
    }

    @Override
    protected void onResume() {
        // This setup runs on every resume, not only the first, and it all finishes before
        // super.onResume is called.
        DefaultMaterial.create(context);
        // TtlDb, CmosDb and MarkingDbHelper are each initialized before their needCopy check, so
        // the check runs on an initialized helper.
        TtlDb.init(context);
        CmosDb.init(context);
        if (TtlDb.needCopy(context) == true) {
            int resId = R.raw.ttl;
            DbFileUtil.copyRawDb(context, resId, "ttl.db");
        }

        if (CmosDb.needCopy(context) == true) {
            int resId = R.raw.cmos_4000;
            DbFileUtil.copyRawDb(context, resId, "cmos.db");
        }
        MarkingDbHelper.init(context);
        if (MarkingDbHelper.needCopy(context) == true) {
            int resId = R.raw.marking_v10;
            DbFileUtil.copyRawDb(context, resId, "marking_v1.0.db");
        }
        UsbIdLoader.init(context);
        UsbIdDbHelper.init(context);

        // The USB and PCI raw databases are copied only when DbFileUtil says so, with the USB and
        // PCI helpers initialized around those copies.
        if( DbFileUtil.needCopyUsb(context)==true) {
            int resId = R.raw.usb;
            DbFileUtil.copyRawDb(context, resId, "usb.db");
        }
        UsbIdInitializer.init(context);
        UsbIdCache.init(context);
        if( DbFileUtil.needCopyPci(context)==true) {
            int resId = R.raw.pci;
            DbFileUtil.copyRawDb(context, resId, "pci.db");
        }
        PciSInitializer.init(context);
        UsbSInitializer.init(context);
        PciSCache.init(context);
        UsbSCache.init(context);
        // The usb_s and pci_s copies come after their initializers and caches have been set up.
        if( DbFileUtil.needCopyUsbS(context)==true) {
            int resId = R.raw.usb_s;
            DbFileUtil.copyRawDb(context, resId, "usb_s.db");
        }
        if( DbFileUtil.needCopyPciS(context)==true) {
            int resId = R.raw.pci_s;
            DbFileUtil.copyRawDb(context, resId, "pci_s.db");
        }
        super.onResume();
    }
}
