/*
 * Drives the latitude/longitude converter screen under Robolectric. It checks that a longitude
 * between 0 and -1 degrees keeps its west sign when converted from decimal degrees to
 * degrees-minutes-seconds, and again when converted back.
 */
package com.norritec.group_converter_tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lat/lng converter keeps the sign of a value within 1 degree of zero, both ways. */
@RunWith(RobolectricTestRunner.class)
public class LatLngSignTest {
    @Test
    public void longitudeJustWestOfTheMeridianStaysWest() {
        Actvitiy_latlng_converter a = Robolectric.buildActivity(Actvitiy_latlng_converter.class).setup().get();
        ((EditText) a.findViewById(R.id.et_lat)).setText("51.5");
        ((EditText) a.findViewById(R.id.et_lng)).setText("-0.1275");
        a.findViewById(R.id.btn_calculate).performClick();
        String info = ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
        // 0.1275 degrees is 7.65 minutes, which is 7 minutes and 0.65 x 60 = 39.00 seconds. The
        // degree part is 0, so only the W letter carries the sign.
        assertTrue(info, info.contains("0°7'39.00\"W"));
        a.findViewById(R.id.rad_dms).performClick();
        a.findViewById(R.id.btn_calculate).performClick();          // and back from the DMS fields
        // The DMS fields convert back with six decimals, and the minus sign must come from the W.
        assertEquals("-0.127500", ((EditText) a.findViewById(R.id.et_lng)).getText().toString());
    }
}
