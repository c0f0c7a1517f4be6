/*
 * Shared constants: a log tag, file, folder and database names, bit flags for selections and save
 * formats, component type codes and the result codes that CSDCard.RenameFile returns.
 */
package com.norritec.misc;

public class CMyConst {
    public static final String TAG = "EECAL";
    public static final boolean bPRO_VERSION = true;
    public static final int iMAX_PT_FOR_LITE_VER=10;

    public static final String SZ_PREF_FILE = "pref";
    public static final String SZ_CONFIG_FILE = "config.txt";
    /**
     * Folder under the external storage root; CGlobal.getSD_AppFolder and ConfigFile build or
     * create paths with it.
     */
    public static final String SZ_SDCARD_FOLDER = "EE_Calculator";
    public static final String SZ_SDCARD_FOLDER_LITE = "EE_Calculator";
    public static final String SZ_TEMP_FOLDER = "temp";

    public static final String FILE_PROVIDER="com.norritec.eecalculatorpro.myfileprovider";
    public static final String PRO_VER_PACKAGE_NAME="com.norritec.eecalculatorpro";

    public static final String DB_FILE = "semi_mfg.sqlite";

    public static final String DB_FILE_CMOS = "cmos.db";
    public static final String DB_CMOS_SUMMARY = "summary";

    public static final String DB_FILE_TTL = "ttl.db";
    public static final String DB_TTL_SUMMARY = "summary";

    public static final String DB_FILE_SMD = "marking_v1.0.db";
    public static final String DB_TABLE_SUMMARY = "summary";
    public static final String DB_TABLE_MFG = "";


    public static final int PROGRESS_STEP_PERCENT = 5;
    public static final int RATE_PROMPT_EVERY_LAUNCH_COUNT=3;

    /**
     * Powers of two, so several choices can be OR-ed into one byte and tested with AND; e.g.
     * SEL_VOLTAGE | SEL_POWER gives 9.
     */
    public static final byte SEL_VOLTAGE = (byte) 1;
    public static final byte SEL_CURRENT = (byte) 2;
    public static final byte SEL_RESISTOR = (byte) 4;
    public static final byte SEL_POWER = (byte) 8;

    /**
     * Also one bit each, 1, 2, 4 and 8, built by shifting so they combine like the selection
     * flags.
     */
    public static final byte SAVE_KML   =   (byte) (0x01);
    public static final byte SAVE_GPX   =   (byte) (0x01<<1);
    public static final byte SAVE_CSV   =   (byte) (0x01<<2);
    public static final byte SAVE_NMEA   =   (byte) (0x01<<3);

    public static final double ROOT2 = Math.sqrt(2);
    /**
     * The square root of 0.6, about 0.7746.
     */
    public static final double V_600OHM = Math.sqrt(0.6);

    public static final int RLC_TYPE_RES = 0;
    public static final int RLC_TYPE_CAP = 1;
    public static final int RLC_TYPE_IND = 2;

    /**
     * Zero means success and each failure is a distinct negative value, checked in RenameFile in
     * the order -1, -2, -3.
     */
    public static final int ERROR_SUCCESS=0;
    public static final int ERROR_SRC_FILE_NOT_EXIST=-1;
    public static final int ERROR_DST_FILE_ALREADY_EXIST=-2;
    public static final int ERROR_RENAME_FAILED=-3;

}
