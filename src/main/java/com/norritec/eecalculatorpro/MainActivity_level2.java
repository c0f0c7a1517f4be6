/*
 * Main menu screen of the app. It fills a grid with menu entries, and each entry opens another
 * activity, sometimes with a group or table index in the extras. On every resume it seeds the TTL,
 * CMOS and marking databases from raw resources when they are empty, then connects to Google Play
 * Billing. A successful connection queries product details, then existing purchases, then
 * refreshPurchaseState, which either starts a one-second banner timer or hides the banner, and
 * finally copies the USB/PCI databases. The timer runs on its own thread and reaches the UI only
 * through messageHandler, and the pause flag it shares with that handler limits how often the
 * banner dialog appears.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norritec.act_about.Activity_about;
import com.norritec.act_detail.Activity_detail;
import com.norritec.act_formula.Activity_formula;
import com.norritec.act_group.Activity_group;
import com.norritec.act_group_ml.Activity_ml_main;
import com.norritec.act_mfg.ActivityBrowse;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_programming.Activity_program_main;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_resource.marking_brow.Activity_marking_brow;
import com.norritec.act_resource.ttlcmos.Activity_ttl;
import com.norritec.act_softcopy.Activity_softcopy_main;
import com.norritec.act_tolerance.Activity_tolerance;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_ai.Activity_ai_main;
import com.norritec.group_troubleshoot.Activity_troubleshoot_main;
import com.norritec.inapp.DemoData;

import app.util.AppState;
import app.util.DateUtil;
import app.util.DeviceUtil;
import app.util.EmulatorDetector;
import app.util.ErrorReport;
import app.util.DialogHelper;
import app.util.FileHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.PermissionDialog;
import app.util.ShareUtil;
import util.StringCipher;
import app.util.TextUtil;
import app.util.ValueHolder;

import app.export.WhatsNewChecker;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import app.promo.CoverDialog;
import app.net.SplashDialog;
import navigation.AppNavigator;
import app.database.CmosDatabaseManager;
import app.database.DatabaseUtils;
import app.database.RawDatabaseCopier;
import app.database.TtlDatabaseManager;
import devicedb.PciDeviceTable;
import devicedb.PciVendorTable;
import devicedb.UsbDeviceTable;
import devicedb.UsbVendorTable;
import app.lansato.PciDeviceSchema;
import app.lansato.PciVendorSchema;
import app.lansato.UsbDeviceSchema;
import app.lansato.UsbVendorSchema;
import app.semi.MfgDatabase;
import billing.ProductEntry;
import billing.PurchaseMerger;
import marking.MarkingDatabaseManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the ruler and what's-new image buttons through onClick, and is the purchases
 * listener that startBillingConnection registers with each BillingClient it builds.
 */
public class MainActivity_level2 extends MyLangCompat implements View.OnClickListener, PurchasesUpdatedListener {
    public static String logTag = "EECAL";
    /**
     * Aliases the activity as a Context for the intents, dialogs and database helpers below.
     */
    Context context = this;
    /**
     * Replaced in onCreate by a time-seeded generator, which onMenuItemSelected uses to decide
     * when to run the device check.
     */
    Random random = new Random();
    ImageButton rulerButton;
    ImageButton whatsNewButton;

    ArrayList<GridItem> menuItems;
    GridAdapter gridAdapter;
    GridView gridView;

    private BillingClient billingClient;
    Myapp app;
    /**
     * Item codes identify grid entries by id, not by grid position. The Alt constants repeat the
     * values 1 to 4, and onMenuItemSelected tests only codes 7, 8, 12, 13 and 14 directly.
     */
    final int itemCode1 = 1;
    final int itemCode2 = 2;
    final int itemCode3 = 3;
    final int itemCode4 = 4;
    final int itemCode0 = 0;
    final int itemCode1Alt = 1;
    final int itemCode2Alt = 2;
    final int itemCode3Alt = 3;
    final int itemCode4Alt = 4;
    final int itemCode5 = 5;
    final int itemCode6 = 6;
    final int itemCode7 = 7;
    final int itemCode8 = 8;
    final int itemCode9 = 9;
    final int itemCode10 = 10;
    final int itemCode11 = 11;
    final int itemCode12 = 12;
    final int itemCode13 = 13;
    final int itemCode14 = 14;
    final int itemCode15 = 15;
    final int itemCode16 = 16;
    final int itemCode17 = 17;
    final int itemCode18 = 18;
    final int itemCode19 = 19;
    final int itemCode20 = 20;
    /**
     * Set to false in onCreate and each time the banner dialog is shown.
     */
    boolean jlcpcbPending;
    /**
     * Same value as the storage-permission request code handled in onRequestPermissionsResult.
     */
    final int billingCodeLimit = 2000;
    int retryCount = 0;

