/*
 * Runs a resistor color-code calculator. Six spinners pick band colors and a band-count spinner
 * picks 3 to 6 bands. A ResistorCalculator model holds the selection, formats the value, minimum
 * and maximum texts, and saves its settings on pause and destroy. Every change is written into the
 * model and then updateDisplay refreshes the texts and redraws the resistor, pasting band bitmaps
 * onto a blank resistor picture. onCreate must run initViews, create the model, run initSpinners
 * and only then setBandCount, because setBandCount redraws with the band objects that initSpinners
 * creates.
 */
package com.norritec.act_calculator.act_res_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

import app.resistor.ColorDigitAdapter;
import app.resistor.ColorMultiplierAdapter;
import app.resistor.ColorToleranceAdapter;
import app.resistor.DigitBandAdapter;
import app.resistor.IntPair;
import app.resistor.MultiplierBandAdapter;
import app.resistor.ResistorCalculator;
import app.resistor.ToleranceBandAdapter;
import app.util.DeviceUtil;

public class Activity_res_color_code extends MyLangCompat implements AdapterView.OnItemSelectedListener
{
    Context context = this;
    ImageView resistorImage;
    TextView valueText, minValueText, maxValueText;
    Spinner bandCountSpinner, firstDigitSpinner, secondDigitSpinner;
    Spinner thirdDigitSpinner, multiplierSpinner, toleranceSpinner, tempCoefSpinner;

    LinearLayout band1Layout, band2Layout, band3Layout, band4Layout, band5Layout, band6Layout;
    TextView band1Label, band2Label, band3Label, band4Label, band5Label, band6Label;
    DigitBandAdapter firstDigitAdapter;
    MultiplierBandAdapter secondDigitAdapter;
    ToleranceBandAdapter thirdDigitAdapter;
    ColorDigitAdapter multiplierAdapter;
    ColorMultiplierAdapter toleranceAdapter;
    ColorToleranceAdapter tempCoefAdapter;
    /**
     * Band helpers built in initSpinners from the model's stored indices; drawResistor asks them
     * for each band's bitmap, so they must exist before the first redraw.
     */
    FirstDigitBand firstDigitBand;
    SecondDigitBand secondDigitBand;
    ThirdDigitBand thirdDigitBand;
    MultiplierBand multiplierBand;
    ResColorTolerance toleranceBand;
    ResColorTempCoe tempCoefBand;
    /**
     * Model shared by every handler; its setters receive spinner positions unchanged as color
     * indices.
     */
    ResistorCalculator model;
    final String tag = "EECAL";


    /**
     * Lists backing the spinner adapters; each is seeded in onCreate or initSpinners, and its
     * element 0 is also kept in the matching field above.
     */
    ArrayList<ResistorCalculator> modelList = new ArrayList<>();
    ArrayList<FirstDigitBand> firstDigitList = new ArrayList<>();
    ArrayList<SecondDigitBand> secondDigitList = new ArrayList<>();
    ArrayList<ThirdDigitBand> thirdDigitList = new ArrayList<>();
    ArrayList<MultiplierBand> multiplierList = new ArrayList<>();
    ArrayList<ResColorTolerance> toleranceList = new ArrayList<>();
    ArrayList<ResColorTempCoe> tempCoefList = new ArrayList<>();

    /**
     * Initialize UI components
     */
    public void initViews()
    {
        resistorImage = findViewById(R.id.iv_res);
        bandCountSpinner = findViewById(R.id.spinner_band);
        valueText = findViewById(R.id.tv_value);
        firstDigitSpinner = findViewById(R.id.spinner1);
        secondDigitSpinner = findViewById(R.id.spinner2);
        thirdDigitSpinner = findViewById(R.id.spinner3);
        multiplierSpinner = findViewById(R.id.spinner4);
        toleranceSpinner = findViewById(R.id.spinner5);
        tempCoefSpinner = findViewById(R.id.spinner6);

        band1Layout = findViewById(R.id.ll_band1);
        band2Layout = findViewById(R.id.ll_band2);
        band3Layout = findViewById(R.id.ll_band3);
        band4Layout = findViewById(R.id.ll_band4);
        band5Layout = findViewById(R.id.ll_band5);
        band6Layout = findViewById(R.id.ll_band6);

        band1Label = findViewById(R.id.tv_band1);
        band2Label = findViewById(R.id.tv_band2);
        band3Label = findViewById(R.id.tv_band3);
        band4Label = findViewById(R.id.tv_band4);
        band5Label = findViewById(R.id.tv_band5);
        band6Label = findViewById(R.id.tv_band6);

        if (!((Myapp) getApplication()).isAdsEnabled())
        {
            // hide banner ad
            LinearLayout banner = findViewById(R.id.ll_banner);
            // GONE removes the banner's space from the layout as well as hiding it.
            banner.setVisibility(View.GONE);
        }
        minValueText = findViewById(R.id.tv_min_value);
        maxValueText = findViewById(R.id.tv_max_value);
    }

