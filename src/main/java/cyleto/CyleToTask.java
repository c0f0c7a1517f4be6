/*
 * Copies a cloud file, given by a Uri, to a local file name in the background while a progress bar
 * is shown, then reports the outcome to a Handler. onPreExecute shows the bar and records the
 * start time. doInBackground calls ShareUtil.copyCloudFile and builds the result Message.
 * onPostExecute hides the bar, logs the elapsed milliseconds, calls notifyFinished only while the
 * activity is not finishing, and sends the result.
 */
package cyleto;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.util.ShareUtil;

public class CyleToTask extends AsyncTask<String, Integer, Void> {
    Context context;
    Activity activity;
    long startTime;
    long elapsedMs;
    Message result;
    /**
     * Status codes placed in arg1 of the result message; obj carries the file name on success or
     * the copy's own obj on failure.
     */
    public static int STATUS_SUCCESS = 2000;
    public static int STATUS_FAILURE = 2100;
    Handler handler;                            // handler which receive message
    Uri fileUri;
    String fileName;
    ProgressBar progressBar;
    int progress = 0;
    int phase = 0;
    int step = 0;
    boolean finished = false;
    String message = "";

    public CyleToTask(Context _context, Activity _activity, ProgressBar progressBar, Handler handler, Uri uri, String _fileName)
    {
        this.context = _context;
        this.handler = handler;
        this.fileUri = uri;
        this.fileName = _fileName;
        this.activity = _activity;;
        this.progressBar = progressBar;
    }

    @Override
    protected Void doInBackground(String... strings) {
        String action = strings[0];
        result = new Message();

        Message r  = ShareUtil.copyCloudFile(context, fileUri, fileName);
        // copyCloudFile reports success with arg1 == 1; any other value counts as failure.
        if (r.arg1==1)
        {
            result.arg1 = STATUS_SUCCESS;
            result.obj = fileName;
        }
        else
        {
            result.arg1 = STATUS_FAILURE;
            result.obj = r.obj;
        }
        return null;
    }



    @Override
    protected void onPostExecute(Void aVoid) {
        progressBar.setVisibility(View.GONE);
        // Covers the time from onPreExecute to this point, which takes in the whole copy.
        elapsedMs = System.currentTimeMillis() - startTime;
        String sMsg = "=== copy cloud file = " + elapsedMs + "";
        Log.v("EECAL", sMsg);
        if (activity.isFinishing()==false)
        {
            notifyFinished();
        }

        // The result is sent even when the activity is finishing; with no handler it is dropped.
        if (handler!=null)
            handler.sendMessage(result);
    }

    @Override
    protected void onPreExecute() {
        progress = 0;   // init with 0
        progressBar.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    /**
     * Empty hook run on the UI thread after the copy, only while the activity is still active;
     * subclasses may override it.
     */
    public void notifyFinished() {

    }
}
