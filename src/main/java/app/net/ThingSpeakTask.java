/*
 * Sends one GET request to a fixed statistics address, with this app's package name as the field
 * value, and turns the HTTP outcome into a success flag. doInBackground does the request off the
 * UI thread with 10-second timeouts and never reads the response body. onPostExecute then posts a
 * status code to the handler on the UI thread.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports an ad click to the statistics channel in the background: one HTTP request that carries
 * the app's package name. The handler, when given, gets arg1 STATUS_SUCCESS or STATUS_FAILURE.
 */
public class ThingSpeakTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * These arg1 codes differ from JsonDownloadTask.requestCode, 1000, so a Handler shared with
     * that task can tell the two kinds of message apart.
     */
    public static int STATUS_SUCCESS = 2000;
    public static int STATUS_FAILURE = 2100;
    final String channelUrl = "https://stats.example/update?field1=";
    Context context;
    Activity activity;
    Handler handler;
    ProgressBar progressBar;

    public ThingSpeakTask(Context context, Activity activity, Handler handler, ProgressBar progressBar) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.progressBar = progressBar;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        HttpURLConnection connection = null;
        try {
            // Uri.encode percent-escapes every character that is not allowed in a query value
            // before the package name is appended to the field.
            URL url = new URL(channelUrl + Uri.encode(context.getPackageName()));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request and waits for the status line. Only 200 counts as
            // success; every other code gives false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Log.e("EECAL", "thingspeak: " + e.getMessage());
            // Network and URL errors are logged and reported as failure, the same as a non-200
            // answer.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Without a handler the result is dropped, but the request has still been sent.
        if (handler != null) {
            Message msg = new Message();
            msg.arg1 = ok ? STATUS_SUCCESS : STATUS_FAILURE;
            handler.sendMessage(msg);
        }
    }
}
