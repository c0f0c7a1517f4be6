/*
 * Builds each converter screen, types a value into one field and reads another field straight back
 * with no button press. The checks therefore expect these screens to convert as the text changes.
 * The latitude/longitude screen is the exception and converts on its calculate button. Expected
 * strings fix both the factor and the number of decimals each screen shows.
 */
package com.norritec.group_converter_tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConverterToolsTest {

    /**
     * Builds a fresh activity on every call, so each check starts from the screen's initial state.
     */
    static String typeAndRead(Class<? extends Activity> cls, int input, String value, int output) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        ((EditText) a.findViewById(input)).setText(value);
        return ((EditText) a.findViewById(output)).getText().toString();
    }

    @Test
    public void weightConvertsKgToPounds() {
        // 2 kg × 2.2046226 lb/kg ≈ 4.409245, shown to six decimals.
        assertEquals("4.409245", typeAndRead(Activity_weight_convert.class, R.id.et_kg, "2", R.id.et_lb));
    }

    @Test
    public void pressureConvertsAtmToKpa() {
        // 1 atm is 101.325 kPa, shown to six decimals.
        assertEquals("101.325000", typeAndRead(Activity_pressure_convert.class, R.id.et_atm, "1", R.id.et_kpa));
    }

    @Test
    public void resistanceConvertsKiloOhmToOhm() {
        // Only the 4700 prefix is checked, so whatever formatting follows it is left open.
        assertTrue(typeAndRead(Activity_res_convert.class, R.id.et_kohm, "4.7", R.id.et_ohm).startsWith("4700"));
    }

    @Test
    public void speedConvertsKmhToMph() {
        // 100 km/h ÷ 1.609344 ≈ 62.137 mph, shown to three decimals.
        assertEquals("62.137", typeAndRead(Activity_speed_convert.class, R.id.et_kmh, "100", R.id.et_mph));
    }

    @Test
    public void temperatureConvertsCelsiusToFahrenheitAndKelvin() {
        Activity a = Robolectric.buildActivity(Activity_temp_converter.class).setup().get();
        ((EditText) a.findViewById(R.id.et_c)).setText("100");
        assertEquals("212.0", ((EditText) a.findViewById(R.id.et_f)).getText().toString());
        // 100 °C is 100 × 9/5 + 32 = 212 °F and 373.15 K, each shown to one decimal.
        assertEquals("373.2", ((EditText) a.findViewById(R.id.et_k)).getText().toString());
    }

    @Test
    public void latLngConvertsDecimalDegreesToDms() {
        Actvitiy_latlng_converter a = Robolectric.buildActivity(Actvitiy_latlng_converter.class).setup().get();
        ((EditText) a.findViewById(R.id.et_lat)).setText("-33.5");
        ((EditText) a.findViewById(R.id.et_lng)).setText("151.25");
        a.findViewById(R.id.btn_calculate).performClick();
        // -33.5° splits into -33 degrees and 0.5 × 60 = 30 minutes. 151.25° gives 0.25 × 60 = 15
        // minutes. The negative latitude is expected to put S in the info text.
        assertEquals("-33", ((EditText) a.findViewById(R.id.et_lat_deg)).getText().toString());
        assertEquals("30", ((EditText) a.findViewById(R.id.et_lat_min)).getText().toString());
        assertEquals("15", ((EditText) a.findViewById(R.id.et_lng_min)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_info)).getText().toString().contains("S"));
    }

    @Test
    public void angleConvertsDegreesToRadians() {
        // 180° is π radians, shown to four decimals.
        assertEquals("3.1416", typeAndRead(Activity_angle_convert.class, R.id.et_deg, "180", R.id.et_rad));
    }

    @Test
    public void capacitanceConvertsNanofaradsToPicofarads() {
        // 4.7 nF × 1000 = 4700 pF, shown to three decimals.
        assertEquals("4700.000", typeAndRead(Activity_cap_convert.class, R.id.et_nf, "4.7", R.id.et_pf));
    }

    @Test
    public void inductanceConvertsMillihenriesToMicrohenries() {
        // 2.2 mH × 1000 = 2200 µH, shown to three decimals.
        assertEquals("2200.000", typeAndRead(Activity_ind_convert.class, R.id.et_mh, "2.2", R.id.et_uh));
    }
}
