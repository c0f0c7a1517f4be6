/*
 * Runs a repeated left-multiplication of a starting matrix by a base matrix on a background
 * thread, collecting every step, and hands the list to a handler on the UI thread. onPreExecute
 * records the start time, doInBackground builds the list, and onPostExecute posts a Message whose
 * arg1 is the success or failure code and whose obj is the list.
 */
package markov;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import algebra2.Matrix2;

import java.util.ArrayList;

public class MatrixGenTask extends AsyncTask<String, Integer, Void> {
    Context context;
    Activity activity;
    Handler handler;

    int progress = 0;
    int failed = 0;
    Matrix2 baseMatrix, currentMatrix;
    int maxSteps;
    double tolerance;
    ArrayList<Matrix2> results;
    public static int MSG_SUCCESS = 2000;
    public static int MSG_FAILURE = 2100;
    long startTime, elapsedTime;

    public MatrixGenTask(Context context, Activity activity, Handler handler, Matrix2 base, Matrix2 m,
                          int maxSteps, double tolerance) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.baseMatrix = base;
        this.currentMatrix = m;
        this.maxSteps = maxSteps;
        this.tolerance = tolerance;
    }


    private boolean isConverged(Matrix2 mat1, Matrix2 mat2) {
        double map1[][] = mat1.getData();
        double map2[][] = mat2.getData();
        int rows = map1.length;
        int cols =map1[0].length;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                double diff = Math.abs(map1[i][j] - map2[i][j]);
                // Written as !(diff < tolerance) so that a NaN difference counts as not converged.
                if (!(diff < tolerance))
                    return false;
            }
        }

        return true;
    }

    private void generateResults() {
        results = new ArrayList<Matrix2>();
        // The starting matrix is the first entry, so the list holds between 1 and maxSteps+1
        // matrices.
        results.add(currentMatrix);

        try {
            for (int i=0;i<maxSteps;i++)
            {
                //next matrix
                currentMatrix = baseMatrix.multiply(currentMatrix);

                //check convergence
                results.add(currentMatrix);
                int len=results.size();
                // Compares the newest matrix with the one before it; e.g. with a tolerance of
                // 1e-6, iteration stops once every element has moved by less than 1e-6.
                Matrix2 lastMatrix = results.get(len-2);
                if (isConverged(lastMatrix, currentMatrix))
                    break;
            }

        } catch (Exception e) {
            // On an exception the matrices gathered so far stay in the list and are still sent,
            // flagged as failure.
            failed = 1;
            e.printStackTrace();
        }

    }


    @Override
    protected Void doInBackground(String... strings) {
        // execute must be given at least one string, since strings[0] is read.
        String fn = strings[0];
        generateResults();
        return null;
    }


    @Override
    protected void onPostExecute(Void strings) {
        elapsedTime = System.currentTimeMillis() - startTime;
        Log.v("EECAL", "=== async gen csv = " + elapsedTime + " ms, matArraySize=" + results.size());
        Message msg = new Message();
        if (failed == 0)    //no error
            msg.arg1 = MSG_SUCCESS;
        else
            msg.arg1 = MSG_FAILURE;

        msg.obj = results;

        if (handler != null)
            handler.sendMessage(msg);
    }

    @Override
    protected void onPreExecute() {
        progress = 0;
        startTime = System.currentTimeMillis();
    }


    @Override
    protected void onProgressUpdate(Integer... update) {
    }


}