    /**
     * Latest list from queryPurchasesAsync, passed to DemoData.applyPurchases and
     * PurchaseMerger.merge.
     */
    List<Purchase> purchases;
    int sampleLimit = 10;
    /**
     * Assigned only when a product-details query returns OK with a non-empty list.
     */
    List<ProductDetails> productDetails;

    String thanksMessage;

    boolean bannerTimerPaused = true;       // timer ticks are ignored while true
    Timer bannerTimer = null;               // timer for banner display
    final int startDelay = 1;
    final int tickMs = 1000;                     // 1 sec for 1 tick
    ProgressBar progressBar;

    /**
     * Static and created in onCreate on the main thread, so messages that bannerTask sends from
     * the timer thread run onBannerTimeout on the UI thread.
     */
    static Handler messageHandler;
    WhatsNewChecker whatsNewHelper;

    /**
     * Index into demoItems of the product being bought; handlePurchase ignores any value outside
     * 0..demoItems.size()-1, including the initial -1.
     */
    int selectedIndex = -1;

    /**
     * Replaced by loadDemoData on create and on every resume. Element 0 decides the banner
     * behaviour in refreshPurchaseState.
     */
    ArrayList<DemoData> demoItems = new ArrayList<DemoData>();

    public MainActivity_level2() {


    }

    public void OnBtnAbout_Click(View view) {
        Intent i = new Intent(context, Activity_about.class);
        startActivity(i);
    }

