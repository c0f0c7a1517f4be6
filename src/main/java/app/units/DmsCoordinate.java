package app.units;

import java.util.Locale;

/**
 * Latitude or longitude as degree, minute, second format
 */
public class DmsCoordinate {
    boolean isLatitude = false;
    int degrees = 0;
    int minutes = 0;
    double seconds = 0;

    public static DmsCoordinate fromDecimal(double decimal, boolean lat) {
        // The sign is stripped here and carried on the first non-zero part: on degrees, or on
        // minutes (or seconds) within 1 degree (or 1 minute) of zero.
        boolean isNegative = (decimal < 0);
        decimal = Math.abs(decimal);

        int degrees = (int) decimal;
        double fractional = decimal - degrees;
        // For 40.7381928: 40 degrees, then 0.7381928 * 60 = 44.29 gives 44 minutes, and the
        // remaining 0.0048595 * 3600 ≈ 17.49 seconds.
        int minutes = (int) (fractional * 60);
        fractional -= (double) minutes / 60;
        double seconds = fractional * 3600;

        DmsCoordinate dms = new DmsCoordinate();
        dms.degrees = degrees * (isNegative ? -1 : 1);
        dms.minutes = minutes * (isNegative && degrees == 0 ? -1 : 1);
        dms.seconds = seconds * (isNegative && degrees == 0 && minutes == 0 ? -1 : 1);
        dms.isLatitude = lat;

        return dms;
    }

    public double toDecimal() {
        boolean isNegative = (degrees < 0 || minutes < 0 || seconds < 0);
        // Inverse of fromDecimal. The magnitude comes from all three parts and the sign from
        // whichever carries it.
        return (Math.abs(degrees) + (double) Math.abs(minutes) / 60 + Math.abs(seconds) / 3600) * (isNegative ? -1 : 1);
    }

    public String getDegrees() {
        return degrees + "";
    }

    public String getMinutes() {
        return minutes + "";
    }

    public String getSeconds() {
        return String.format("%.2f", seconds);
    }

    public String formatDms() {
        String c;
        if (isLatitude) {
            // Zero counts as N or E; the sign may sit on degrees, minutes or seconds.
            c = toDecimal() >= 0 ? "N" : "S";
        } else {
            c = toDecimal() >= 0 ? "E" : "W";
        }
        return String.format(Locale.getDefault(), "%d°%d'%.2f\"%s", Math.abs(degrees), Math.abs(minutes), Math.abs(seconds), c);
    }

    public void setValues(int deg, int minute, double second, boolean lat) {
        isLatitude = lat;
        degrees = deg;
        minutes = minute;
        seconds = second;
    }


}