    /**
     * Draw the resistor bands into the resistor image
     */
    public void drawResistor()
    {
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        // Unscaled decoding keeps the blank resistor and the band bitmaps at raw pixel size, so
        // the fixed coordinates below land on the painted body at any screen density.
        myOptions.inScaled = false;
        final int band_w = 23;
        final int band_h = 105;

        Bitmap res_bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.res600_blank, myOptions);
        // Resources decode to immutable bitmaps; the mutable ARGB_8888 copy is what lets the
        // Canvas draw on it.
        res_bitmap = res_bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Only the top-left 23x23 pixels of each band bitmap are taken, then stretched to the
        // taller destination rectangle.
        Rect src = new Rect(0, 0, band_w, band_w);
        // Six slots from left to right. The outer two start at y 0 and are 150 pixels tall (105 +
        // 45). The inner four start at y 23 and are 105 tall. Slot 1, for example, is the
        // rectangle from (199, 23) to (222, 128).
        IntPair pt[] = {
                new IntPair(124, 0), new IntPair(199, 23), new IntPair(258, 23), new IntPair(318, 23), new IntPair(372, 23), new IntPair(453, 0)
        };
        int h_of_band_rect[] = {
                band_h + 45, band_h, band_h, band_h, band_h, band_h + 45
        };
        Rect dst[] = {
                new Rect(pt[0].first, pt[0].second, pt[0].first + band_w, pt[0].second + h_of_band_rect[0]),
                new Rect(pt[1].first, pt[1].second, pt[1].first + band_w, pt[1].second + h_of_band_rect[1]),
                new Rect(pt[2].first, pt[2].second, pt[2].first + band_w, pt[2].second + h_of_band_rect[2]),
                new Rect(pt[3].first, pt[3].second, pt[3].first + band_w, pt[3].second + h_of_band_rect[3]),
                new Rect(pt[4].first, pt[4].second, pt[4].first + band_w, pt[4].second + h_of_band_rect[4]),
                new Rect(pt[5].first, pt[5].second, pt[5].first + band_w, pt[5].second + h_of_band_rect[5])
        };
        // All six bitmaps are decoded on every redraw, even when fewer bands are drawn.
        Bitmap band1 = firstDigitBand.getBandBitmap(context, model.getDigit0());
        Bitmap band2 = secondDigitBand.getBandBitmap(context, model.getDigit1());
        Bitmap band3 = thirdDigitBand.getBandBitmap(context, model.getDigit2());
        Bitmap band4 = multiplierBand.getBandBitmap(context, model.getMultiplierIndex());
        Bitmap band5 = toleranceBand.getBandBitmap(context, model.getToleranceIndex());
        Bitmap band6 = tempCoefBand.getBandBitmap(context, model.getTempCoeIndex());

