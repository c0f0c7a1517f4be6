/*
 * Fetches the text at one URL on a background thread and hands it to the UI thread through a
 * Handler. doInBackground opens the connection with 10-second timeouts, reads the body line by
 * line and publishes steps 1 and 2. onPostExecute then sets step 3, closes the optional progress
 * dialog and sends the message. It does this whether the download succeeded or not, so the
 * receiver always hears back and tells failure by a null obj.
 */
package app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a JSON document in the background. The progress bar steps 1 (connected), 2 (read)
 * and 3 (done); the handler then gets a Message with arg1 = requestCode and the text in obj, or
 * null in obj when the download failed.
 */
public class JsonDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Put in arg1 of the result message, so a Handler that serves several tasks can tell this
     * result from the others.
     */
    public static final int requestCode = 1000;
    final int timeoutMs = 10000;
    Context context;
    Activity activity;
    ProgressDialog progressDialog;
    Handler handler;
    String url;
    ProgressBar progressBar;

    public JsonDownloadTask(Context context, Activity activity, ProgressDialog progressDialog, Handler handler, String url, ProgressBar progressBar) {
        this.context = context;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.handler = handler;
        this.url = url;
        this.progressBar = progressBar;
    }

    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Any status other than 200, such as 404 or 500, ends the task with a null result
            // without publishing step 1 or 2.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            publishProgress(1);
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            // readLine drops line breaks, so each line gets a '\n' back. A non-empty body
            // therefore always ends with a newline, and an empty body gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            publishProgress(2);
            return sb.toString();
        } catch (Exception e) {
            Log.e("EECAL", "json download: " + e.getMessage());
            return null;
        } finally {
            // This runs on every path, including the early null return, so the connection is
            // released whether or not the read succeeded.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (progressBar != null) {
            progressBar.setProgress(3);
        }
        // The dialog is dismissed only while it is still showing and its activity is not
        // finishing; otherwise it is left alone.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        Message msg = new Message();
        msg.arg1 = requestCode;
        msg.obj = json;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
