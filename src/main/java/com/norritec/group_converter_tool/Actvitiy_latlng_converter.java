/*
 * Converts a location between decimal latitude/longitude and degree-minute-second form, both held
 * in one LocationModel. Nothing is recomputed while typing: the calculate button reads one of the
 * two input sets, picked by the radio group, into the model, has the model convert it to the other
 * form, and refreshFields then rewrites every field and the description text from the model. The
 * map button asks the model for a URL and passes it to NumberParser2.openUrl.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import app.units.LocationModel;

public class Actvitiy_latlng_converter extends MyLangCompat implements View.OnClickListener {
    EditText latText, lngText, latDegText, latMinText, latSecText, lngDegText, lngMinText, lngSecText;
    TextView infoText;
    RadioGroup coordRadioGroup;

    LocationModel latLngModel;
    Button calculateButton, mapButton;
    final String logTag = "EECAL";
    /**
     * The activity itself, used as the Context for openUrl and buildDescription.
     */
    Context context = this;

    public void initExtras() {
    }

    /**
     * Registers this activity as the click listener for both buttons; onClick tells them apart by
     * reference.
     */
    public void initViews() {
        calculateButton = findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        mapButton = findViewById(R.id.btn_map);
        mapButton.setOnClickListener(this);

        coordRadioGroup = findViewById(R.id.rg);
        latText = findViewById(R.id.et_lat);
        lngText = findViewById(R.id.et_lng);

        latDegText = findViewById(R.id.et_lat_deg);
        latMinText = findViewById(R.id.et_lat_min);
        latSecText = findViewById(R.id.et_lat_sec);

        lngDegText = findViewById(R.id.et_lng_deg);
        lngMinText = findViewById(R.id.et_lng_min);
        lngSecText = findViewById(R.id.et_lng_sec);

        infoText = findViewById(R.id.tv_info);
    }

    /**
     * Reads one input set into the model, converts it to the other form, then refreshes every
     * field so the two forms shown match.
     */
    public void calculate() {
        int mSelectedId = coordRadioGroup.getCheckedRadioButtonId();
        // Any other checked id takes the DMS branch, including no selection at all, for which
        // getCheckedRadioButtonId returns -1.
        if (mSelectedId == R.id.rad_dec_degree)  //lat and lng
        {
            // Text that gives no number falls back to 1.0 here, not 0.
            double dLat = NumberParser2.parseDouble(latText.getText().toString().trim(), 1.0);
            double dLng = NumberParser2.parseDouble(lngText.getText().toString().trim(), 1.0);
            latLngModel.coordinates.setCoordinates(dLat, dLng);
            latLngModel.convertToDms();
        } else    // DMS
        {
            // Degrees and minutes are parsed as integers with 1 as the fallback; seconds keep a
            // fractional part with 1.0 as the fallback.
            int lat_deg = NumberParser2.parseInt(latDegText.getText().toString().trim(), 1);
            int lat_min = NumberParser2.parseInt(latMinText.getText().toString().trim(), 1);
            double lat_sec = NumberParser2.parseDouble(latSecText.getText().toString().trim(), 1.0);
            // The final flag is true for the latitude value and false for the longitude value.
            latLngModel.latitudeDms.setValues(lat_deg, lat_min, lat_sec, true);

            int lng_deg = NumberParser2.parseInt(lngDegText.getText().toString().trim(), 1);
            int lng_min = NumberParser2.parseInt(lngMinText.getText().toString().trim(), 1);
            double lng_sec = NumberParser2.parseDouble(lngSecText.getText().toString().trim(), 1.0);
            latLngModel.longitudeDms.setValues(lng_deg, lng_min, lng_sec, false);

            latLngModel.convertToCoordinates();
        }

        refreshFields();
    }

    /**
     * The URL comes from the model's current state, so it reflects the last calculate or the
     * initial model values.
     */
    public void openMap() {
        String sUrl = latLngModel.getMapsUrl();
        NumberParser2.openUrl(context, sUrl);
    }

    /**
     * Overwrites both coordinate forms and the info text from the model; these fields have no
     * TextWatchers, so the writes trigger no recalculation.
     */
    public void refreshFields() {

        latText.setText(latLngModel.coordinates.getLatitude());
        lngText.setText(latLngModel.coordinates.getLongitude());

        latDegText.setText(latLngModel.latitudeDms.getDegrees());
        latMinText.setText(latLngModel.latitudeDms.getMinutes());
        latSecText.setText(latLngModel.latitudeDms.getSeconds());

        lngDegText.setText(latLngModel.longitudeDms.getDegrees());
        lngMinText.setText(latLngModel.longitudeDms.getMinutes());
        lngSecText.setText(latLngModel.longitudeDms.getSeconds());

        infoText.setText(latLngModel.buildDescription(context));
    }

    @Override
    public void onClick(View view) {
        // Separate checks rather than else-if; a view matches at most one button, so at most one
        // action runs.
        if (view == calculateButton) {
            calculate();
        }

        if (view == mapButton) {
            openMap();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latlng_converter);

        /* lock to portrait on smaller devices */
        double inches = DeviceUtil.getScreenSizeInches(this);
        // Below 7 inches, or a NaN size, the screen is locked to portrait.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s = getString(R.string.latlng_converter);
        setTitle(s);
        initExtras();

        latLngModel = new LocationModel();
        // Fills the fields from the freshly created model so they start in its initial state
        // before any calculate.
        refreshFields();
    }
}
