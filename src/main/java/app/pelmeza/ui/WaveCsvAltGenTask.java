/*
 * Writes an already generated signal to a file off the UI thread, giving SignalExporter.saveValues
 * a description taken from the wave data object that matches waveType. onPreExecute stamps the
 * start time and doInBackground stores the export result code. onPostExecute then logs the elapsed
 * time back on the UI thread and sends the handler a Message with the wave type in arg1 and the
 * result code in arg2. The first constructor takes the wave type as a parameter, and the other
 * three fix it to AM, FM or multitone.
 */
package app.pelmeza.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norritec.act_calculator.act_signal_gen.wave_AM.AMData;
import com.norritec.act_calculator.act_signal_gen.wave_FM.FMData;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.act_calculator.act_signal_gen.wave_saw.SawData;
import com.norritec.act_calculator.act_signal_gen.wave_sine.SineData;
import com.norritec.act_calculator.act_signal_gen.wave_sq.DallaToData;

public class WaveCsvAltGenTask extends AsyncTask<String, Integer, Void> {
    /**
     * These are the wave type codes, and the value given to the general constructor must equal one
     * of them for doInBackground to export anything.
     */
    public static int TYPE_SINE = 100;
    public static int TYPE_SQUARE = 110;
    public static int TYPE_SAW = 120;
    public static int TYPE_AM = 130;
    public static int TYPE_FM = 140;
    public static int TYPE_MULTITONE = 150;

    int progress = 0;
    Context context;
    Activity activity;
    Handler handler;
    String fileName;
    long startTime, elapsedTime;

    /**
     * The code is stored in doInBackground and read in onPostExecute. AsyncTask runs onPostExecute
     * after doInBackground returns, so the value seen there is the one just stored.
     */
    int resultCode;
    int waveType;

    SignalSpectrum generator;

    SineData sineData;
    DallaToData dallaToData;
    SawData sawData;
    AMData amData;
    FMData fmData;
    MultToneData multToneData;

    /**
     * Unlike WaveCsvGenTask, this constructor also takes AMData, so TYPE_AM can reach saveValues
     * through it as well as through the AM constructor.
     */
    public WaveCsvAltGenTask(Context context, Activity activity, Handler handler, String fileName, SineData sineData, DallaToData dallaToData, SawData sawData, AMData amData,int waveType, SignalSpectrum generator) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.sineData = sineData;
        this.dallaToData = dallaToData;
        this.sawData = sawData;
        this.amData=amData;
        this.waveType = waveType;
        this.generator = generator;
    }

    public WaveCsvAltGenTask(Context context, Activity activity, Handler handler, String fileName, AMData amData, SignalSpectrum generator) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.amData = amData;
        this.generator = generator;
        // Fixing the type here pairs it with the one data object this constructor receives.
        this.waveType = TYPE_AM;
    }

    public WaveCsvAltGenTask(Context context, Activity activity, Handler handler, String fileName, FMData fmData, SignalSpectrum generator) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.fmData = fmData;
        this.generator = generator;
        this.waveType = TYPE_FM;
    }

    public WaveCsvAltGenTask(Context context, Activity activity, Handler handler, String fileName, MultToneData multToneData, SignalSpectrum generator) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.multToneData = multToneData;
        this.generator = generator;
        this.waveType = TYPE_MULTITONE;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {


    }

    @Override
    protected void onPostExecute(Void result) {
        elapsedTime = System.currentTimeMillis() - startTime;
        Log.v("EECAL", "=== async gen csv = " + elapsedTime + " ms");

        Message message = new Message();
        message.arg1 = waveType;
        message.arg2 = resultCode;
        // arg1 lets a single handler tell the wave types apart. With a null handler the outcome is
        // only logged.
        if (handler != null) handler.sendMessage(message);
    }

    @Override
    protected void onPreExecute() {
        // This runs on the UI thread before doInBackground, so the measured time covers the whole
        // export.
        progress = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(String... arg0) {
        // execute() must be given at least one string, or this index fails.
        String path = arg0[0];

        if (waveType == TYPE_SINE) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, sineData.describe(context));
        } else if (waveType == TYPE_SQUARE) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, dallaToData.getDescription(context));
        } else if (waveType == TYPE_SAW) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, sawData.describe(context));
        } else if (waveType == TYPE_AM) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, amData.describeWave());
        } else if (waveType == TYPE_FM) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, fmData.getDescription());
        } else if (waveType == TYPE_MULTITONE) {
            resultCode = SignalExporter.saveValues(context, fileName, generator, multToneData.getTitle(context));
        }
        return null;
    }
}