    /**
     * Overwrites databases/semi_mfg.sqlite with the bundled raw resource. If the output file
     * cannot be opened, the input stream is closed and nothing is copied. Read or write errors are
     * only logged, and both streams are closed afterwards either way.
     */
    public void OnBtnCopyFromRAW_Click(View view) {
        FileOutputStream fo = null;
        InputStream is;
        String destination = context.getDatabasePath("semi_mfg.sqlite").getAbsolutePath();
        is = getResources().openRawResource(R.raw.semi_mfg);

        try {
            fo = new FileOutputStream(destination);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return;
        }

        // Copies in 1 KB chunks; for example, a 2500-byte resource is written as 1024, 1024 and
        // 452 bytes, and then read returns -1, which ends the loop.
        byte[] data = new byte[1024];
        int count = 0;

        try {
            while ((count = is.read(data)) > 0) {
                fo.write(data, 0, count);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void OnBtnMfg_Click(View view) {
        // When the mfg table reports fewer than 57 rows (for example 0 before any copy), the raw
        // database is copied in before the browser opens, so ActivityBrowse sees the bundled data.
        int n_row = DatabaseUtils.countTableRows(context, "mfg");
        Log.v(logTag, "DB row count=" + n_row);
        if (n_row < 57) {
            OnBtnCopyFromRAW_Click(null);
            Log.v(logTag, "Copy DB to databases\\semi_mfg.sqlite");
        }

        Intent i = new Intent(context, ActivityBrowse.class);
        startActivity(i);
    }

    public void OnBtnPref_Click(View view) {
        Intent i = new Intent(context, Activity_preferences.class);
        // Request code 4 makes onActivityResult finish this activity and start it again with the
        // same intent after preferences close.
        startActivityForResult(i, 4);
    }

    public void OnBtnResource_Click(View view) {
        openResourceActivity();
    }

    public void OnBtnSetting_Click(View view) {
        // Only the Pro check opens the tolerance screen; otherwise a message dialog explains the
        // limit and nothing is opened.
        if (LicenseCheck.isPro(app)) {
            AppNavigator.openTolerance(context);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.lite_prefer_number_limit));
        }
    }

    public void OnBtnShare_Click(View view) {
        openFileManager();
    }

    public void OnFormula_click(View view) {
        Intent i = new Intent(context, Activity_formula.class);
        startActivity(i);
    }

    public void OnSMD_click(View view) {
        Intent i = new Intent(context, Activity_marking_brow.class);
        startActivity(i);
    }

    /**
     * Initialize demo item list for in app purchase
     */

    public void loadDemoData() {
        // Rebuilds the list from defaults, so purchased flags are lost until loadPurchases applies
        // the queried purchases again.
        demoItems = DemoData.createDefaultList(context);
    }


    /**
     * The dialog cannot be dismissed by tapping outside it. OK ends the activity, Cancel just
     * closes the dialog, and the neutral button closes it and opens the more-apps page.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.MORE_APP), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        AppNavigator.openMoreApps(context);
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Must run after setContentView, because it looks up views by id. It must also run before the
     * grid adapter is set in onCreate, because gridView is first assigned here.
     */
    public void initViews() {
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        LicenseCheck.isPro(app);


        rulerButton = findViewById(R.id.ibtn_ruler);
        rulerButton.setOnClickListener(this);

        whatsNewButton = findViewById(R.id.ibtn_whatsnew);
        whatsNewButton.setOnClickListener(this);

        // A licensed app shows the cover dialog, whose listener does nothing with the result.
        // Otherwise the banner row is hidden when ads are disabled.
        if (((Myapp) getApplication()).isLicensed()) {
            CoverDialog cover = new CoverDialog();
            cover.init(context, this, "");
            cover.show();
            cover.setListener(new DialogListener() {
                @Override
                public void onResult(String name, int option) {

                }
            });
        } else {
            hideBannerIfNeeded();

        }

        gridView = findViewById(R.id.gv);

    }

    /**
     * Connects to Google Play billing
     */
    public void startBillingConnection() {

        // A new client is built on every onResume. This activity receives purchase updates through
        // onPurchasesUpdated, and pending purchases are enabled as the library requires.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Start the setup. This is asynchronous and the specified listener will be called once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup leads on to the price query. The disconnect callback is empty,
                // so the next reconnect happens only on the next onResume.
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    queryProductPrices();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Builds the dialog text from the change list read from its end backwards, with at most 10
     * entries. For 15 items, indices 14 down to 5 are used. The strings are joined with no
     * separator added.
     */
    public void showWhatsNew() {
        StringBuilder s_message = new StringBuilder();
        int count = 0;
        ArrayList<String> items;

        items = whatsNewHelper.getChangeItems(context);
        for (int i = items.size() - 1; i >= 0; i--) {
            s_message.append(items.get(i));
            count++;
            if (count == 10) {
                break;
            }
        }
        AlertDialog.Builder aldg = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.whatsnew))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(s_message.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Saves the latest level through markWhatsNewSeen once the user confirms
                        // the dialog.
                        markWhatsNewSeen();
                    }
                })
                .setCancelable(false);

        aldg.show();
    }

    /**
     * The order of additions is the grid order, and the grid passes the position straight to
     * onMenuItemSelected as an index into this list. The setTag values become the groupIdx extra
     * for the group activity.
     */
    public void buildMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new GridItem(itemCode0, getString(R.string.basic_tools), R.drawable.btn_calculator_selector, Activity_group.class).setTag(3));
        menuItems.add(new GridItem(itemCode1, getString(R.string.adv_tools), R.drawable.btn_adv_cal_selector, Activity_group.class).setTag(2));
        menuItems.add(new GridItem(itemCode2, getString(R.string.digital_tools), R.drawable.btn_digital_main_selector, Activity_group.class).setTag(4));
        menuItems.add(new GridItem(itemCode3, getString(R.string.machine_learning), R.drawable.btn_ml_selector, Activity_ml_main.class));
        menuItems.add(new GridItem(itemCode4, getString(R.string.math_tools), R.drawable.btn_math_selector, Activity_group.class).setTag(5));
        menuItems.add(new GridItem(itemCode18, getString(R.string.ai), R.drawable.btn_ai_selector, Activity_ai_main.class));

        // The manufacturer and setting entries are routed by id to OnBtnMfg_Click and
        // OnBtnSetting_Click rather than opened through targetClass.
        menuItems.add(new GridItem(itemCode7, getString(R.string.manufacturer), R.drawable.btn_mfg_selector, ActivityBrowse.class));
        menuItems.add(new GridItem(itemCode9, getString(R.string.smd_marking), R.drawable.btn_smd_selector, Activity_marking_brow.class));
        menuItems.add(new GridItem(itemCode5, getString(R.string.program_language), R.drawable.btn_prg_lang_selector, Activity_program_main.class));
        // The TTL and CMOS entries share Activity_ttl and are told apart by the TableIndex extra
        // set in onMenuItemSelected.
        menuItems.add(new GridItem(itemCode12, getString(R.string.ttl_7400_series), R.drawable.btn_ttl_selector, Activity_ttl.class));
        menuItems.add(new GridItem(itemCode13, getString(R.string.cmos_4000_series), R.drawable.btn_cmos_selector, Activity_ttl.class));
        menuItems.add(new GridItem(itemCode6, getString(R.string.RESOURCE), R.drawable.btn_resource_selector, Activity_resource.class));
        menuItems.add(new GridItem(itemCode8, getString(R.string.SETTING), R.drawable.btn_setting_selector, Activity_tolerance.class));
        menuItems.add(new GridItem(itemCode11, getString(R.string.troubleshoot), R.drawable.btn_troubleshooting_selector, Activity_troubleshoot_main.class));
        menuItems.add(new GridItem(itemCode14, getString(R.string.development_board), R.drawable.btn_dev_board_selector, Activity_detail.class));
        menuItems.add(new GridItem(itemCode15, getString(R.string.control_system), R.drawable.btn_control_system_selector, Activity_group.class).setTag(1));
        menuItems.add(new GridItem(itemCode16, getString(R.string.signals_and_systems), R.drawable.btn_signal_system_selector, Activity_group.class).setTag(0));

        menuItems.add(new GridItem(itemCode10, getString(R.string.FORMULA), R.drawable.btn_formula_selector, Activity_formula.class));
        menuItems.add(new GridItem(itemCode17, getString(R.string.rf), R.drawable.btn_rf_selector, Activity_group.class).setTag(6));
        menuItems.add(new GridItem(itemCode19, getString(R.string.group_heat), R.drawable.btn_heat_selector, Activity_group.class).setTag(10));

        menuItems.add(new GridItem(itemCode20, getString(R.string.softcopy), R.drawable.btn_softcopy_selector, Activity_softcopy_main.class));

    }

    /**
     * Asks the media scanner to index the given paths, and only logs the path and URI reported for
     * each one.
     */
    public void scanMediaFiles(String[] files) {
        MediaScannerConnection.scanFile(this, files, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("scanner", "scanned" + path + ":");
                Log.i("scanner", "->uri=" + uri);
            }
        });
    }

    /**
     * Request codes 1 and 2 end this activity. Code 3 shares the files picked in the file manager.
     * Code 4 restarts the activity after preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bd;

        switch (requestCode) {
            case 1:
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                //Share selected files from file manager
                if (data == null) return;
                bd = data.getExtras();

                ArrayList<String> fileList = bd.getStringArrayList("FILENAME_SEL");
                if (fileList == null) return;
                // An absent or empty FILENAME_SEL list means nothing to share.
                if (fileList.size() == 0) return;
                ShareUtil.shareFiles(context, fileList);
                break;
            case 4:
                finish();
                // Reusing getIntent gives the new instance the same action and extras as this one.
                Intent i_main_activity = getIntent();
                startActivity(i_main_activity);
                break;

        }
    }

    /**
     * The view is not used, so the banner dialog calls this with null.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    public void onClick(View view) {
        // Compares view identity, so only the two buttons wired in initViews trigger navigation.
        if (view == rulerButton) {
            openGroupActivity();
        }
        if (view == whatsNewButton) {

           openWhatsNew();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grideview);

        // Locks the screen to portrait when the reported OS version is below 7.0.
        if (DeviceUtil.getOsVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        random = new Random(System.currentTimeMillis());

        // The default resistor-series choices in AppState depend on the Pro check.
        if (LicenseCheck.isPro(app)) {
            AppState.getInstance().setPrimarySeries(AppState.ESeries.e24);
            AppState.getInstance().setSecondarySeries(AppState.ESeries.e6);
            AppState.getInstance().setTertiarySeries(AppState.ESeries.e12);
        } else {
            AppState.getInstance().setPrimarySeries(AppState.ESeries.e96);
            AppState.getInstance().setSecondarySeries(AppState.ESeries.e24);
            AppState.getInstance().setTertiarySeries(AppState.ESeries.e24);
        }
        initViews();



        ShowRateDialog();

        Environment.getExternalStorageDirectory().toString();
        // Both names hold the same config.txt path under EE_Calculator on external storage, and
        // that path is handed to the media scanner.
        String fname = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
        String fname2 = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
        scanMediaFiles(new String[]{fname, fname2});
        bannerTimer = null;
        bannerTimerPaused = true;
        jlcpcbPending = false;
        // The handler first sets bannerTimerPaused, so later ticks are ignored until
        // refreshPurchaseState clears the flag again, and then shows the banner.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    bannerTimerPaused = true;
                    onBannerTimeout();
                }
            }
        };
        // In tester mode a blocking dialog appears; OK ends the activity, and the second button
        // sends the error report, which also ends it.
        if (app.isTesterMode()) {
            IconMessageDialog imd = new IconMessageDialog();
            imd.init(context, this, "Message", "Internal beta app. Error code : 9527 !", "OK", "Email", R.drawable.ic_launcher);
            imd.show();
            imd.setListener(new DialogListener() {
                @Override
                public void onResult(String name, int option) {
                    if (option == IconMessageDialog.resultOk) {
                        finish();
                    }
                    if (option == IconMessageDialog.resultCancel) {
                        sendErrorReport();
                    }
                }
            });
        }

        whatsNewHelper = new WhatsNewChecker(context);
        // The what's-new dialog appears only when the helper reports changes newer than the saved
        // level.
        if (whatsNewHelper.hasNewChanges()) {
            showWhatsNew();
        }

        buildMenuItems();
        gridAdapter = new GridAdapter(context, 0, menuItems);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position i indexes menuItems directly, which holds because the adapter was
                // built over the same list.
                onMenuItemSelected(i);
            }
        });


        thanksMessage = getString(R.string.thanks_for_buying2);

        // Fills demoItems once here; onResume reloads it again before billing starts.
        loadDemoData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 2000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createAppFolder();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogHelper.showMessageDialog(context, "", getString(R.string.PERMISSION_STORAGE_FIRST));
                        } else {
                            PermissionDialog.showPermissionDialog(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        loadDemoData();
        startBillingConnection();

        hideBannerIfNeeded();
        MfgDatabase.initDatabase(context);
        //----------- new database
        TtlDatabaseManager.initialize(context);       //ttl database
        CmosDatabaseManager.initialize(context);       //cmos database

        //------------- load ttl database
        if (TtlDatabaseManager.isDatabaseEmpty(context)) {
            RawDatabaseCopier.copyRawToDatabase(context, R.raw.ttl, "ttl.db");
        }

        //------------ load CMOS database
        if (CmosDatabaseManager.isDatabaseEmpty(context)) {
            RawDatabaseCopier.copyRawToDatabase(context, R.raw.cmos_4000, "cmos.db");
        }

        //------ load marking database
        MarkingDatabaseManager.initialize(context);
        if (MarkingDatabaseManager.isDatabaseEmpty(context)) {
            RawDatabaseCopier.copyRawToDatabase(context, R.raw.marking_v10, "marking_v1.0.db");
        }


        super.onResume();
    }

    /**
     * Resets the ad expiry before showing the banner dialog, so the timer's next isAdExpired check
     * starts from a fresh period.
     */
    public void onBannerTimeout() {
        app.resetAdsExpired();
        showJlcpcbBanner();
    }


    /**
     * open resource activity ========================
     */

    public void openResourceActivity() {
        Intent i = new Intent(context, Activity_resource.class);
        startActivity(i);
    }

    /**
     * Opens the file manager for multi-file selection with an all-files filter, starting in the
     * share directory. The ads data goes along in the same bundle. Result code 3 is handled in
     * onActivityResult, which shares the chosen files.
     */
    public void openFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle bd = new Bundle();

        bd.putInt("TYPE", 2);
        bd.putString("FILTER", "*.*");      //Show all file
        bd.putString("TITLE", getString(R.string.file_selection));
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bd.putInt("FLAG", 1);
        bd.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bd.putString("APP_NAME", getString(R.string.app_name));
        bd.putString("SDCARD_FOLDER", "EE_Calculator");
        ((Myapp) getApplication()).adsData.saveToBundle(bd);
        bd.putBoolean("bLoadMultipleFiles", true); //support multiple file load
        i.putExtras(bd);
        startActivityForResult(i, 3);

    }


    public void createAppFolder() {
        // The folder is created only when external storage is mounted; otherwise this does
        // nothing.
        if (FileHelper.isExternalStorageMounted()) {
            FileHelper.createExternalDir("EE_Calculator");
        }
    }


    /**
     * Sends an email with app info and a fixed subject, then ends the activity whether or not the
     * email is sent.
     */
    public void sendErrorReport() {
        NumberParser2.sendEmail(context, new String[]{"dev@mail.example"}, ShareUtil.getAppInfo(context), "Error code : 9527 !");
        finish();


    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's key-down is consumed, to show the exit dialog. Its key-up and all
        // other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    showExitDialog();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);

    }



    /**
     * The dialog is shown only when NumberParser2 says it is due. OK opens the rating page and
     * LATER records the postponement. The dialog can be cancelled without either.
     */
    public void ShowRateDialog() {
        if (NumberParser2.shouldShowRateDialog(context)) {
            AlertDialog.Builder aldg = new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppNavigator.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.LATER), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            NumberParser2.markRateLater(context);
                        }
                    })
                    .setCancelable(true);
            aldg.show();

        }
    }

    /**
     * Opens the activity of the selected menu item, after an occasional device check.
     */
    public void onMenuItemSelected(int idx) {
        // nextInt(3) returns 0, 1 or 2, so the check runs on roughly one selection in three, and
        // only after the current time passes a time parsed from a decoded constant.
        int r = random.nextInt(3);
        Log.d(logTag, "" + r);
        if (r == 1) {


            long a = DateUtil.parseTimeStrict(StringCipher.decode("412=BFQxCHNyYUO6BFRzCnN972CQnZ", "328AFR"));
            if (System.currentTimeMillis() - a > 0) {
                EmulatorDetector eg = new EmulatorDetector();
                ValueHolder vh = eg.runAllChecks(context, false);
                // When any check yields a value, a dialog shows it, and the selected item is not
                // opened; its second button emails a report built from that value.
                if (vh.hasValue()) {
                    IconMessageDialog imd = new IconMessageDialog();
                    imd.init(context, this, getString(R.string.MESSAGE), TextUtil.reverse("RRE")+":"+vh.getValue(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                    imd.show();
                    imd.setListener(new DialogListener() {
                        @Override
                        public void onResult(String name, int option) {

                            if (option == IconMessageDialog.resultCancel) {
                                sendReportEmail(vh);
                            }
                        }
                    });

                    return;
                }

            }

        }


        // Special ids are handled first and each returns. Any other entry opens its targetClass,
        // with a groupIdx extra only when it carries a tag.
        GridItem mi = menuItems.get(idx);
        if (mi.id == itemCode7) {
            OnBtnMfg_Click(null);
            return;
        }
        if (mi.id == itemCode8) {
            OnBtnSetting_Click(null);
            return;
        }

        if (mi.id == itemCode12) { //TTL
            Bundle bd = new Bundle();
            bd.putString("Title", "TTL 7400 series");
            bd.putInt("TableIndex", Activity_ttl.ttlTableIndex);
            Intent i = new Intent(context, Activity_ttl.class);
            i.putExtras(bd);
            startActivity(i);
            return;
        }

        if (mi.id == itemCode13) { //CMOS
            Bundle bd = new Bundle();
            bd.putString("Title", "CMOS 4000 series");
            bd.putInt("TableIndex", Activity_ttl.cmosTableIndex);
            Intent i = new Intent(context, Activity_ttl.class);
            i.putExtras(bd);
            startActivity(i);
            return;
        }

        // The development-board entry opens the detail screen with its own title and detail index
        // 3.
        if (mi.id == itemCode14) { //Dev Board
            Bundle bd = new Bundle();
            bd.putString("DETAIL_TITLE", mi.title);

            bd.putInt("DETAIL_IDX", 3);
            Intent i = new Intent(context, Activity_detail.class);
            i.putExtras(bd);
            startActivity(i);
            return;
        }

        if (mi.hasTag()) {
            Bundle bd = new Bundle();
            bd.putInt("groupIdx", mi.tag);
            Intent i = new Intent(context, mi.targetClass);
            i.putExtras(bd);
            startActivity(i);
        } else {
            Intent i = new Intent(context, mi.targetClass);
            startActivity(i);
        }
    }


    /**
     * Called by the billing library when purchases are updated.
     *
     * @param billingResult
     * @param list
     */
           @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if ((billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.OK) && (list != null)) {

                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    handlePurchase(purchase);
                }
            }
        }


        /**
         * Uses only the first product id of the purchase and acts only when it matches the sku of
         * demoItems[selectedIndex]. Pending or already acknowledged purchases are left alone here.
         * Once acknowledgement returns OK, the item is marked purchased and refreshPurchaseState
         * updates the banner.
         */
        public void handlePurchase (Purchase purchase){
            List<String> skus = purchase.getProducts();
            if (skus.size() == 0)
                return;

            String first_sku = skus.get(0);
            if ((selectedIndex >= 0) && (selectedIndex < demoItems.size())) {
                if (demoItems.get(selectedIndex).iapData.sku.equals(first_sku)) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    if (billingResult.getResponseCode() ==
                                            BillingClient.BillingResponseCode.OK) {
                                        // handle purchase
                                        demoItems.get(selectedIndex).iapData.purchased = true;
                                        refreshPurchaseState();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }


        //shows the JLCPCB banner dialog

    public void showJlcpcbBanner () {
            jlcpcbPending = false;
            SplashDialog spd = new SplashDialog();
            spd.init(context, this, "JLCPCB");
            spd.show();
            spd.setListener(new DialogListener() {
                @Override
                public void onResult(String name, int option) {
                    if (option == SplashDialog.orderOption) {
                        onBanner_click(null);
                    }
                    if (option == SplashDialog.shareOption) {
                        ShareUtil.openUrl(context, "https://jlcpcb.com");
                    }
                }
            });
        }


            /*
     * Query existing in-app purchases
     */
    public void loadPurchases () {
        String skuType = BillingClient.ProductType.INAPP;


        QueryPurchasesParams qpParams =
                QueryPurchasesParams.newBuilder().setProductType(skuType).build();
        billingClient.queryPurchasesAsync(qpParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Process the result
                purchases = list;

                DemoData.applyPurchases(demoItems, purchases);     //Demo data list updated with purchases
                ArrayList<ProductEntry> appProducts = ProductEntry.load();
                PurchaseMerger.merge(app, appProducts, purchases);
                for (int i = 0; i < demoItems.size(); i++) {
                    DemoData demoItem = demoItems.get(i);
                    if ((demoItem.iapData != null) && (demoItem.iapData.sku.length() != 0)) {
                        Log.d(logTag,
                                "load_existing_purchase sku=" + demoItem.iapData.sku
                                        + ", " + (demoItem.iapData.purchased ? "buy" : "NOT buy"));

                    }

                }
                refreshPurchaseState();
            }
        });
    }

    /**
     * Requires at least one demo item, because element 0 is read. When that item is enabled and
     * not bought, ticks are unpaused and a single timer starts, firing every second after a
     * one-second delay. When it is bought, the locale-changed mark is set and the banner is
     * hidden. Databases are copied in every case.
     */
    public void refreshPurchaseState () {
        DemoData item = demoItems.get(0);
        if (item.isEnabledU) {
            if (item.iapData.purchased == false) { //not buy product
                Log.d(logTag, "notifyDataSetChanged: not buy");
                bannerTimerPaused = false;
                // Keeps to one timer, because later refreshes only unpause the existing one.
                if (bannerTimer == null) {  //only 1 timer allowed to run
                    bannerTimer = new Timer();
                    bannerTimer.scheduleAtFixedRate(bannerTask, tickMs, tickMs);
                }

            } else {
                Log.d(logTag, "notifyDataSetChanged: buy");
                app.markLocaleChanged();
                hideBannerIfNeeded();
            }
        }

        copyDatabases();
    }


    /**
     * Runs on the timer thread and never touches views. While unpaused, it sends message 1 on each
     * tick where the ad period has expired.
     */
    TimerTask bannerTask = new TimerTask() {
        @Override
        public void run() {
            if (bannerTimerPaused) {
                return;
            }
            if (app.isAdExpired()) {
                messageHandler.sendEmptyMessage(1);
            }
        }
    };


        /**
         * Create the USB/PCI tables and copy their databases from raw resources
         */
        public void copyDatabases () {
            if (!LicenseCheck.isPro(((Myapp) getApplication()))) { //lite version
                UsbVendorTable.createTable(context);
                UsbDeviceTable.createTable(context);
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.usb_500, "usb.db");

                PciVendorTable.createTable(context);
                PciDeviceTable.createTable(context);
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.pci_500, "pci.db");
            } else { //full version
                UsbVendorTable.createTable(context);
                UsbDeviceTable.createTable(context);
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.usb, "usb.db");

                PciVendorTable.createTable(context);
                PciDeviceTable.createTable(context);
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.pci, "pci.db");

                UsbDeviceSchema.createTable(context);
                UsbVendorSchema.createTable(context);
                PciVendorSchema.createTable(context);
                PciDeviceSchema.createTable(context);
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.usb_s, "usb_s.db");
                RawDatabaseCopier.copyRawToDatabase(context, R.raw.pci_s, "pci_s.db");

            }


        }

        /**
         * Builds a report from the detected value and sends it with a subject of the English app
         * name plus that value. The recipient comes from a decoded constant, and the two labels
         * are reversed strings.
         */
        public void sendReportEmail (ValueHolder vh){
            String free_memory_report = ErrorReport.buildReport(context, vh.getValue());
            String r_error = TextUtil.reverse(":rrE");
            String r_message = TextUtil.reverse(":ofniWH");
            String subject = context.getString(R.string.app_name_en) + " (" + r_error + vh.getValue() + ")";
            String info = r_message + free_memory_report;
            String recipient = StringCipher.decode("377=79eq2FiwIDiqIBhgo5ivMEG3CNf972CQnZ", "328AxW");
            ShareUtil.sendEmail(context, new String[]{recipient}, subject, info);

        }

        /**
         * Only hides the banner row when ads are disabled. It never makes the row visible again.
         */
        public void hideBannerIfNeeded () {
            if (!((Myapp) getApplication()).isAdsEnabled()) {
                LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
                ll.setVisibility(View.GONE);
            }
        }

        /**
         * Needs a ready client; otherwise a toast is shown and nothing is queried. The product
         * list comes from demoItems. A failed or empty result ends the chain here, so
         * loadPurchases, refreshPurchaseState and copyDatabases are not reached along this path.
         */
        public void queryProductPrices () {
            if (billingClient.isReady()) {

                Log.d(logTag, "query_product_price: ready");

                QueryProductDetailsParams queryDetailParams =
                        QueryProductDetailsParams.newBuilder().setProductList(DemoData.buildQueryProducts(demoItems)).build();

                billingClient.queryProductDetailsAsync(queryDetailParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (!list.isEmpty()) {
                                productDetails = list;
                                for (int i = 0; i < productDetails.size(); i++) {
                                    ProductDetails p1 = productDetails.get(i);
                                    ProductDetails.OneTimePurchaseOfferDetails price1 = p1.getOneTimePurchaseOfferDetails();
                                    Log.d(logTag, "sku=" + p1.getProductId() + ", price=" + price1.getFormattedPrice());
                                }

                                // Prices are applied to demoItems before loadPurchases runs, so
                                // the purchase merge sees items that already have their product
                                // details.
                                DemoData.applyProductDetails(productDetails, demoItems);
                                loadPurchases();
                            }
                        }

                    }
                });
            } else {
                Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
            }
        }


        public void markWhatsNewSeen () {
            // Saves the current level, so hasNewChanges has the stored level to compare against on
            // later launches.
            whatsNewHelper.saveLatestLevel(context);
        }

        public void openWhatsNew () {

            Intent i = new Intent(context, Activity_whatsnew.class);
            startActivity(i);
        }

        /**
         * Opens the group activity with group index 9; this is the ruler button's target.
         */
        public void openGroupActivity () {

            Bundle bd = new Bundle();

            bd.putInt("groupIdx", 9);
            Intent i = new Intent(context, Activity_group.class);
            i.putExtras(bd);
            startActivity(i);
        }


    }
