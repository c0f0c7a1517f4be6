/*
 * Shows an inductor color-band picker: four spinners choose the first digit, second digit,
 * multiplier and tolerance bands, and each choice is written into one InductorColorModel that
 * produces the value text. onCreate builds the model, fills the spinners from the model's stored
 * indices, then attaches this activity as their listener and draws once. Every later selection
 * updates the model and calls updateValue, which sets the text and repaints the inductor image by
 * stamping the four band bitmaps onto a copy of the base drawable. The model is saved on pause and
 * on destroy.
 */
package com.norritec.act_calculator.act_ind_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import inductor.FirstDigitAdapter;
import inductor.InductorColorModel;
import inductor.MultiplierAdapter;
import inductor.SecondDigitAdapter;
import inductor.ToleranceAdapter;
import app.resistor.IntPair;
import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_ind_color_code extends MyLangCompat implements AdapterView.OnItemSelectedListener {
    Context context = this;
    final String logTag ="EECAL";
    ImageView resistorImage;
    TextView valueText;
    Spinner firstDigitSpinner, secondDigitSpinner, multiplierSpinner, toleranceSpinner;

    /**
     * Holds the single model created in onCreate; the model field points at its first element.
     */
    ArrayList<InductorColorModel>  modelList = new ArrayList<>();
    /**
     * setupSpinners adds one band object to each of these lists and hands the list to that
     * spinner's adapter.
     */
    ArrayList<FirstDigitBand> firstDigitList = new ArrayList<>();
    ArrayList<SecondDigitBand> secondDigitList = new ArrayList<>();
    ArrayList<MultiplierBand> multiplierList = new ArrayList<>();
    ArrayList<ToleranceBand> toleranceList = new ArrayList<>();

    /**
     * After setup these band objects are used only to look up band bitmaps; their selectedIndex is
     * read just for the initial spinner selection and is not updated when the user picks an item,
     * which goes into the model instead.
     */
    FirstDigitBand firstDigitBand;
    SecondDigitBand secondDigitBand;
    MultiplierBand multiplierBand;
    ToleranceBand toleranceBand;

    InductorColorModel model;
    FirstDigitAdapter firstDigitAdapter;
    SecondDigitAdapter secondDigitAdapter;
    MultiplierAdapter multiplierAdapter;
    ToleranceAdapter toleranceAdapter;

    public void bindViews() {
        resistorImage = findViewById(R.id.iv_res);
        valueText = findViewById(R.id.tv_value);
        firstDigitSpinner = findViewById(R.id.spinner1);
        secondDigitSpinner = findViewById(R.id.spinner2);
        multiplierSpinner = findViewById(R.id.spinner3);
        toleranceSpinner = findViewById(R.id.spinner4);

        // The banner container is hidden when the application reports ads disabled; otherwise it
        // stays as laid out.
        Myapp app = (Myapp) getApplication();
        if (!app.isAdsEnabled()) {
            LinearLayout l = findViewById(R.id.ll_banner);
            l.setVisibility(View.GONE);
        }
    }

    /**
     * Draw an inductor image and add color band according to selected color
     */
    public void drawBandsToBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding without density scaling keeps the bitmap at the resource's pixel size, so the
        // fixed pixel coordinates below land on the same spots on every screen.
        options.inScaled = false;

        Bitmap bmp_inductor = BitmapFactory.decodeResource(context.getResources(), R.drawable.ind600, options);
        // A Canvas can only draw into a mutable bitmap, so the decoded image is copied into a
        // mutable ARGB_8888 bitmap, and that copy is what the ImageView shows.
        Bitmap bm_inductor_new = bmp_inductor.copy(Bitmap.Config.ARGB_8888, true);


        // Source rectangle: the top-left 23×23 pixels of each band bitmap.
        Rect r1 = new Rect(0, 0, 23, 23);

        //digit 1
        IntPair c1 = new IntPair(199, 23);

        //digit 2
        IntPair c2 = new IntPair(258, 23);

        //multiplier
        IntPair c3 = new IntPair(318, 23);

        //tolerance
        IntPair c4 = new IntPair(372, 23);

        IntPair[] c = {c1, c2, c3, c4};

        // Each destination is 23 px wide and 105 px tall from its anchor, so the 23-pixel source
        // square is stretched vertically; for the first digit the band covers x 199 to 222 and y
        // 23 to 128.
        Rect d1 = new Rect(c[0].first, c[0].second, c[0].first + 23, c[0].second + 105);
        Rect d2 = new Rect(c[1].first, c[1].second, c[1].first + 23, c[1].second + 105);
        Rect d3 = new Rect(c[2].first, c[2].second, c[2].first + 23, c[2].second + 105);
        Rect d4 = new Rect(c[3].first, c[3].second, c[3].first + 23, c[3].second + 105);
        Rect[] imgpos = {d1, d2, d3, d4};

        // Bitmaps are chosen by the model's indices, not the band objects' selectedIndex; an index
        // outside a band's table throws ArrayIndexOutOfBoundsException.
        Bitmap bm1 = firstDigitBand.getBandBitmap(context, model.getFirstDigit());
        Bitmap bm2 = secondDigitBand.getBandBitmap(context, model.getSecondDigit());
        Bitmap bm3 = multiplierBand.getBandBitmap(context, model.getMultiplierIndex());
        Bitmap bm4 = toleranceBand.getBandBitmap(context, model.getToleranceIndex());

        Log.d(logTag, "add_band_to_bitmap: bm1= " + bm1);
        Log.d(logTag, "add_band_to_bitmap: bm2= " + bm2);
        Log.d(logTag, "add_band_to_bitmap: bm3= " + bm3);
        Log.d(logTag, "add_band_to_bitmap: bm4= " + bm4);


        Canvas canvas = new Canvas(bm_inductor_new);
        // A band whose resource fails to decode comes back null and is simply left off the image.
        if (bm1 != null)
            canvas.drawBitmap(bm1, r1, imgpos[0], null);
        if (bm2 != null)
            canvas.drawBitmap(bm2, r1, imgpos[1], null);
        if (bm3 != null)
            canvas.drawBitmap(bm3, r1, imgpos[2], null);
        if (bm4 != null)
            canvas.drawBitmap(bm4, r1, imgpos[3], null);

        // Each call decodes the base image and all four bands again, so every selection change
        // allocates new bitmaps.
        resistorImage.setImageBitmap(bm_inductor_new);
    }

    /**
     * setup all spinners
     */
    public void setupSpinners() {
        //****************Digit1***************************
        firstDigitList.add(new FirstDigitBand(model.getFirstDigit()));
        // Each band starts from the index the model currently holds, and the spinner is preset to
        // that same index so the picker and the image agree on launch.
        firstDigitBand = firstDigitList.get(0);
        firstDigitAdapter = new FirstDigitAdapter(context, R.layout.spinner_band_detail, firstDigitList);
        firstDigitSpinner.setAdapter(firstDigitAdapter);
        firstDigitSpinner.setSelection(firstDigitBand.selectedIndex);

        //****************Digit2***************************
        secondDigitList.add(new SecondDigitBand(model.getSecondDigit()));
        secondDigitBand = secondDigitList.get(0);
        secondDigitAdapter = new SecondDigitAdapter(context, R.layout.spinner_band_detail, secondDigitList);
        secondDigitSpinner.setAdapter(secondDigitAdapter);
        secondDigitSpinner.setSelection(secondDigitBand.selectedIndex);

        //****************Multiplier***************************
        multiplierList.add(new MultiplierBand(model.getMultiplierIndex()));
        multiplierBand = multiplierList.get(0);
        multiplierAdapter = new MultiplierAdapter(context, R.layout.spinner_band_detail, multiplierList);
        multiplierSpinner.setAdapter(multiplierAdapter);
        multiplierSpinner.setSelection(multiplierBand.selectedIndex);

        //****************Tolerance***************************
        toleranceList.add(new ToleranceBand(model.getToleranceIndex()));
        toleranceBand = toleranceList.get(0);
        toleranceAdapter = new ToleranceAdapter(context, R.layout.spinner_band_detail, toleranceList);
        toleranceSpinner.setAdapter(toleranceAdapter);
        toleranceSpinner.setSelection(toleranceBand.selectedIndex);
    }


    /**
     * Runs after each selection change and once at the end of onCreate; it needs model, valueText
     * and the band fields set, so it must not run before setupSpinners.
     */
    public void updateValue() {
        valueText.setText(model.getValueText());

        //update inductor image
        drawBandsToBitmap();

    }

    /**
     * Delegates to the application object to show ads, with this activity as the context.
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ind_color_code);
        // Screens under 7 inches are locked to portrait; larger ones keep the default orientation.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();
        setTitle(getString(R.string.inductor_color_code));

        // The model is created from the context, and its current indices seed the spinners in
        // setupSpinners.
        modelList.add(new InductorColorModel(context));
        model = modelList.get(0);
        setupSpinners();
        // Listeners are attached only after every spinner has its adapter and selection, and
        // updateValue then draws the starting state directly.
        firstDigitSpinner.setOnItemSelectedListener(this);
        secondDigitSpinner.setOnItemSelectedListener(this);
        multiplierSpinner.setOnItemSelectedListener(this);
        toleranceSpinner.setOnItemSelectedListener(this);
        updateValue();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persist the selection while the process can still be killed in the background.
        model.save(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current selection is also saved on destroy so the next launch starts from it.
        model.save(context);
    }

    @Override
    public void onItemSelected(AdapterView<?> aView, View view, int i, long l) {
        // One listener serves all four spinners: the source spinner is found by reference and
        // position i becomes that band's index in the model. Example: choosing position 2 in the
        // multiplier spinner calls setMultiplierIndex(2) and then redraws.
        if (aView == firstDigitSpinner) {
            model.setFirstDigit(i);
        }
        if (aView == secondDigitSpinner) {
            model.setSecondDigit(i);
        }
        if (aView == multiplierSpinner) {
            model.setMultiplierIndex(i);
        }
        if (aView == toleranceSpinner) {
            model.setToleranceIndex(i);
        }
        updateValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
