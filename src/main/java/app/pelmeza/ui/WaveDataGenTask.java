/*
 * Builds and fills a SignalSpectrum from one wave data object on a background thread, then hands
 * the finished generator to the UI thread. doInBackground picks the data object by waveType,
 * constructs the spectrum and calls generate(). onPostExecute then logs the elapsed time and sends
 * the handler a Message carrying the wave type in arg1, resultCode in arg2 and the generator in
 * obj. Unlike the export tasks, this task receives no generator and creates its own.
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

public class WaveDataGenTask extends AsyncTask<String, Integer, Void> {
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

    int resultCode;
    int waveType;

    /**
     * This is null until doInBackground creates it, and onPostExecute then passes it on as
     * message.obj.
     */
    SignalSpectrum generator;

    SineData sineData;
    DallaToData dallaToData;
    SawData sawData;
    AMData amData;
    FMData fmData;
    MultToneData multToneData;

    /**
     * This constructor serves sine, square and saw, and the data object for the chosen type must
     * be non-null.
     */
    public WaveDataGenTask(Context context, Activity activity, Handler handler, String fileName, SineData sineData, DallaToData dallaToData, SawData sawData, int waveType) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.sineData = sineData;
        this.dallaToData = dallaToData;
        this.sawData = sawData;
        this.waveType = waveType;
    }

    public WaveDataGenTask(Context context, Activity activity, Handler handler, String fileName, AMData amData) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.amData = amData;
        this.waveType = TYPE_AM;
    }

    public WaveDataGenTask(Context context, Activity activity, Handler handler, String fileName, FMData fmData) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.fmData = fmData;
        this.waveType = TYPE_FM;
    }

    public WaveDataGenTask(Context context, Activity activity, Handler handler, String fileName, MultToneData multToneData) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.multToneData = multToneData;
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
        // The receiver gets the generator only after generate() has finished, since onPostExecute
        // follows doInBackground.
        message.obj = generator;

        if (handler != null) handler.sendMessage(message);
    }

    @Override
    protected void onPreExecute() {
        progress = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(String... arg0) {
        // execute() needs at least one string argument, or this index fails.
        String path = arg0[0];

        if (waveType == TYPE_SINE) {
            generator = new SignalSpectrum(sineData);
        } else if (waveType == TYPE_SQUARE) {
            generator = new SignalSpectrum(dallaToData);
        } else if (waveType == TYPE_SAW) {
            generator = new SignalSpectrum(sawData);
        } else if (waveType == TYPE_AM) {
            generator = new SignalSpectrum(amData);
        } else if (waveType == TYPE_FM) {
            generator = new SignalSpectrum(fmData);
        } else if (waveType == TYPE_MULTITONE) {
            generator = new SignalSpectrum(multToneData);
        }
        // waveType must be one of the six constants, or no generator exists here to call.
        generator.generate();
        return null;
    }
}
