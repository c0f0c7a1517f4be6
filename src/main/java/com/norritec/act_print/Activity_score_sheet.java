/*
 * Shows an HTML page named by the intent extras in a WebView and lets the user share it or print
 * it. onCreate reads the extras, starts the load through loadHtml and installs a WebViewClient
 * whose only job is to set pageLoaded. The share button either shares the file list from the
 * extras (callerKey 0) or renders the loaded page to a PNG through saveAsPng, shares that image
 * and reloads the page. The print menu calls printUrl, which swaps in a second client that creates
 * a print job once its own load finishes. The html and bAssetFile pair is shared state: loadHtml
 * uses it to build its URL, and printHtml is built from it in the same way.
 */
package com.norritec.act_print;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.BitmapFileUtil;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Activity_score_sheet extends MyLangCompat implements View.OnClickListener {
    public static String TAG = "EECAL";
    Context context = this;
    /**
     * True means html is a path inside the asset folder, false means a filesystem path. It picks
     * the URL prefix and makes shareHtmlFile do nothing.
     */
    boolean bAssetFile;
    Myapp app;

    WebView webView;
    /**
     * share button
     */
    ImageButton shareButton;
    /**
     * share button for temp file
     */
    ImageButton shareTempButton;
    /**
     * html file path
     */
    String html;
    /**
     * files to share
     */
    ArrayList<String> files = new ArrayList<>();

    /**
     * An empty string means the last saveAsPng call produced no image, and shareScoreSheet checks
     * for that.
     */
    String savedPngPath = "";
    /**
     * Keep a list of print job
     */
    ArrayList<PrintJob> printJobs = new ArrayList<PrintJob>();
    /**
     * Set true by whichever WebViewClient finishes a load. This class never sets it back to false.
     */
    boolean pageLoaded;
    /**
     * Set by printUrl and cleared before createWebPrintJob, so only the load that printUrl started
     * prints.
     */
    boolean printPending;
    /**
     * Taken from the "CALLER_KEY" extra. Bundle.getInt gives 0 when the key is absent, and 0
     * selects the file-list share path.
     */
    int callerKey = 0;
    /**
     * url to print
     */
    String printHtml;

    /**
     * Prints whatever the WebView currently shows through its own print adapter, with default
     * attributes and a job name of the app name plus " Document". Below KitKat it shows a dialog
     * and stops. IllegalStateException or IllegalArgumentException from PrintManager.print become
     * a toast instead of a crash.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createWebPrintJob(WebView webView) {
        Log.d(TAG, "createWebPrintJob: ");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.PRINT_API_LIMIT));
            return;
        }

        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        try {
            PrintJob printJob = printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
            // The job is kept in printJobs and is never removed in this class.
            printJobs.add(printJob);
        } catch (IllegalStateException e) {
            Toast.makeText(context, "Error in printing !", Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, "Error in printing !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Initialize GUI
     */
    public void initViews() {
        //get web page
        webView = (WebView) findViewById(R.id.webview);

        //create share button
        shareButton = (ImageButton) findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(this);

        //create share button for temp file
        shareTempButton = (ImageButton) findViewById(R.id.ibtn_share_temp);
        shareTempButton.setOnClickListener(this);

        // The temp-file button starts hidden, but its clicks still route to shareHtmlFile through
        // onClick.
        shareTempButton.setVisibility(View.GONE);
    }

    /**
     * print url
     *
     * @param url String
     */
    public void printUrl(String url) {
        Log.d(TAG, "onBtnPrint_Click: ");
        // Replaces the client set in onCreate. It keeps pageLoaded updated, and only the load
        // started here creates a print job.
        printPending = true;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "page finished loading " + url);
                pageLoaded = true;
                if (printPending) {
                    printPending = false;
                    createWebPrintJob(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load followed links itself. Once printPending
                // is cleared, those later loads no longer print.
                return (false);
            }
        });

        // The URL is loaded again even if the same page is already shown, so that onPageFinished
        // fires for the new printing client.
        webView.loadUrl(url);

    }

    /**
     * share html file
     */
    public void shareHtmlFile() {
        // Asset pages are not shared. Only a filesystem path is handed to ShareUtil.
        if (bAssetFile) return;
        ShareUtil.shareFile(context, html);
    }

    /**
     * share score sheet
     */
    public void shareScoreSheet() {
        // files is the initial empty list when there were no extras, and otherwise the "files"
        // extra.
        if (callerKey == 0) {
            ShareUtil.shareFiles(context, files);
        } else {
            // The capture needs a finished page. pageLoaded is set by the current WebViewClient.
            if (pageLoaded == false) return; //page not finished loading
            saveAsPng();
            if (savedPngPath.length() == 0) return; //image not created
            ShareUtil.shareFile(context, savedPngPath);
            // The reload goes through whichever WebViewClient is current. After a print, that is
            // the printing client, which prints only its own pending load.
            loadHtml(bAssetFile, html);
        }
    }

    public void printScoreSheet() {
        printUrl(printHtml);
    }

    /**
     * render webview into an image file
     */
    public void saveAsPng() {
        // Cleared first so that any failure below leaves it empty, which shareScoreSheet treats as
        // "no image".
        savedPngPath = "";
        try {
            int width = 0, height = 0;
            // UNSPECIFIED specs let the WebView measure to its full content size instead of the
            // screen size. Together with enableSlowWholeDocumentDraw, this makes the capture cover
            // the whole page.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);

            width = webView.getWidth();
            height = webView.getHeight();
            Log.d(TAG, "save_scoresheet0: " + webView.getWidth() + " x " + webView.getHeight());
            webView.measure(widthMeasureSpec, heightMeasureSpec);
            // Lays the view out at its full measured size so that draw renders everything. This
            // changes the on-screen size until the layout params are reset below.
            webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
            Log.d(TAG, "save_scoresheet1: " + webView.getWidth() + " x " + webView.getHeight());
            webView.buildDrawingCache();

            // The bitmap is the measured width plus 20 pixels at the measured height. For example,
            // measured 1080 x 4000 gives 1100 x 4000 at 4 bytes per pixel, which is 17,600,000
            // bytes.
            width = webView.getMeasuredWidth() + 20;
            height = webView.getMeasuredHeight();
            Log.d(TAG, "save_scoresheet :  size w=" + width + " x h=" + height);
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(b, 0, b.getHeight(), paint);
            webView.draw(canvas);
            webView.destroyDrawingCache();
            Log.d(TAG, "save_scoresheet: bitmap size w=" + b.getWidth() + " x h=" + b.getHeight());
            //save bitmap to file
            String fn = app.getTempPath();
            long tim = System.currentTimeMillis();
            // The timestamp is at one-second resolution, so captures in different seconds get
            // different file names.
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timestamp = s.format(tim);
            fn = fn + "/partial_fraction_calculation_" + timestamp + ".png";
            // The file goes under app.getTempPath(). savedPngPath is set only after saveBitmap
            // returns without throwing.
            BitmapFileUtil.saveBitmap(fn, b);
            Log.d(TAG, "onBtnSaveJPG_click: " + fn);
            savedPngPath = fn;

            // Resets both dimensions to MATCH_PARENT so the WebView fills its parent again after
            // the manual layout. This runs only when every step above succeeded.
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "save_html_jpg: " + e.getMessage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e(TAG, "save_html_jpg: " + e.getMessage());
        }

    }

    /**
     * load html file
     *
     * @param bAsset   true : load from asset folder, false: load from file system
     * @param filePath html file path
     */
    public void loadHtml(boolean bAsset, String filePath) {

        // JavaScript and built-in zoom are switched on for every load, including the reload after
        // sharing.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        if (bAsset) {
            webView.loadUrl("file:///android_asset/" + filePath);
        } else {
            // File access is enabled only for filesystem paths. Asset pages use the android_asset
            // URL prefix.
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl("file://" + filePath);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            shareScoreSheet();
        }
        if (v == shareTempButton) {
            shareHtmlFile();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView inflates any WebView. Without it, webView.draw in
        // saveAsPng renders only the visible part of the page, not the whole document.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_score_sheet);

        // Screens under 7 inches are locked to portrait. Larger screens keep the default
        // orientation.
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (inches >= 7) ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        // This is the only result this activity sets, so callers always get RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.calculation));
        Bundle extras = getIntent().getExtras();
        // With no extras, bAssetFile stays false, html stays null and callerKey stays 0.
        if (extras != null) {
            bAssetFile = extras.getBoolean("bAssetFile");
            html = extras.getString("strHtml");
            files = extras.getStringArrayList("files"); //list of files
            callerKey = extras.getInt("CALLER_KEY");
            Log.d(TAG, "onCreate: caller_idx=" + callerKey);

        }
        initViews();
        loadHtml(bAssetFile, html);
        // Built with the same prefixes as loadHtml, so printing reloads the document that is on
        // display.
        printHtml = (bAssetFile ? "file:///android_asset/" : "file://") + html;
        // This client only marks pageLoaded, so ordinary loads never start a print job.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: " + url);
                pageLoaded = true;

            }


        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scoresheet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the print item is handled here. Every other item goes to the superclass.
        if (id == R.id.menu_print) {
            printScoreSheet();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
