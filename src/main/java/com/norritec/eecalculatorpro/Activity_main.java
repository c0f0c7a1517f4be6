/*
 * Start screen that downloads a JSON config, hands the entry matching this package to the
 * application, and then runs a chain of steps through MessageHandler. The download result reaches
 * handler, then handleJsonMessage, then onJsonLoaded, which stores the ad data and starts
 * startDataRequest unless the Go button already did. Each step is picked by the message's arg1,
 * and every step posts the next message with a 5 ms delay. The steps are verifying, showing a
 * message, confirming, launching an activity and exiting. A result from the launched activity with
 * requestCode finishes this screen.
 */
package com.norritec.eecalculatorpro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.advertising.JsonJLCPCBData;

import app.net.JsonDownloadTask;
import app.semi.StringTable;
import app.theme.ThemeUtils;
import app.util.DateUtil;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import util.StringCipher;
import app.util.TextUtil;
import app.util.TrialInfo;
import navigation.AppNavigator;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Activity_main extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    final String logTag = "EECAL";
    Context context = this;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    Button goButton;
    Handler handler;
    /**
     * Replaced by the parse result whenever non-empty JSON arrives.
     */
    ArrayList<JsonJLCPCBData> jsonList = new ArrayList<>();
    /**
     * Set by the Go button, so a later JSON result does not start a second chain.
     */
    boolean jsonLoaded;
    TrialInfo adsData;
    /**
     * Used both as the arg1 that handleJsonMessage accepts and as the request code for the
     * launched activity.
     */
    final int requestCode = 1000;
    /**
     * Null until startDataRequest runs; each call to that method creates a new handler.
     */
    MessageHandler messageHandler;
    final int maxRetries = 5;

    //region INITIALIZE
    public void initViews() {
        progressBar = findViewById(R.id.progressBar);
        goButton = (Button) findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);
    }

    public void loadJsonData() {
        // The download task is given handler, whose handleMessage forwards every message to
        // handleJsonMessage.
        JsonDownloadTask jsonDownloadTask = new JsonDownloadTask(context, this, progressDialog, handler, "https://ads-config.example/jlcpcb.json", progressBar);
        jsonDownloadTask.execute("");
    }

    //endregion
    public void applyPreferences() {
        // Night mode is applied only on Android 10 (Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PreferenceData preferenceData = new PreferenceData(context);
            ThemeUtils.applyNightMode(preferenceData.darkThemeIdx);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //region DIALOG
    public void showMessageDialog(Message msg) {
        // The dialog is shown only if both the message and its TrialInfo payload are present.
        if (msg == null) {
            return;
        }

        if (msg.obj == null) {
            return;
        }
        TrialInfo trialInfo = (TrialInfo) msg.obj;

        // The dialog text is a string resource passed through StringCipher.decrypt with a fixed
        // key.
        String m = StringCipher.decrypt(getString(R.string.jlaowgk796), "190AWE");
        IconMessageDialog iconMessageDialog = new IconMessageDialog();
        iconMessageDialog.initWithIconId(context,this,getString(R.string.MESSAGE),m,getString(R.string.OK),R.drawable.ic_launcher);
        iconMessageDialog.show();

        iconMessageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only OK posts the next step; closing the dialog any other way ends the chain
                // here.
                if (result == IconMessageDialog.resultOk) {
                    Message m = new Message();
                    m.arg1 = NumberParser2.parseInt(StringCipher.decrypt("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3),0);
                    messageHandler.sendMessageDelayed(m, 5);
                }
            }
        });
    }
    //endregion

    //region ACTIVITY RESULT AND MESSAGE HANDLER
    public void handleVerifyResult(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.obj == null) {
            return;
        }
        // The decrypted verification message is compared with a decrypted resource. On a match,
        // isInTrialRange chooses between two next steps; otherwise a third step is posted. In
        // every case the TrialInfo is passed on as obj.
        TrialInfo t = (TrialInfo) msg.obj;
        String res = StringCipher.decrypt(t.getMessage(), "tu157");
        if (res.equals(StringCipher.decrypt(getString(R.string.BAXE538), "tu157"))) {
            Message m = new Message();
            m.arg1 = t.isInTrialRange() ?
                    NumberParser2.parseInt(StringCipher.decrypt("583==jReDYUKSDW426XLrU", "328ANB").substring(3), 0) :
                    NumberParser2.parseInt(StringCipher.decrypt("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
            m.obj = msg.obj;
            messageHandler.sendMessageDelayed(m, 5);
        } else {
            Message m = new Message();
            m.arg1 = NumberParser2.parseInt(StringCipher.decrypt("987==HWeHCUOWDA726ALrX", "328ANB").substring(3),0);
            m.obj = msg.obj;
            messageHandler.sendMessageDelayed(m, 5);
        }

    }

    public void exitApp(Message msg) {
        // Opens the rating flow before closing the screen.
        AppNavigator.rateApp(context);
        finish();
    }

    public void showConfirmDialog(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.obj == null) {
            return;
        }

        TrialInfo t = (TrialInfo) msg.obj;
        // The code is unscrambled, reversed and parsed as an int (0 on failure), then inserted
        // into the decrypted format pattern.
        String code = TextUtil.reverse(StringCipher.unscramble(t.getCode()));
        String pattern = StringCipher.decrypt(getString(R.string.ozp_fuqwam738), "144BGT");
        String m = String.format(pattern, NumberParser2.parseInt(code, 0));

        IconMessageDialog iconMessageDialog = new IconMessageDialog();
        iconMessageDialog.init(context, this, getString(R.string.MESSAGE), m, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        iconMessageDialog.show();
        iconMessageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // OK and Cancel lead to different steps, and only Cancel passes the TrialInfo on.
                if (result == IconMessageDialog.resultOk) {
                    Message m = new Message();
                    m.arg1 = NumberParser2.parseInt(StringCipher.decrypt("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3),0);
                    messageHandler.sendMessageDelayed(m, 5);
                } else {
                    Message m = new Message();
                    m.arg1 = NumberParser2.parseInt(StringCipher.decrypt("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3),0);
                    m.obj = msg.obj;
                    messageHandler.sendMessageDelayed(m, 5);
                }
            }
        });
    }

    public void handleJsonMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // Messages with any other arg1 are ignored. A null payload shows an error dialog instead
        // of loading.
        if (msg.arg1 == requestCode) {
            if (msg.obj == null) {
                DialogHelper.showMessageDialog(context, "Message", "Error in reading json data !");
            }
            else
            {
                onJsonLoaded((String) msg.obj);
            }
        }
    }
    public void launchActivity(Message msg) {
        try {
            // An index is decrypted from the StringTable fallback, and the text after its fifth
            // character is parsed (0 on failure). That index selects a table entry, which is
            // decrypted into a class name. Any failure, such as a bad index or a missing class, is
            // printed and the chain stops.
            Class cls = Class.forName(StringCipher.decrypt(StringTable.getTable()[NumberParser2.parseInt(StringCipher.decrypt(StringTable.getFallback(), "324PLSW").substring(5),0)], "324PLSW"));
            Intent intent = new Intent(context, cls);
            // A result carrying this code finishes the screen in onActivityResult.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDataRequest() {
        messageHandler = new MessageHandler(this);

        adsData = DateUtil.makeExpiryInfo(context, "187=IKNeHEUdFLTxMKOgHkU972CQnZ", "271==BfgWIk");

        Message m = new Message();
        // arg1 selects the first step. Every step code in this chain is made by decrypting a
        // string and parsing it from its fourth character, with 0 as the fallback.
        m.arg1 = NumberParser2.parseInt(StringCipher.decrypt("458==YQbIXRPRAB883BRoY", "328ANB").substring(3),0);
        m.obj = adsData;
        messageHandler.sendMessageDelayed(m, 5);
    }

    private static class MessageHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity. onDestroy removes
         * pending messages, so dispatch does not run after the screen is gone.
         */
        private final WeakReference<Activity_main> activityRef;

        public MessageHandler(Activity_main activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // The codes are compared in order; a message that matches none of them is dropped.
            if (msg.arg1 == NumberParser2.parseInt(StringCipher.decrypt("285==VOeFVUMPDY297VSsS", "328ANB").substring(3),0)) {
                activityRef.get().handleVerifyResult(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCipher.decrypt("994==EWfECVLWEX838BMtY", "328ANB").substring(3),0)) {
                activityRef.get().showMessageDialog(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCipher.decrypt("135==lNzFUPMOYY354WOpT", "328ANB").substring(3),0)) {
                activityRef.get().showConfirmDialog(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCipher.decrypt("292==yOfCVVJPEV759AOuX", "328ANB").substring(3),0)) {
                activityRef.get().launchActivity(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCipher.decrypt("793==TUfDAVKUEW546YNrV", "328ANB").substring(3),0)) {
                activityRef.get().exitApp(msg);
            }
        }
    }


    public void onJsonLoaded(String jsonString) {
        JsonJLCPCBData jdata;
        // Null or empty JSON falls back to defaults, and so does a list that has no entry for this
        // package.
        if (jsonString == null || jsonString.length()==0)
        {
            jdata = new JsonJLCPCBData(context);
        }
        else
        {
            jsonList = JsonJLCPCBData.parseAds(context, jsonString);
            jdata = JsonJLCPCBData.findForPackage(context, jsonList);
            if (jdata==null)
            {
                jdata = new JsonJLCPCBData(context);
            }
        }
        app.setAdsData(jdata);

        // If Go was pressed first, the chain is already running and is not started again.
        if (!jsonLoaded) {
            startDataRequest();
        }
    }

    public void onGoRequested() {
        jsonLoaded = true;
        startDataRequest();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the activity launched by this screen closes it.
        if (requestCode == this.requestCode) {
            finish();
        }
    }
    //endregion

    //region ANDROID FUNCTION
    @Override
    public void onClick(View v) {
        if (v == goButton) {
            onGoRequested();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The screen is locked to portrait only on Android versions below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        initViews();
        // The handler must exist before loadJsonData runs so the download task has somewhere to
        // post its result.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleJsonMessage(msg);
            }

        };
        progressDialog = new ProgressDialog(context);
        progressBar.setProgress(0);
        // The progress bar runs from 0 to 3.
        progressBar.setMax(3);
        loadJsonData();

        applyPreferences();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // The check chain stops with this screen; the handler exists once startDataRequest ran.
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
    //endregion
}
