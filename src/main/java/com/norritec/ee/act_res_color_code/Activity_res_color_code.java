/*
 * Shows a resistor color-code calculator: one band-count spinner and six band spinners drive a
 * single ResistorModel, and each change rewrites the value text and redraws the resistor picture.
 * onCreate wires the views, builds the model, fills each band spinner from that model, then sets
 * the starting count of four bands. All six band spinners share this activity as their selection
 * listener. setBandCount chooses which band rows are shown and how they are labelled, and
 * drawResistor paints the chosen bands onto a blank resistor bitmap at fixed pixel positions. The
 * model is saved on pause and again on destroy.
 */
package com.norritec.ee.act_res_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_res_color_code extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Context context = this;
    final String appTag = "EECAL";
    /**
     * Holds one model only; model below is its first element, and it is the object every handler
     * reads and changes.
     */
    ArrayList<ResistorModel> models = new ArrayList<>();
    /**
     * Each band option list gets one element in initSpinners, and that element is both the
     * adapter's data and the object drawResistor asks for band bitmaps.
     */
    ArrayList<Band1Option> band1Options = new ArrayList<>();
    ArrayList<Band2Option> band2Options = new ArrayList<>();
    ArrayList<Band3Option> band3Options = new ArrayList<>();
    ArrayList<Band4Option> band4Options = new ArrayList<>();
    ArrayList<Band5Option> band5Options = new ArrayList<>();
    ArrayList<Band6Option> band6Options = new ArrayList<>();
    ResistorModel model;
    Band1Option band1Option;
    Band2Option band2Option;
    Band3Option band3Option;
    Band4Option band4Option;
    Band5Option band5Option;
    Band6Option band6Option;
    /**
     * bandCountSpinner positions 0 to 3 stand for 3 to 6 bands; each band spinner passes its
     * position straight to the model as that band's setting.
     */
    Spinner bandCountSpinner, band1Spinner, band2Spinner, band3Spinner, band4Spinner, band5Spinner, band6Spinner;
    Band1Adapter band1Adapter;
    Band2Adapter band2Adapter;
    Band3Adapter band3Adapter;
    Band4Adapter band4Adapter;
    Band5Adapter band5Adapter;
    Band6Adapter band6Adapter;
    TextView valueText;
    ImageView resistorImage;
    LinearLayout band1Layout, band2Layout, band3Layout, band4Layout, band5Layout, band6Layout;
    TextView band1Label, band2Label, band3Label, band4Label, band5Label, band6Label;

    /**
     * Has to run after setContentView, since findViewById searches only the inflated layout and
     * would give null before it.
     */
    public void initViews() {
        resistorImage = (ImageView) findViewById(R.id.iv_res);
        bandCountSpinner = (Spinner) findViewById(R.id.spinner_band);
        valueText = (TextView) findViewById(R.id.tv_value);
        band1Spinner = (Spinner) findViewById(R.id.spinner1);
        band2Spinner = (Spinner) findViewById(R.id.spinner2);
        band3Spinner = (Spinner) findViewById(R.id.spinner3);
        band4Spinner = (Spinner) findViewById(R.id.spinner4);
        band5Spinner = (Spinner) findViewById(R.id.spinner5);
        band6Spinner = (Spinner) findViewById(R.id.spinner6);
        band1Layout = (LinearLayout) findViewById(R.id.ll_band1);
        band2Layout = (LinearLayout) findViewById(R.id.ll_band2);
        band3Layout = (LinearLayout) findViewById(R.id.ll_band3);
        band4Layout = (LinearLayout) findViewById(R.id.ll_band4);
        band5Layout = (LinearLayout) findViewById(R.id.ll_band5);
        band6Layout = (LinearLayout) findViewById(R.id.ll_band6);
        band1Label = (TextView) findViewById(R.id.tv_band1);
        band2Label = (TextView) findViewById(R.id.tv_band2);
        band3Label = (TextView) findViewById(R.id.tv_band3);
        band4Label = (TextView) findViewById(R.id.tv_band4);
        band5Label = (TextView) findViewById(R.id.tv_band5);
        band6Label = (TextView) findViewById(R.id.tv_band6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_color_code);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initialise views
        initViews();
        setTitle("Resistor Color Code");

        // The model must exist before initSpinners, which reads each band's current setting from
        // it to build the options and pick the first selections.
        models.add(new ResistorModel(context, 3));
        model = models.get(0);

        initSpinners();

        //init: 4 Bands
        setBandCount(4);
        // Position 1 is the entry the count listener maps to 4 bands, which keeps the spinner in
        // step with setBandCount(4) above.
        bandCountSpinner.setSelection(1);
        updateValue();

        bandCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position to a band count, e.g. position 2 gives 5; any other position
                // keeps the default of 3.
                int band_count = 3;
                if (position == 0) {
                    band_count = 3;
                } else if (position == 1) {
                    band_count = 4;
                } else if (position == 2) {
                    band_count = 5;
                } else if (position == 3) {
                    band_count = 6;
                }
                setBandCount(band_count);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // All six share this activity's onItemSelected, which tells them apart by comparing the
        // parent with each spinner field.
        band1Spinner.setOnItemSelectedListener(this);
        band2Spinner.setOnItemSelectedListener(this);
        band3Spinner.setOnItemSelectedListener(this);
        band4Spinner.setOnItemSelectedListener(this);
        band5Spinner.setOnItemSelectedListener(this);
        band6Spinner.setOnItemSelectedListener(this);
    }

    /**
     * Each band follows the same steps: wrap the model's current band setting in an option, give a
     * one-element list to a new adapter using the spinner_band_detail row layout, then select that
     * option's index so the spinner opens on the model's state.
     */
    public void initSpinners() {
        band1Options.add(new Band1Option(model.getBand1()));
        band1Option = band1Options.get(0);
        band1Adapter = new Band1Adapter(context, R.layout.spinner_band_detail, band1Options);
        band1Spinner.setAdapter(band1Adapter);
        band1Spinner.setSelection(band1Option.index);

        band2Options.add(new Band2Option(model.getBand2()));
        band2Option = band2Options.get(0);
        band2Adapter = new Band2Adapter(context, R.layout.spinner_band_detail, band2Options);
        band2Spinner.setAdapter(band2Adapter);
        band2Spinner.setSelection(band2Option.index);

        band3Options.add(new Band3Option(model.getBand3()));
        band3Option = band3Options.get(0);
        band3Adapter = new Band3Adapter(context, R.layout.spinner_band_detail, band3Options);
        band3Spinner.setAdapter(band3Adapter);
        band3Spinner.setSelection(band3Option.index);

        band4Options.add(new Band4Option(model.getBand4()));
        band4Option = band4Options.get(0);
        band4Adapter = new Band4Adapter(context, R.layout.spinner_band_detail, band4Options);
        band4Spinner.setAdapter(band4Adapter);
        band4Spinner.setSelection(band4Option.index);

        band5Options.add(new Band5Option(model.getBand5()));
        band5Option = band5Options.get(0);
        band5Adapter = new Band5Adapter(context, R.layout.spinner_band_detail, band5Options);
        band5Spinner.setAdapter(band5Adapter);
        band5Spinner.setSelection(band5Option.index);

        band6Options.add(new Band6Option(model.getBand6()));
        band6Option = band6Options.get(0);
        band6Adapter = new Band6Adapter(context, R.layout.spinner_band_detail, band6Options);
        band6Spinner.setAdapter(band6Adapter);
        band6Spinner.setSelection(band6Option.index);

    }

    /**
     * Every row is first reset to visible with its default label, so going from e.g. 3 to 5 bands
     * brings back rows hidden earlier; then the rows the count leaves out are hidden. Labels are
     * renumbered so the visible rows read Band 1, 2, 3 in order: with 4 bands, rows 1, 2, 4 and 5
     * show, and row 4 is labelled Band 3 and row 5 Band 4.
     */
    public void setBandCount(int band_count) {
        // show all layouts, then hide the unused ones
        band1Layout.setVisibility(View.VISIBLE);
        band1Label.setText("Band 1");
        band2Layout.setVisibility(View.VISIBLE);
        band2Label.setText("Band 2");
        band3Layout.setVisibility(View.VISIBLE);
        band3Label.setText("Band 3");
        band4Layout.setVisibility(View.VISIBLE);
        band4Label.setText("Band 4");
        band5Layout.setVisibility(View.VISIBLE);
        band5Label.setText("Band 5");
        band6Layout.setVisibility(View.VISIBLE);
        band6Label.setText("Band 6");

        //3 bands: show 1,2,4
        //4 bands: show 1,2,4,5
        //5 bands: show 1,2,3,4,5
        //6 bands: show all
        if (band_count == 3) {
            band3Layout.setVisibility(View.GONE);
            band5Layout.setVisibility(View.GONE);
            band6Layout.setVisibility(View.GONE);
            band1Label.setText("Band 1");
            band2Label.setText("Band 2");
            band4Label.setText("Band 3");
        } else if (band_count == 4) {
            band3Layout.setVisibility(View.GONE);
            band6Layout.setVisibility(View.GONE);

            band1Label.setText("Band 1");
            band2Label.setText("Band 2");
            band4Label.setText("Band 3");
            band5Label.setText("Band 4");
        } else if (band_count == 5) {
            band6Layout.setVisibility(View.GONE);
            band1Label.setText("Band 1");
            band2Label.setText("Band 2");
            band3Label.setText("Band 3");
            band4Label.setText("Band 4");
            band5Label.setText("Band 5");
        }
        // The model gets the new count before updateValue, so the value text and the drawing both
        // use it.
        model.setBandCount(band_count);
        updateValue();
    }

    /**
     * Called after every model change; drawResistor keeps the picture in step with the text.
     */
    public void updateValue() {
        valueText.setText(model.getValueText());
        drawResistor();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == band1Spinner) {
            model.setBand1(position);
        }
        if (parent == band2Spinner) {
            model.setBand2(position);
        }
        if (parent == band3Spinner) {
            model.setBand3(position);
        }
        if (parent == band4Spinner) {
            model.setBand4(position);
        }
        if (parent == band5Spinner) {
            model.setBand5(position);
        }
        if (parent == band6Spinner) {
            model.setBand6(position);
        }
        updateValue();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persist selections while the process can still be killed in the background.
        model.save(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selections are also persisted here.
        model.save(context);
    }

    /**
     * A fresh blank is decoded on each call, so bands drawn for an earlier setting never stay on
     * the picture.
     */
    public void drawResistor() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling keeps the bitmap at its resource pixel size, which the fixed
        // coordinates below rely on.
        options.inScaled = false;
        // decodeResource gives an immutable bitmap by default; the mutable ARGB_8888 copy is what
        // the Canvas can draw into.
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.res600_blank, options).copy(Bitmap.Config.ARGB_8888, true);
        int band_width = 23;
        int band_height = 23;
        int band_top = 23;
        int band_bottom = 105;
        int band0_top = 0;
        int band0_bottom = 150;
        // Only the top-left 23x23 pixels of each band bitmap are taken, and they are stretched to
        // fill the target rectangle.
        Rect s = new Rect(0, 0, band_width, band_height); //source
        // Six slots at fixed x positions; slots 0 and 5 start at y 0, and the inner four start at
        // y 23.
        BandPosition[] band_pos = {new BandPosition(124, band0_top), new BandPosition(199, band_top), new BandPosition(258, band_top), new BandPosition(318, band_top), new BandPosition(372, band_top), new BandPosition(453, band0_top)};
        // Inner slots are 23 wide and 105 tall, e.g. slot 1 is (199,23)-(222,128); the outer slots
        // are 150 tall, e.g. slot 0 is (124,0)-(147,150).
        Rect[] r = {
                new Rect(band_pos[0].x, band_pos[0].y, band_pos[0].x + band_width, band_pos[0].y + band0_bottom),
                new Rect(band_pos[1].x, band_pos[1].y, band_pos[1].x + band_width, band_pos[1].y + band_bottom),
                new Rect(band_pos[2].x, band_pos[2].y, band_pos[2].x + band_width, band_pos[2].y + band_bottom),
                new Rect(band_pos[3].x, band_pos[3].y, band_pos[3].x + band_width, band_pos[3].y + band_bottom),
                new Rect(band_pos[4].x, band_pos[4].y, band_pos[4].x + band_width, band_pos[4].y + band_bottom),
                new Rect(band_pos[5].x, band_pos[5].y, band_pos[5].x + band_width, band_pos[5].y + band0_bottom)};

        //Get band01-06 bitmap
        Bitmap band1st = band1Option.getBitmap(context, model.getBand1());
        Bitmap band2nd = band2Option.getBitmap(context, model.getBand2());
        Bitmap band3rd = band3Option.getBitmap(context, model.getBand3());
        Bitmap band4th = band4Option.getBitmap(context, model.getBand4());
        Bitmap band5th = band5Option.getBitmap(context, model.getBand5());
        Bitmap band6th = band6Option.getBitmap(context, model.getBand6());

        // The canvas draws straight into src, so src itself becomes the finished image set on the
        // ImageView.
        Canvas canvas = new Canvas(src);

        // Which slots are used depends on the count. With 6 bands all slots are filled, and with 5
        // bands slots 0 to 4. With 4 or 3 bands, drawing starts at slot 1 and skips band 3's
        // setting, using bands 1, 2 and 4, plus 5 for four bands: the same rows setBandCount
        // shows.
        if (model.getBandCount() == 6) {
            canvas.drawBitmap(band1st, s, r[0], null);
            canvas.drawBitmap(band2nd, s, r[1], null);
            canvas.drawBitmap(band3rd, s, r[2], null);
            canvas.drawBitmap(band4th, s, r[3], null);
            canvas.drawBitmap(band5th, s, r[4], null);
            canvas.drawBitmap(band6th, s, r[5], null);
        } else if (model.getBandCount() == 5) {
            canvas.drawBitmap(band1st, s, r[0], null);
            canvas.drawBitmap(band2nd, s, r[1], null);
            canvas.drawBitmap(band3rd, s, r[2], null);
            canvas.drawBitmap(band4th, s, r[3], null);
            canvas.drawBitmap(band5th, s, r[4], null);
        } else if (model.getBandCount() == 4) {
            canvas.drawBitmap(band1st, s, r[1], null);
            canvas.drawBitmap(band2nd, s, r[2], null);
            canvas.drawBitmap(band4th, s, r[3], null);
            canvas.drawBitmap(band5th, s, r[4], null);
        } else if (model.getBandCount() == 3) {
            canvas.drawBitmap(band1st, s, r[1], null);
            canvas.drawBitmap(band2nd, s, r[2], null);
            canvas.drawBitmap(band4th, s, r[3], null);
        }

        resistorImage.setImageBitmap(src);

    }
}
