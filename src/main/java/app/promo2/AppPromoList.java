/*
 * Builds a fixed list of promotion entries, each an SdkVersionCheck holding an id, a title, a
 * description, a store URI and the raw package name. The constructor runs populate once, which
 * calls the category methods in a fixed order, so entries end up grouped by category in that
 * order. Each entry is added with a flag; when filterEnabled is true, addEntry drops entries whose
 * flag is false, which leaves out the two entries from addChineseApps. That gives 22 entries with
 * filtering off and 20 with it on.
 */
package app.promo2;

import android.util.Log;

import promo.PromoAppIds;
import promo.SdkVersionCheck;

import java.util.ArrayList;

public class AppPromoList {
    public ArrayList<SdkVersionCheck> items = new ArrayList<>();
    final String TAG = "ads";
    /**
     * Set in the constructor before populate runs, and read by addEntry on every call, so it
     * decides which entries the constructor's list holds.
     */
    boolean filterEnabled;          //false: add every entry, true: add only entries whose flag is true

    public AppPromoList(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        // populate appends to items without clearing it, so a later call adds a second copy of
        // every entry.
        populate();
        Log.v(TAG, "ads=" + items.size());
    }

    /**
     * Writes to the list passed in rather than to the items field; every caller in this class
     * passes the field. The store URI is a fixed market details prefix with the package name
     * appended, and the package name is also kept on its own.
     */
    public void addEntry(ArrayList<SdkVersionCheck> items, boolean res, int id, String title, String content, String url) {
        if (filterEnabled) {            //true: add only entries whose flag is true
            if (!res)     //excluded by filter
                return;
            items.add(new SdkVersionCheck(id, title, content, "market://details?id=" + url, url));
        } else {          //false: add every entry
            items.add(new SdkVersionCheck(id, title, content, "market://details?id=" + url, url));
        }
    }

    /**
     * Every category method except addChineseApps passes true for each entry, so these entries are
     * kept whether filtering is on or off.
     */
    public void addSensorApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.gpsLoggerLite, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
        addEntry(items, true, PromoAppIds.nmeaTools, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.example.nmeapaserpro");
        addEntry(items, true, PromoAppIds.gSensorLogger, "G-Sensor Logger", "Log accelerometer data CSV file", "com.example.gsensor_debug");
    }

    public void addEquationApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.linearEquations, "Linear Equations", "Solver linear equations", "com.example.linearequation");
        addEntry(items, true, PromoAppIds.quadraticEquations, "Quadratic Equations", "Solve quadratic equation", "com.example.quadratic");
    }

    public void populate() {
        addChineseApps(items);
        addSensorApps(items);
        addSecurityApps(items);
        addCalculatorApps(items);
        addPuzzleApps(items);
        addScoreApps(items);
        addEquationApps(items);
        addTimerApps(items);
        addExpenseApps(items);
    }

    public void addCalculatorApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.studio8051, "8051 Studio", "8051 demo project and code wizard", "com.example.C8051_studio");
        addEntry(items, true, PromoAppIds.avrTutorial, "AVR Tutorial", "AVR demo project and code wizard", "com.example.atmega_tutoriallite");
        addEntry(items, true, PromoAppIds.timer555, "Timer 555 Calculator", "NE555 astable & monostable circuit", "com.example.timer555calculator");
        addEntry(items, true, PromoAppIds.eeCalculator, "EE calculator", "Electronic circuit calculators", "com.example.eecalculator");
        addEntry(items, true, PromoAppIds.obviVo, "RC Circuit", "Calculate R,C by cutoff frequency ", "com.example.obvivo");
        addEntry(items, true, PromoAppIds.lcCircuit, "LC Circuit", "Calculate L and C by resonant freq", "com.example.lccircuit");
    }

    public void addExpenseApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.easyExpense, "Easy Expese", "Keep track of income and expense", "com.example.easyexpense");
    }

    public void addPuzzleApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.number2048, "2048 (5x5)", "Puzzle game", "com.example.number2048");
        addEntry(items, true, PromoAppIds.number65536, "65536", "Puzzle game", "com.example.number65536");
    }


    public void addChineseApps(ArrayList<SdkVersionCheck> items) {           //traditional chinese based items
        // Both entries here pass false, so they are added only when filterEnabled is false.
        addEntry(items, false, PromoAppIds.octoExpense, "八達通記帳", "用NFC讀取八達通卡的餘額及記帳", "com.example.octo_expense");
        // Uses the same id as the single entry from addExpenseApps, so with filtering off two
        // entries share that id.
        addEntry(items, false, PromoAppIds.easyExpense, "超簡易記帳", "記錄收入和支出,計算月結餘", "com.example.easyexpense");
    }

    public void addTimerApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.cubeTimer, "Cube Timer", "Records time for magic cube", "com.example.cubetimer");
        addEntry(items, true, PromoAppIds.sdRefresh, "SD Refresh", "Refresh files in SDCard", "com.example.sdrefresh");
    }

    public void addScoreApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.myBowling, "My Bowling", "Record bowling score/ pin location", "com.example.mybowling");
        addEntry(items, true, PromoAppIds.archery, "Archery Score Keeper", "Keep track archery score", "com.example.archery");
    }

    public void addSecurityApps(ArrayList<SdkVersionCheck> items) {
        addEntry(items, true, PromoAppIds.secureDelete, "Secure delete", "Deleted files CANNOT be recovered", "com.example.securedelete");
        addEntry(items, true, PromoAppIds.creditCardVerifier, "Credit Card Verifier", "To check validity of credit card", "com.example.creditcardverifier");
    }
}
