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
        // The sign is stripped here and carried only on degrees. Minutes and seconds are always
        // non-negative.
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
        dms.minutes = minutes;
        dms.seconds = seconds;
        dms.isLatitude = lat;

        return dms;
    }

    public double toDecimal() {
        boolean isNegative = (degrees < 0);
        // Inverse of fromDecimal. The magnitude comes from all three parts and the sign from
        // degrees.
        return (Math.abs(degrees) + (double) minutes / 60 + (double) seconds / 3600) * (isNegative ? -1 : 1);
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
            // Zero degrees counts as N or E.
            c = degrees >= 0 ? "N" : "S";
        } else {
            c = degrees >= 0 ? "E" : "W";
        }
        return String.format(Locale.getDefault(), "%d°%d'%.2f\"%s", Math.abs(degrees), minutes, seconds, c);
    }

    public void setValues(int deg, int minute, double second, boolean lat) {
        isLatitude = lat;
        degrees = deg;
        minutes = minute;
        seconds = second;
    }


}
