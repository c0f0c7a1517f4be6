/*
 * Static helpers convert between decibels and linear power ratios, and between watts and dBm, with
 * 0 dBm taken as one milliwatt.
 */
package app.decibel;

public class DecibelConverter {

    // 轉換函數
    public static double dbToRatio(double db) {
        return Math.pow(10, db / 10);
    }

    public static double ratioToDb(double ratio) {
        return 10 * Math.log10(ratio);
    }

    public static double wattsToDbm(double watts) {
        return 10 * Math.log10(watts / 0.001);
    }

    public static double dbmToWatts(double dbm) {
        return Math.pow(10, dbm / 10) * 0.001;
    }
}
