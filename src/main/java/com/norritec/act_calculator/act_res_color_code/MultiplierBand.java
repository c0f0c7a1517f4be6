/*
 * Provides the multiplier band's twelve colors. Black through white stand for powers of ten from 1
 * to 1G; gold and silver stand for 0.1 and 0.01. For each index it gives a spinner swatch
 * drawable, a label and the band bitmap used by the activity's drawResistor.
 */
package com.norritec.act_calculator.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class MultiplierBand
{
    /**
     * Index range 0..11; each array below holds exactly this many entries in the same order.
     */
    final int colorCount = 12;   // 0-11
    int selectedIndex;

    public MultiplierBand(int idx)
    {
        selectedIndex = idx;
    }

    /**
     * Return String "Multiplier = x"
     */
    public String getLabel(Context c ,int idx)
    {
        // An index outside 0..11 leaves s empty, so the label ends in " = ".
        String s = "";
        switch (idx)
        {
            // Indices 0 to 9 give ten to the power of the index, written with k, M or G; 4 gives
            // "10k" and 9 gives "1G".
            case 0:
                s = "1";
                break;
            case 1:
                s = "10";
                break;
            case 2:
                s = "100";
                break;
            case 3:
                s = "1k";
                break;
            case 4:
                s = "10k";
                break;
            case 5:
                s = "100k";
                break;
            case 6:
                s = "1M";
                break;
            case 7:
                s = "10M";
                break;
            case 8:
                s = "100M";
                break;
            case 9:
                s = "1G";
                break;
            case 10:
                // %f prints six decimals, so gold shows 0.100000 and silver 0.010000, with the
                // default locale's decimal separator.
                s = String.format(Locale.getDefault(), "%f", 0.1);
                break;
            case 11:
                s = String.format(Locale.getDefault(), "%f", 0.01);
                break;
        }

        return c.getString(R.string.multiplier) + " = " + s;
    }

    public int  getColorDrawable(int idx)
    {
        // Same order as the labels: entries 10 and 11 are gold and res_color_siliver. An index
        // past 11 throws ArrayIndexOutOfBoundsException.
        final int[] color = {
                R.drawable.res_color_black,
                R.drawable.res_color_brown,
                R.drawable.res_color_red,
                R.drawable.res_color_orange,
                R.drawable.res_color_yellow,
                R.drawable.res_color_green,
                R.drawable.res_color_blue,
                R.drawable.res_color_violet,
                R.drawable.res_color_gray,
                R.drawable.res_color_white,
                R.drawable.res_color_gold,
                R.drawable.res_color_siliver
        };
        return color[idx];
    }

    /**
     * Return the bitmap of multiplier band ( vertical colored bar )
     *
     * @param c   context
     * @param idx selected color index
     * @return bitmap of selected band
     */
    public Bitmap getBandBitmap(Context c, int idx)
    {
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        // Raw pixel size keeps the activity's fixed band coordinates valid; the bitmap is decoded
        // anew on each call and shares the index order of the labels.
        myOptions.inScaled = false;

        final int[] band = {R.drawable.band_black,
                R.drawable.band_brown,
                R.drawable.band_red,
                R.drawable.band_orange,
                R.drawable.band_yellow,
                R.drawable.band_green,
                R.drawable.band_blue,
                R.drawable.band_violet,
                R.drawable.band_gray,
                R.drawable.band_white,
                R.drawable.band_gold,
                R.drawable.band_siliver
        };
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), band[idx], myOptions);

        return bitmap;
    }

    public int getColorCount()
    {
        return colorCount;
    }


}
