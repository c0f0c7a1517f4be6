/*
 * Stateless helpers for an Android app: a network check, the rate-prompt schedule, path and
 * file-name splitting, lenient number parsing, separator splitting, stream copying, and email and
 * device-info strings. The rate prompt is the only part with shared state. IsShowRateDialog and
 * RateDialog_Usercancelled read and bump the launch count kept by Pref, and IsShowRateDialog also
 * reads Pref's rated flag. The copy methods report 0 for success and -1 for failure instead of
 * throwing.
 */
package com.norritec.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.norritec.eecalculatorpro.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * A null active network means there is no current connection, so it counts as offline.
     */
    public static boolean IsInternetAvailable(Context context)
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * From the default 1, calls store 2 and then 3. At 3 the method returns true if online and
     * leaves the count alone. While offline the count stays at 3, so the prompt is retried on
     * every call. Only RateDialog_Usercancelled moves it on to 4, after which 4 and 5 advance and
     * 6 prompts again. Once rated is true, nothing changes.
     */
    public static boolean IsShowRateDialog(Context context)
    {
        boolean bShow=false;
        String TAG="Util:";
        boolean bInternet=IsInternetAvailable(context);
        boolean bRateApp;
        int lanunchCnt;

        bRateApp=Pref.Get_RatedApp(context);
        lanunchCnt=Pref.Get_launchCount(context);

        Log.v(TAG,"bRate="+bRateApp+" launchCnt="+lanunchCnt);

        if (bRateApp==false) {  // app not rated yet
            if ((lanunchCnt %3)!=0) {   // show the rate dialog only on every third launch
                lanunchCnt++;
                Pref.Set_launchCount(context,lanunchCnt);
            } else {
                if (bInternet) {
                    bShow=true;

                }
            }
        }
        return bShow;

    }

    /**
     * Moves the count past the current multiple of 3, so the next IsShowRateDialog call increments
     * again instead of prompting at once.
     */
    public static void RateDialog_Usercancelled(Context context)
    {
        String TAG="Util:";
        int lanunchCnt;
        lanunchCnt=Pref.Get_launchCount(context);
        lanunchCnt++;
        Pref.Set_launchCount(context,lanunchCnt);
        Log.v(TAG,"rate dialog cancel , launchCnt="+lanunchCnt);

    }

    /**
     * Takes the text after the last dot, so "a.tar.gz" gives "gz". A name with no dot, or one
     * ending in a dot, gives "".
     */
    public static String GetFileExtension(String strFilename)
    {
        String strExt="";
        int idx=strFilename.lastIndexOf(".");
        if (idx!=-1)
        {
            strExt=strFilename.substring(idx+1);
        }

        return strExt;

    }

    /**
     * Keeps everything before the last dot, so "a.tar.gz" gives "a.tar"; with no dot the name is
     * returned unchanged.
     */
    public static String GetFileNameWOExtension(String filename)
    {
        String filenameWOExt = filename;
        int idx=filename.lastIndexOf(".");
        if (idx!=-1)
        {
            filenameWOExt=filename.substring(0,idx);

        }
        return filenameWOExt;
    }

    /**
     * Unlike the extension helpers, input with no slash gives "" rather than the input itself. For
     * example, "dir/f.txt" gives "f.txt" and "dir/" gives "".
     */
    public static String GetFilenameFromPathname(String pathname)
    {
        String filename="";
        int pos= pathname.lastIndexOf("/");
        if (pos!=-1)
        {
            filename = pathname.substring(pos+1,pathname.length());
        }

        return filename;
    }

    /**
     * Drops the last slash and what follows: "/sd/a/f.txt" gives "/sd/a", "/f.txt" gives "", and
     * input with no slash gives "".
     */
    public static String GetPathFromFullPathname(String filename)
    {
        String strPath="";
        int idx = filename.lastIndexOf("/");
        if (idx!=-1)
        {
            strPath= filename.substring(0,idx);
        }

        return strPath;
    }

    // parent folder of strPath; a path directly under root gives "/"
    public static String Up_Folder(String strPath)
    {
        String strReturnPath=strPath;
        int idx = strPath.lastIndexOf("/");
        if (idx!=-1)
        {
            if (idx!=0)
                strReturnPath= strPath.substring(0,idx);
            else
                strReturnPath= strPath.substring(0,1);
        }

        return strReturnPath;
    }


    /**
     * The overload is chosen by the default's type, so TryParse(s, 0L) reaches the long version.
     * Malformed text returns the default, and since Integer.parseInt throws NumberFormatException
     * for null, null also yields iDefault.
     */
    public static int TryParse(String strInput,int iDefault)
    {
        int iReturn=iDefault;
        try
        {
            iReturn=Integer.parseInt(strInput);

        } catch (NumberFormatException nfe) {
        }


        return iReturn;
    }

    public static long TryParse(String strInput,long lDefault)
    {
        long lReturn=lDefault;
        try
        {
            lReturn=Long.parseLong(strInput);

        } catch (NumberFormatException nfe) {
        }


        return lReturn;
    }

    public static float TryParse(String strInput,float fDefault)
    {
        float fReturn=fDefault;
        try
        {
            fReturn=Float.parseFloat(strInput);

        } catch (NumberFormatException nfe) {
        }


        return fReturn;
    }

    public static double TryParse(String strInput,double fDefault)
    {
        double fReturn=fDefault;
        try
        {
            fReturn=Double.parseDouble(strInput);

        } catch (NumberFormatException nfe) {
        }

        return fReturn;
    }



    /**
     * Unlike String.split, this keeps every empty field, including a trailing one. "a,,b" gives
     * [a, "", b], "a," gives [a, ""], and "" gives one empty string. The start moves one character
     * past each match, so the separator is expected to be a single character.
     */
    public static String[] SpliteCSV(String line,String sSep1)
    {
        int idxStart=0;
        int idx1;
        List<String> arr=new ArrayList<String>();

        while (true) {
            idx1 = line.indexOf(sSep1, idxStart);
            if (idx1==-1) {
                String s=line.substring(idxStart,line.length());
                arr.add(s);
                break;
            } else {
                String s=line.substring(idxStart,idx1);
                arr.add(s);
                idxStart=idx1+1;
            }
        }

        String[] strArray = new String[arr.size()];
        strArray = arr.toArray(strArray);
        return strArray;
    }

    /**
     * Overwrites fileDst and returns 0 only after both streams have closed without error;
     * otherwise it prints the stack trace and returns -1.
     */
    public static int CopyFile_Stream( File fileSrc, File fileDst)
    {
        int iRet=-1;
        int len;
        byte[] buf = new byte[1024];

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fileSrc);
            out = new FileOutputStream(fileDst);

            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            iRet=0;


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // On success both streams are already closed, and closing them again has no effect;
            // after an exception, these calls are what release them.
            closeQuietly(in);
            closeQuietly(out);
        }

        return iRet;
    }

    /**
     * Returns -1 at once for a null argument. Otherwise the caller's stream is closed here.
     */
    public static int CopyFile_Stream_Ex( InputStream in, File fileDst)
    {
        int iRet=-1;
        int len;
        byte[] buf = new byte[1024];

        if ((in==null)||(fileDst==null))
            return iRet;

        OutputStream out = null;
        try {

            out = new FileOutputStream(fileDst);

            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            iRet=0;


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases both streams when an exception skipped the closes above. Closing an already
            // closed stream has no effect under the Closeable contract.
            closeQuietly(out);
            closeQuietly(in);
        }

        return iRet;
    }

    /**
     * A null means that stream's constructor threw before it was opened, so there is nothing to
     * release.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and the recipients,
     * subject and body travel as extras. If no app can handle it, a toast is shown instead of the
     * exception propagating.
     */
    public static void SendEmail(Context context, String[] emailAddrdress, String strSubject, String strBody)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddrdress);
        intent.putExtra(Intent.EXTRA_SUBJECT, strSubject);
        intent.putExtra(Intent.EXTRA_TEXT, strBody);


        try {
            context.startActivity(Intent.createChooser(intent, "Choose an email client from..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds "<app name> v<versionName> (<manufacturer>_<model>, V<release>)". If the package
     * lookup fails, the version is left empty, giving "<app name> v (...)".
     */
    public static String  getAppname_DeviceName_WithAndroidVersion( Context context )
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidVer = Build.VERSION.RELEASE;
        String app_ver="";

        try {
            app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        String strApp=context.getString(R.string.app_name);
        String strOut = strApp+" v" +app_ver+ " ("+manufacturer+"_"+model+", V"+androidVer+")";
        return strOut;
    }

}
