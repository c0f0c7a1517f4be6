/*
 * Provides the second significant-digit band. Ten colors run black through white in color-code
 * order, and the index equals the digit. The class gives a spinner swatch drawable, a label, and
 * the band bitmap that the activity's drawResistor places in the second digit's slot.
 */
package com.norritec.act_calculator.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

public class SecondDigitBand
{
    final int colorCount = 10;
    /**
     * Starting spinner position, taken from the model's stored second digit.
     */
    int selectedIndex;

    public SecondDigitBand(int idx)
    {
        selectedIndex = idx;
    }

    public int getColorDrawable(int idx)
    {
        // Index 0 to 9 equals the digit, so 7 is violet; any other index throws
        // ArrayIndexOutOfBoundsException.
        final int[] color = {R.drawable.res_color_black,
                R.drawable.res_color_brown,
                R.drawable.res_color_red,
                R.drawable.res_color_orange,
                R.drawable.res_color_yellow,
                R.drawable.res_color_green,
                R.drawable.res_color_blue,
                R.drawable.res_color_violet,
                R.drawable.res_color_gray,
                R.drawable.res_color_white
        };
        return color[idx];
    }

    /**
     * Return String "Second Digit = x"
     */
    public String getLabel(Context c, int n)
    {
        // For n = 0 this gives the localized second-figure text followed by " = 0".
        return c.getString(R.string.second_significant_figure) + " = " + n;
    }

    public int getColorCount()
    {
        return colorCount;
    }

    /**
     * Return the bitmap of band ( vertical colored bar )
     */
    public Bitmap getBandBitmap(Context c, int idx)
    {
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        // Unscaled decoding keeps raw pixels so the 23-pixel source rectangle used by drawResistor
        // matches; each call decodes a new bitmap.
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
                R.drawable.band_white
        };
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), band[idx], myOptions);

        return bitmap;
    }
}
