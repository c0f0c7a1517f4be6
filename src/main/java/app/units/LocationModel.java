/*
 * Keeps a decimal Coordinate and two DmsCoordinate objects describing the same position, and
 * converts in either direction on request. Callers edit one side, then call convertToDms or
 * convertToCoordinates to bring the other side in line; nothing keeps them in step automatically.
 * The constructor derives the DMS pair from the Coordinate defaults. buildDescription renders both
 * forms together as styled text.
 */
package app.units;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import span.StyledBuilder;

/**
 * This class combines decimal and degree-minute-second coordinates into a single data structure.
 */
public class LocationModel {

    public Coordinate coordinates;
    public DmsCoordinate latitudeDms;
    public DmsCoordinate longitudeDms;

    public LocationModel() {
        coordinates = new Coordinate();
        latitudeDms = new DmsCoordinate();
        longitudeDms = new DmsCoordinate();

        // Convert decimal to DMS
        convertToDms();
    }

    public void convertToDms() {
        // Convert latitude and longitude to DMS
        latitudeDms = DmsCoordinate.fromDecimal(coordinates.latitude, true);
        longitudeDms = DmsCoordinate.fromDecimal(coordinates.longitude, false);

        // Log the DMS values
        Log.d("EECAL", "Latitude (DMS): " + latitudeDms.formatDms());
        Log.d("EECAL", "Longitude (DMS): " + longitudeDms.formatDms());
    }

    public void convertToCoordinates() {

        // Convert back to decimal
        coordinates.latitude = latitudeDms.toDecimal();
        coordinates.longitude = longitudeDms.toDecimal();
    }

    public String getMapsUrl() {
        // Uses the plain signed six-decimal strings, not the hemisphere form.
        return "http://maps.google.com/maps?q=" + coordinates.getLatitude() + "," + coordinates.getLongitude();
    }

    public StyledBuilder buildDescription(Context context) {
        StyledBuilder sb = new StyledBuilder();
        sb.appendSpan(context.getString(R.string.latitude), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(coordinates.formatLatitude());
        sb.append(" = ");
        sb.append(latitudeDms.formatDms() + "\n");
        sb.append("\n");
        sb.appendSpan(context.getString(R.string.longitude), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(coordinates.formatLongitude());
        sb.append(" = ");
        sb.append(longitudeDms.formatDms() + "\n");

        return sb;
    }

}
