/*
 * Binds each promoted app on the ad wall to the drawable resource id of its icon, as int constants
 * taken from the generated R class. The fields hold no other state, and nothing here orders or
 * picks among them.
 */
package promo;

import com.norritec.eecalculatorpro.R;

/**
 * Icons of the promoted apps of the ad wall.
 */
public class PromoAppIds {
    /**
     * These are build-time resource ids naming drawables, not image data. They only mean something
     * when looked up through Android resources, for example as an image resource id handed to a
     * view.
     */
    public static final int archery = R.drawable.promo_archery;
    public static final int avrTutorial = R.drawable.promo_avr_tutorial;
    public static final int creditCardVerifier = R.drawable.promo_credit_card_verifier;
    public static final int cubeTimer = R.drawable.promo_cube_timer;
    public static final int easyExpense = R.drawable.promo_easy_expense;
    public static final int eeCalculator = R.drawable.promo_ee_calculator;
    public static final int gSensorLogger = R.drawable.promo_g_sensor_logger;
    public static final int gpsLoggerLite = R.drawable.promo_gps_logger_lite;
    public static final int lcCircuit = R.drawable.promo_lc_circuit;
    public static final int linearEquations = R.drawable.promo_linear_equations;
    public static final int myBowling = R.drawable.promo_my_bowling;
    public static final int nmeaTools = R.drawable.promo_nmea_tools;
    public static final int number2048 = R.drawable.promo_number2048;
    public static final int number65536 = R.drawable.promo_number65536;
    public static final int obviVo = R.drawable.promo_obvi_vo;
    public static final int octoExpense = R.drawable.promo_octo_expense;
    public static final int quadraticEquations = R.drawable.promo_quadratic_equations;
    public static final int sdRefresh = R.drawable.promo_sd_refresh;
    public static final int secureDelete = R.drawable.promo_secure_delete;
    public static final int studio8051 = R.drawable.promo_studio8051;
    public static final int timer555 = R.drawable.promo_timer555;
}