        Canvas canvas = new Canvas(res_bitmap);
        // Six bands fill every slot; five bands use slots 0 to 4 and leave the last one blank.
        if (model.getBandCount() == 6)
        {
            canvas.drawBitmap(band1, src, dst[0], null);
            canvas.drawBitmap(band2, src, dst[1], null);
            canvas.drawBitmap(band3, src, dst[2], null);
            canvas.drawBitmap(band4, src, dst[3], null);
            canvas.drawBitmap(band5, src, dst[4], null);
            canvas.drawBitmap(band6, src, dst[5], null);
        }
        else if (model.getBandCount() == 5)
        {
            canvas.drawBitmap(band1, src, dst[0], null);
            canvas.drawBitmap(band2, src, dst[1], null);
            canvas.drawBitmap(band3, src, dst[2], null);
            canvas.drawBitmap(band4, src, dst[3], null);
            canvas.drawBitmap(band5, src, dst[4], null);
        }
        else if (model.getBandCount() == 4)
        {
            // Four and three bands skip the third digit and use the inner slots: first digit in
            // slot 1, second in 2, multiplier in 3, and for four bands tolerance in 4. Any other
            // count leaves the resistor blank.
            canvas.drawBitmap(band1, src, dst[1], null);
            canvas.drawBitmap(band2, src, dst[2], null);
            canvas.drawBitmap(band4, src, dst[3], null);
            canvas.drawBitmap(band5, src, dst[4], null);
        }
        else if (model.getBandCount() == 3)
        {
            canvas.drawBitmap(band1, src, dst[1], null);
            canvas.drawBitmap(band2, src, dst[2], null);
            canvas.drawBitmap(band4, src, dst[3], null);
        }
        // ---- update to UI ---------------
        resistorImage.setImageBitmap(res_bitmap);
    }

    /**
     * Shows only the spinner rows that the band count uses and numbers their labels in order, then
     * stores the count and redraws. For n = 4, rows 3 and 6 are hidden, the multiplier row is
     * labeled with band3 and the tolerance row with band4. For n = 6, every row keeps its default
     * label.
     */
    public void setBandCount(int n)
    {
        // Initialize visibility
        band1Layout.setVisibility(View.VISIBLE);
        band1Label.setText(getString(R.string.band1));
        band2Layout.setVisibility(View.VISIBLE);
        band2Label.setText(getString(R.string.band2));
        band3Layout.setVisibility(View.VISIBLE);
        band3Label.setText(getString(R.string.band3));
        band4Layout.setVisibility(View.VISIBLE);
        band4Label.setText(getString(R.string.band4));
        band5Layout.setVisibility(View.VISIBLE);
        band5Label.setText(getString(R.string.band5));
        band6Layout.setVisibility(View.VISIBLE);
        band6Label.setText(getString(R.string.band6));

        // Update label depending on band count.
        if (n == 3)
        {
            band3Layout.setVisibility(View.GONE);
            band5Layout.setVisibility(View.GONE);
            band6Layout.setVisibility(View.GONE);

            band1Label.setText(getString(R.string.band1));
            band2Label.setText(getString(R.string.band2));
            band4Label.setText(getString(R.string.band3));
        }
        else if (n == 4)
        {
            band3Layout.setVisibility(View.GONE);
            band6Layout.setVisibility(View.GONE);

            band1Label.setText(getString(R.string.band1));
            band2Label.setText(getString(R.string.band2));
            band4Label.setText(getString(R.string.band3));
            band5Label.setText(getString(R.string.band4));
        }
        else if (n == 5)
        {
            band6Layout.setVisibility(View.GONE);

            band1Label.setText(getString(R.string.band1));
            band2Label.setText(getString(R.string.band2));
            band3Label.setText(getString(R.string.band3));
            band4Label.setText(getString(R.string.band4));
            band5Label.setText(getString(R.string.band5));
        }
        // The model and the band objects must already exist, because updateDisplay draws the
        // resistor.
        model.setBandCount(n);
        updateDisplay();
    }

    /**
     * Initialize the band selection spinners with adapters.
     * Each spinner item has Image and Text
     */
    public void initSpinners()
    {
        // Each band helper and each spinner start at the model's stored index, so the screen opens
        // on the saved colors.
        firstDigitList.add(new FirstDigitBand(model.getDigit0()));
        firstDigitBand = firstDigitList.get(0);
        firstDigitAdapter = new DigitBandAdapter(this, R.layout.spinner_band_detail, firstDigitList);
        firstDigitSpinner.setAdapter(firstDigitAdapter);
        firstDigitSpinner.setSelection(firstDigitBand.selectedIndex);

        secondDigitList.add(new SecondDigitBand(model.getDigit1()));
        secondDigitBand = secondDigitList.get(0);
        secondDigitAdapter = new MultiplierBandAdapter(this, R.layout.spinner_band_detail, secondDigitList);
        secondDigitSpinner.setAdapter(secondDigitAdapter);
        secondDigitSpinner.setSelection(secondDigitBand.selectedIndex);

        thirdDigitList.add(new ThirdDigitBand(model.getDigit2()));
        thirdDigitBand = thirdDigitList.get(0);
        thirdDigitAdapter = new ToleranceBandAdapter(this, R.layout.spinner_band_detail, thirdDigitList);
        thirdDigitSpinner.setAdapter(thirdDigitAdapter);
        thirdDigitSpinner.setSelection(thirdDigitBand.selectedIndex);

        multiplierList.add(new MultiplierBand(model.getMultiplierIndex()));
        multiplierBand = multiplierList.get(0);
        multiplierAdapter = new ColorDigitAdapter(this, R.layout.spinner_band_detail, multiplierList);
        multiplierSpinner.setAdapter(multiplierAdapter);
        multiplierSpinner.setSelection(multiplierBand.selectedIndex);

        toleranceList.add(new ResColorTolerance(model.getToleranceIndex()));
        toleranceBand = toleranceList.get(0);
        toleranceAdapter = new ColorMultiplierAdapter(this, R.layout.spinner_band_detail, toleranceList);
        toleranceSpinner.setAdapter(toleranceAdapter);
        toleranceSpinner.setSelection(toleranceBand.index);

        tempCoefList.add(new ResColorTempCoe(model.getTempCoeIndex()));
        tempCoefBand = tempCoefList.get(0);
        tempCoefAdapter = new ColorToleranceAdapter(this, R.layout.spinner_band_detail, tempCoefList);
        tempCoefSpinner.setAdapter(tempCoefAdapter);
        tempCoefSpinner.setSelection(tempCoefBand.index);
    }

    /**
     * Update all UI:
     * value, min value, max value and the resistor image
     */
    public void updateDisplay()
    {
        // The model formats all three texts; only the image is composed here.
        valueText.setText(model.getLabel());
        minValueText.setText(model.getMinResistance());
        maxValueText.setText(model.getMaxResistance());
        drawResistor();
    }

    // * Handle click on banner ad
    public void onBanner_click(View v)
    {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_color_code);

        if (DeviceUtil.getAndroidVersion(this) >= 7.0)
        {
            // allow all orientation
        }
        else
        {
            // below 7.0, force portrait
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.resistor_color_code));

        // The model is created before initSpinners, because the spinners read their starting
        // indices from it.
        modelList.add(new ResistorCalculator(this, 3));
        model = modelList.get(0);

        initSpinners();

        // Position 1 of the band-count spinner maps to 4 bands in the listener below, so the
        // spinner and the model agree at start.
        setBandCount(4);
        bandCountSpinner.setSelection(1);
        updateDisplay();

        // Change the number of resistor bands.
        bandCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l)
            {
                // Positions 0 to 3 map to 3 to 6 bands; any other position falls back to 3.
                int band_count = 3;
                switch (pos)
                {
                    case 0:
                        band_count = 3;
                        break;
                    case 1:
                        band_count = 4;
                        break;
                    case 2:
                        band_count = 5;
                        break;
                    case 3:
                        band_count = 6;
                        break;
                }
                setBandCount(band_count);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        // One listener serves the six color spinners; onItemSelected tells them apart by which
        // spinner fired.
        firstDigitSpinner.setOnItemSelectedListener(this);
        secondDigitSpinner.setOnItemSelectedListener(this);
        thirdDigitSpinner.setOnItemSelectedListener(this);
        multiplierSpinner.setOnItemSelectedListener(this);
        toleranceSpinner.setOnItemSelectedListener(this);
        tempCoefSpinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Persist the settings while the process can still be killed in the background.
        model.savePreferences(context);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The model's settings are also saved whenever this screen is destroyed.
        model.savePreferences(context);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Spinners are matched by identity, and the position goes through unchanged. Each
        // adapter's item order must therefore match the index order used by the model and the band
        // bitmap tables.
        if (parent == firstDigitSpinner)
        {
            model.setDigit0(position);
        }
        if (parent == secondDigitSpinner)
        {
            model.setDigit1(position);
        }
        if (parent == thirdDigitSpinner)
        {
            model.setDigit2(position);
        }
        if (parent == multiplierSpinner)
        {

            model.setMultiplierIndex(position);
        }
        if (parent == toleranceSpinner)
        {
            model.setToleranceIndex(position);
        }
        if (parent == tempCoefSpinner)
        {
            model.setTempCoeIndex(position);
        }
        // Redraws after any change, including changes from spinners the current band count hides.
        updateDisplay();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
