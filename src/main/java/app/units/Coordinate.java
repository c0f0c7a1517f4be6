/*
 * Holds one latitude and longitude in decimal degrees, starting from fixed defaults. Each can be
 * formatted either as a signed six-decimal number or as a magnitude with a degree sign and
 * hemisphere letter.
 */
package app.units;

import java.util.Locale;

/**
 * Latitude, longitude coordinate
 */
public class Coordinate {

    // member variables
    public double latitude = 40.7381928;  // in degree
    public double longitude = -73.991231;  // degree

    public String getLatitude() {
        return String.format(Locale.getDefault(), "%.6f", latitude);
    }

    public String formatLatitude() {
        String s = String.format(Locale.getDefault(), "%.6f", Math.abs(latitude)) + "°";
        // Zero and positive values read as N; e.g. -40.5 gives 40.500000°S.
        if (latitude >= 0) {
            s += "N";
        } else {
            s += "S";
        }
        return s;
    }

    public String getLongitude() {
        return String.format(Locale.getDefault(), "%.6f", longitude);
    }

    public String formatLongitude() {
        String s = String.format(Locale.getDefault(), "%.6f", Math.abs(longitude)) + "°";
        if (longitude >= 0) {
            s += "E";
        } else {
            s += "W";
        }
        return s;
    }


    public void setCoordinates(double lat, double lon) {
        latitude = lat;
        longitude = lon;
    }


}
