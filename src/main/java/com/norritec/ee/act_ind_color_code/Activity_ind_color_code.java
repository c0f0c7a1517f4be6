/*
 * Shows an inductor's colour-band value: four spinners select the bands of a single
 * InductorCodeModel, and each selection updates the value text and redraws a picture of the part
 * with the chosen bands. onCreate must create the model before setupSpinners, which seeds every
 * spinner and the four band item fields from it. drawBandsImage then reads those fields on each
 * redraw, and the model is released in onDestroy.
 */
package com.norritec.ee.act_ind_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.ee.act_res_color_code.BandPosition;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_ind_color_code extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Context context = this;
    TextView valueText;
    ImageView bandImage;
    Spinner spinnerBand1, spinnerBand2, spinnerBand3, spinnerBand4;
    FirstBandAdapter firstAdapter;
    SecondBandAdapter secondAdapter;
    MultiplierBandAdapter multiplierAdapter;
    ToleranceBandAdapter toleranceAdapter;
    /**
     * Holds the single model created in onCreate; code is set to that entry.
     */
    ArrayList<InductorCodeModel> codeList = new ArrayList<>();
    /**
     * Each band list holds one item built from the model's current band, and each list backs the
     * adapter of its spinner.
     */
    ArrayList<FirstBandItem> firstBandList = new ArrayList<>();
    ArrayList<SecondBandItem> secondBandList = new ArrayList<>();
    ArrayList<MultiplierBandItem> multiplierBandList = new ArrayList<>();
    ArrayList<ToleranceBandItem> toleranceBandList = new ArrayList<>();

    InductorCodeModel code;
    FirstBandItem firstBand;
    SecondBandItem secondBand;
    MultiplierBandItem multiplierBand;
    ToleranceBandItem toleranceBand;

    final String TAG = "EECAL";

    public void initViews() {
        bandImage = findViewById(R.id.iv_res);
        valueText = findViewById(R.id.tv_value);
        spinnerBand1 = findViewById(R.id.spinner1);
        spinnerBand2 = findViewById(R.id.spinner2);
        spinnerBand3 = findViewById(R.id.spinner3);
        spinnerBand4 = findViewById(R.id.spinner4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ind_color_code);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        setTitle("Inductor Color Code");

        // setup defaults
        codeList.add(new InductorCodeModel(context));
        code = codeList.get(0);

        setupSpinners();
        // Listeners are added only after setupSpinners, because onItemSelected ends in
        // drawBandsImage, which reads all four band item fields that setupSpinners assigns.
        spinnerBand1.setOnItemSelectedListener(this);
        spinnerBand2.setOnItemSelectedListener(this);
        spinnerBand3.setOnItemSelectedListener(this);
        spinnerBand4.setOnItemSelectedListener(this);

        updateValueText();
    }

    public void setupSpinners() {
        // band 1
        firstBandList.add(new FirstBandItem(code.getFirstBand()));
        firstBand = firstBandList.get(0);
        firstAdapter = new FirstBandAdapter(context, R.layout.spinner_band_detail, firstBandList);
        spinnerBand1.setAdapter(firstAdapter);
        // The spinner starts at the item's index, built from the model's first band.
        spinnerBand1.setSelection(firstBand.index);

        // band 2
        secondBandList.add(new SecondBandItem(code.getSecondBand()));
        secondBand = secondBandList.get(0);
        secondAdapter = new SecondBandAdapter(context, R.layout.spinner_band_detail, secondBandList);
        spinnerBand2.setAdapter(secondAdapter);
        spinnerBand2.setSelection(secondBand.index);

        // band 3
        multiplierBandList.add(new MultiplierBandItem(code.getMultiplierBand()));
        multiplierBand = multiplierBandList.get(0);
        multiplierAdapter = new MultiplierBandAdapter(context, R.layout.spinner_band_detail, multiplierBandList);
        spinnerBand3.setAdapter(multiplierAdapter);
        spinnerBand3.setSelection(multiplierBand.index);

        // band 4
        toleranceBandList.add(new ToleranceBandItem(code.getToleranceBand()));
        toleranceBand = toleranceBandList.get(0);
        toleranceAdapter = new ToleranceBandAdapter(context, R.layout.spinner_band_detail, toleranceBandList);
        spinnerBand4.setAdapter(toleranceAdapter);
        spinnerBand4.setSelection(toleranceBand.index);
    }

    public void updateValueText() {
        valueText.setText(code.getValueText());
        drawBandsImage();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position i is stored as the band value unchanged, so the adapter's item
        // order must follow the model's band numbering. Any selection, even one that repeats the
        // current value, redraws the image.
        if (adapterView == spinnerBand1) {
            code.setFirstBand(i);
        }
        if (adapterView == spinnerBand2) {
            code.setSecondBand(i);
        }
        if (adapterView == spinnerBand3) {
            code.setMultiplierBand(i);
        }
        if (adapterView == spinnerBand4) {
            code.setToleranceBand(i);
        }
        updateValueText();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void drawBandsImage() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Turning off density scaling keeps the bitmap at its resource pixel size, which the fixed
        // coordinates below depend on.
        opt.inScaled = false;

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ind600, opt);
        // A Canvas needs a mutable bitmap and decodeResource can return an immutable one, so
        // drawing goes to a mutable ARGB_8888 copy; decoding afresh on each call also clears the
        // bands of the previous drawing.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);

        // Only the top-left 23 by 23 pixels of each band bitmap are used, stretched into a strip
        // 23 wide and 105 high.
        Rect src = new Rect(0, 0, 23, 23); // from coord

        // band coordinate and width
        int bandy = 23;
        int band_height = 105;
        int band_width = 23;
        BandPosition[] band_xy = new BandPosition[4];
        band_xy[0] = new BandPosition(199, bandy);
        band_xy[1] = new BandPosition(258, bandy);
        band_xy[2] = new BandPosition(318, bandy);
        band_xy[3] = new BandPosition(372, bandy);

        // Band 1, for example, covers x 199 to 222 and y 23 to 128 on the base image.
        Rect band1_dest = new Rect(band_xy[0].x, band_xy[0].y, band_xy[0].x + band_width, band_xy[0].y + band_height);
        Rect band2_dest = new Rect(band_xy[1].x, band_xy[1].y, band_xy[1].x + band_width, band_xy[1].y + band_height);
        Rect band3_dest = new Rect(band_xy[2].x, band_xy[2].y, band_xy[2].x + band_width, band_xy[2].y + band_height);
        Rect band4_dest = new Rect(band_xy[3].x, band_xy[3].y, band_xy[3].x + band_width, band_xy[3].y + band_height);

        Bitmap bm1 = firstBand.getBitmap(context, code.getFirstBand());
        Bitmap bm2 = secondBand.getBitmap(context, code.getSecondBand());
        Bitmap bm3 = multiplierBand.getBitmap(context, code.getMultiplierBand());
        Bitmap bm4 = toleranceBand.getBitmap(context, code.getToleranceBand());
        Log.d(TAG, "add_band_to_bitmap: bm1= " + bm1);
        Log.d(TAG, "add_band_to_bitmap: bm2= " + bm2);
        Log.d(TAG, "add_band_to_bitmap: bm3= " + bm3);
        Log.d(TAG, "add_band_to_bitmap: bm4= " + bm4);

        Canvas cv = new Canvas(bm);

        // A band whose bitmap is null is skipped, leaving the base image visible there.
        if (bm1 != null) {
            cv.drawBitmap(bm1, src, band1_dest, null);
        }
        if (bm2 != null) {
            cv.drawBitmap(bm2, src, band2_dest, null);
        }
        if (bm3 != null) {
            cv.drawBitmap(bm3, src, band3_dest, null);
        }
        if (bm4 != null) {
            cv.drawBitmap(bm4, src, band4_dest, null);
        }
        bandImage.setImageBitmap(bm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the model holds for this context once the activity is gone; code is
        // non-null here because onCreate sets it.
        code.release(context);
    }
}
