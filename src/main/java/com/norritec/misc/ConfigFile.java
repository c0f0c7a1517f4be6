/*
 * Keeps typed settings in a UTF-16LE text file that starts with the FF FE byte order mark and
 * holds one "key=type,value" line per setting, the type being string, int, boolean, long or float.
 * Getters return the caller's default unless external storage is mounted, the file exists, a
 * line's key matches ignoring case and its type tag equals the requested type. Setters go through
 * SetValue_common, which creates the file with its mark, then appends a new line or rewrites the
 * whole file through config.tmp in the same folder and renames it over the original. Read and
 * write errors show a short Toast with the exception message instead of being thrown.
 */
package com.norritec.misc;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ConfigFile {
    /**
     * Numeric codes for the five value types; the file itself stores the type as the words
     * "string", "int", "boolean", "long" and "float".
     */
    static int eString = 0;
    static int eInt = 1;
    static int eBoolean = 2;
    static int eLong = 3;
    static int eFloat=4;

    /**
     * Returns the trimmed text after the first '=' of the first line whose trimmed key matches
     * szKey ignoring case, or an empty string when no line matches or reading fails. Example: the
     * line "Volume = int, 5" read for key "volume" gives "int, 5".
     */
    private static String ReadKeyValue(Context context,String szFullConfigFile, String szKey) {
        String strLine = "";
        String[] items;
        String strFileKey = "";
        String strTemp="";
        byte[] b={0,0};
        try {
            File myFile = new File(szFullConfigFile);
            FileInputStream iStream = new FileInputStream(myFile);
            // skip the UTF-16LE byte order mark
            iStream.read(b,0,2);

            // Precondition: the file starts with the two-byte mark written by
            // CreateConfigFileIfNotExist, since the first two bytes are always discarded before
            // decoding.
            BufferedReader myReader = new BufferedReader(new InputStreamReader(iStream,"UTF-16LE"));
            while ((strLine = myReader.readLine()) != null) {
                items = strLine.split("=");
                // Lines without '=' are skipped, and so is "key=" with nothing after it, because
                // split drops trailing empty strings and leaves one item.
                if (items.length < 2) {
                    continue;
                }

                strFileKey= items[0].trim();

                if (szKey.compareToIgnoreCase(strFileKey) == 0) {
                    strTemp = items[1].trim();
                    break;
                }
            }
            myReader.close();
            iStream.close();
            return strTemp;
        } catch (Exception e) {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return strTemp;
    }


    /**
     * Splits with limit 2, so a string value may itself contain commas: "string,a,b" yields "a,b".
     * An empty raw value splits into one item and leaves the default.
     */
    public static String GetValue_String(Context context,String szFullConfigFile, String szKey, String szDefault) {

        String strReturnVal = szDefault;
        String[] items;
        String szType = "", szVal = "";

        if (CSDCard.isSDExist() == true) {
            if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile) == true) {

                String strRawVal = ReadKeyValue(context,szFullConfigFile,szKey);
                items = strRawVal.split(",", 2);
                if (items.length == 2) {
                    szType = items[0].trim();

                    szVal = items[1].trim();

                    if (szType.compareToIgnoreCase("string") == 0) {
                        strReturnVal = szVal;
                    }
                }
            }
        }
        return strReturnVal;

    }

    public static int GetValue_Int(Context context, String szFullConfigFile, String szKey, int iDefault) {

        int iReturnVal = iDefault;
        String[] items;

        String szType = "", szVal = "";

        if (CSDCard.isSDExist() == true) {
            if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile) == true) {

                String strRawVal = ReadKeyValue(context,szFullConfigFile,szKey);

                // Without a limit, "int,1,2" splits into three items and the default is kept; only
                // the tag "int" in any letter case is accepted, and the text is parsed by
                // Util.TryParse with iDefault passed along.
                items = strRawVal.split(",");
                if (items.length == 2) {
                    szType = items[0].trim();

                    szVal = items[1].trim();

                    if (szType.compareToIgnoreCase("int") == 0) {
                        iReturnVal = Util.TryParse(szVal, iDefault);
                    }
                }
            }
        }
        return iReturnVal;
    }




    public static boolean GetValue_boolean(Context context,String szFullConfigFile, String szKey,
                                        boolean bDefault) {

        boolean bReturnVal = bDefault;
        String[] items;

        String szType = "", szVal = "";

        if (CSDCard.isSDExist() == true) {

            if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile) == true) {

                String strRawVal = ReadKeyValue(context,szFullConfigFile,szKey);

                items = strRawVal.split(",");
                if (items.length == 2) {
                    szType = items[0].trim();

                    szVal = items[1].trim();
                    if (szType.compareToIgnoreCase("boolean") == 0) {
                        // Only "true" or "false" in any letter case change the result; any other
                        // text keeps bDefault.
                        if (szVal.compareToIgnoreCase("true") == 0) {
                            bReturnVal = true;
                        } else if (szVal.compareToIgnoreCase("false") == 0) {
                            bReturnVal = false;
                        }
                    }
                }
            }
        }
        return bReturnVal;
    }


    /**
     * Same rules as GetValue_Int with the tag "long", e.g. the stored text "long,1234567890123" is
     * handed to Util.TryParse together with lDefault.
     */
    public static long GetValue_long(Context context,String szFullConfigFile, String szKey, long lDefault) {

        long lReturnVal = lDefault;
        String[] items;

        String szType = "", szVal = "";

        if (CSDCard.isSDExist() == true) {

            if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile) == true) {
                String strRawVal = ReadKeyValue(context,szFullConfigFile,szKey);

                items = strRawVal.split(",");
                if (items.length == 2) {
                    szType = items[0].trim();

                    szVal = items[1].trim();

                    if (szType.compareToIgnoreCase("long") == 0) {
                        lReturnVal = Util.TryParse(szVal, lDefault);
                    }
                }
            }
        }
        return lReturnVal;
    }

    /**
     * Same rules again with the tag "float".
     */
    public static float GetValue_float(Context context,String szFullConfigFile, String szKey, float fDefault) {

        float fReturnVal = fDefault;
        String[] items;

        String szType = "", szVal = "";

        if (CSDCard.isSDExist() == true) {

            if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile) == true) {
                String strRawVal = ReadKeyValue(context,szFullConfigFile,szKey);

                items = strRawVal.split(",");
                if (items.length == 2) {
                    szType = items[0].trim();

                    szVal = items[1].trim();

                    if (szType.compareToIgnoreCase("float") == 0) {
                        fReturnVal= Util.TryParse(szVal, fDefault);
                    }
                }
            }
        }
        return fReturnVal;
    }


    /**
     * Makes SZ_SDCARD_FOLDER under the external storage root, not necessarily the folder holding
     * szFullConfigFile, then writes a new file containing only the two mark bytes. An existing
     * file is left untouched.
     */
    private static void CreateConfigFileIfNotExist(Context context, String szFullConfigFile) {
        CSDCard.createDirIfNotExists(CMyConst.SZ_SDCARD_FOLDER);
        if (CSDCard.IsSDFile_Exist_FullPath(szFullConfigFile)==false) {

            try {
                File myFile = new File(szFullConfigFile);
                myFile.createNewFile();
                FileOutputStream fOut = new FileOutputStream(myFile);
                // UTF-16LE byte order mark, skipped again when reading
                byte[] b={(byte)0xFF,(byte)0xFE};
                fOut.write(b);
                fOut.close();
            } catch (Exception e) {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Runs the same line scan as ReadKeyValue but reports only whether a matching key line exists;
     * a "key=" line with an empty value is not counted, and a read error gives false after the
     * Toast.
     */
    private static boolean IsKeyFound(Context context,String szFullConfigFile, String szKey)
    {
        String strLine="";
        String[] items;
        String strFileKey;
        byte[] b={0,0};
        boolean bFound=false;
        try {
            File myFile = new File(szFullConfigFile);
            FileInputStream iStream = new FileInputStream(myFile);
            iStream.read(b,0,2);

            BufferedReader myReader = new BufferedReader(new InputStreamReader(iStream,"UTF-16LE"));
            while ((strLine = myReader.readLine()) != null) {

                items = strLine.split("=");
                if (items.length < 2) {
                    continue;
                }

                strFileKey= items[0].trim();

                if (szKey.compareToIgnoreCase(strFileKey) == 0) {
                    bFound=true;
                    break;
                }
            }

            myReader.close();
            iStream.close();
            return bFound;
        } catch (Exception e) {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            bFound=false;
        }
        return bFound;


    }

    /**
     * All five setters do nothing when external storage is not mounted and prefix the value with
     * its type tag; e.g. SetValue_int(..., "count", 42) stores the line "count=int,42".
     */
    public static void SetValue_string(Context context,String szFullConfigFile, String szKey,String szVal)
    {
        if (CSDCard.isSDExist())
        {
            String strValueInFilre="string,"+szVal;
            SetValue_common(context,szFullConfigFile, szKey,strValueInFilre);
        }
    }

    public static void SetValue_int(Context context,String szFullConfigFile, String szKey,int iVal)
    {
        if (CSDCard.isSDExist())
        {
            String strVal=String.format("%s",iVal);
            String strValueInFilre="int,"+strVal;
            SetValue_common(context,szFullConfigFile, szKey,strValueInFilre);
        }
    }

    public static void SetValue_boolean(Context context,String szFullConfigFile, String szKey,boolean bVal)
    {
        if (CSDCard.isSDExist())
        {
            String strBoolean;
            if (bVal==true) strBoolean="true"; else strBoolean="false";
            String strVal=String.format("%s",strBoolean);
            String strValueInFilre="boolean,"+strVal;
            SetValue_common(context,szFullConfigFile, szKey,strValueInFilre);
        }
    }
    public static void SetValue_float(Context context,String szFullConfigFile, String szKey,float fVal)
    {
        if (CSDCard.isSDExist())
        {
            // "%s" formats through Float.toString, so 0.5f is stored as "float,0.5".
            String strVal=String.format("%s",fVal);
            String strValueInFilre="float,"+strVal;
            SetValue_common(context,szFullConfigFile, szKey,strValueInFilre);
        }
    }
    public static void SetValue_long(Context context,String szFullConfigFile, String szKey,long lVal)
    {
        if (CSDCard.isSDExist())
        {
            String strVal=String.format("%s",lVal);
            String strValueInFilre="long,"+strVal;
            SetValue_common(context,szFullConfigFile, szKey,strValueInFilre);
        }
    }

    private static void SetValue_common(Context context,String szFullConfigFile, String szKey,String strVal)
    {
        if (CSDCard.isSDExist())
        {
            // The file must exist before IsKeyFound opens it; otherwise the scan would fail, show
            // a Toast and report the key as missing.
            CreateConfigFileIfNotExist(context,szFullConfigFile);

            boolean bKeyFound=IsKeyFound(context,szFullConfigFile,szKey);
            // An existing key forces a full rewrite of the file; a new key costs only an append at
            // the end.
            if (bKeyFound==true)
            {
                CreateTempConfigFile(context,szFullConfigFile, szKey,strVal);

            }
            else
            {
                AppendConfigFile(context,szFullConfigFile, szKey,strVal);
            }
        }
    }

    private static void AppendConfigFile(Context context,String szFullConfigFile,String szKey,String strValueInFilre)
    {
        byte[] b={(byte) 0xFF,(byte)0xFE};

        try {
                File myFile = new File(szFullConfigFile);
                // Opens in append mode and writes no mark, because the file already starts with
                // one; each line ends with CR LF.
                FileOutputStream fOut = new FileOutputStream(myFile,true);

                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut,"UTF-16LE");

                String szLine=szKey+"="+strValueInFilre+"\r\n";
                myOutWriter.append(szLine);
                myOutWriter.close();
                fOut.close();
                } catch (Exception e) {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
          }

    }

    // rewrites the config file with the value of szKey replaced
    private static void CreateTempConfigFile(Context context,String szFullConfigFile,String szKey,String strValueInFilre)
    {
        // The temp file sits beside the config file, in the folder Util.GetPathFromFullPathname
        // returns, so the final rename stays within one folder.
        String szFullTempFilename=Util.GetPathFromFullPathname(szFullConfigFile)+"/config.tmp";
        String strLine;
        byte[] b={0,0};
        String[] items;
        String strFileKey;

        try {
            File fDst = new File(szFullTempFilename);
            // createNewFile returns false when a config.tmp is left over, but FileOutputStream
            // truncates it, so nothing of the old temp content remains.
            fDst.createNewFile();
            FileOutputStream fOut=new FileOutputStream(fDst);
            fOut.write(new byte[]{(byte)0xFF,(byte)0xFE});
            OutputStreamWriter myOutWriter= new OutputStreamWriter(fOut,"UTF-16LE");

            File fSrc = new File(szFullConfigFile);
            FileInputStream iStream = new FileInputStream(fSrc);
            iStream.read(b,0,2);


            BufferedReader myReader = new BufferedReader(new InputStreamReader(iStream,"UTF-16LE"));


            while ((strLine = myReader.readLine()) != null) {

                items = strLine.split("=");
                // Lines without '=' are not copied, so the rewrite drops them.
                if (items.length < 2) {
                    continue;
                }

                strFileKey= items[0].trim();


                // Every matching line, not just the first, is replaced, and the key is written in
                // the caller's spelling, e.g. "VOLUME=int,7" replaces "volume = int, 5".
                if (szKey.compareToIgnoreCase(strFileKey) == 0) {
                    strLine=szKey+"="+strValueInFilre;
                }
                myOutWriter.append(strLine+"\r\n");
            }

            myReader.close();
            iStream.close();
            myOutWriter.close();
            fOut.close();

            // The temp file replaces the original only after the original is deleted; if deletion
            // fails, the original stays as it was and config.tmp remains.
            if (CSDCard.Delete_File(szFullConfigFile))
            {
                CSDCard.RenameFile(szFullTempFilename,szFullConfigFile);
            }
        } catch (Exception e) {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false when the key is absent or the rewrite throws, and true once the copy without
     * the key has been written and the swap attempted. Unlike the setters it does not check the
     * mount state.
     */
    public static boolean DeleteKey(Context context,String szFullConfigFile, String szKey)
    {
        String strLine;
        boolean bFound=IsKeyFound(context, szFullConfigFile, szKey);
        if (bFound==false)
        {
            return false;
        }

        String szFullTempFilename=Util.GetPathFromFullPathname(szFullConfigFile)+"/config.tmp";
        byte[] b={0,0};
        String[] items;
        String strFileKey;

        try {
            File fDst = new File(szFullTempFilename);
            fDst.createNewFile();
            FileOutputStream fOut=new FileOutputStream(fDst);
            fOut.write(new byte[]{(byte)0xFF,(byte)0xFE});
            OutputStreamWriter myOutWriter= new OutputStreamWriter(fOut,"UTF-16LE");

            File fSrc = new File(szFullConfigFile);
            FileInputStream iStream = new FileInputStream(fSrc);
            iStream.read(b,0,2);


            BufferedReader myReader = new BufferedReader(new InputStreamReader(iStream,"UTF-16LE"));


            while ((strLine = myReader.readLine()) != null) {

                items = strLine.split("=");
                int s=items.length;
                if (s < 2) {
                    continue;
                }

                strFileKey= items[0].trim();


                // Every line with the key is left out, so duplicate entries all disappear; lines
                // without '=' are dropped as well.
                if (szKey.compareToIgnoreCase(strFileKey) != 0) {
                    myOutWriter.append(strLine+"\r\n");
                }

            }

            myReader.close();
            iStream.close();
            myOutWriter.close();
            fOut.close();

            if (CSDCard.Delete_File(szFullConfigFile))
            {
                CSDCard.RenameFile(szFullTempFilename,szFullConfigFile);
            }
            return true;
        }
        catch (Exception e) {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    /**
     * Returns the file's text with every line ending normalised to CR LF; the first two bytes are
     * always discarded as the mark. On error the Toast is shown and whatever was read so far,
     * possibly nothing, is returned.
     */
    public static StringBuilder LoadTextFile(Context context,String szFullFilename)
    {
        StringBuilder result=new StringBuilder();
        String strLine;
        byte [] b={0,0};

        try{
            File fSrc = new File(szFullFilename);
            FileInputStream iStream = new FileInputStream(fSrc);
            iStream.read(b,0,2);


            BufferedReader myReader = new BufferedReader(new InputStreamReader(iStream,"UTF-16LE"));
            while ((strLine = myReader.readLine()) != null) {
                result.append(strLine+"\r\n");
            }
            myReader.close();
            iStream.close();
        } catch (Exception e) {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return result;

    }
}
