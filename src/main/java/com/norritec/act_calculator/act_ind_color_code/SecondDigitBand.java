/*
 * Same lookup as the first digit but for the second significant figure: index 0 to 9 selects black
 * through white, and the label shows the index as the digit.
 */
package com.norritec.act_calculator.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

public class SecondDigitBand {
    /**
     * Ten choices; an index outside 0 to 9 throws ArrayIndexOutOfBoundsException in both array
     * lookups.
     */
    final int optionCount = 10;
    int selectedIndex = 0;

    public SecondDigitBand(int sel) {
        selectedIndex = sel;
    }

    /**
     * Only the label resource differs from the first digit; index 7 gives the label followed by "
     * = 7".
     */
    public String getSignificantFigureText( Context context, int index) {
        String txt = context.getString(R.string.second_significant_figure);
        txt += " = " + index;
        return txt;
    }

    public int getColorDrawable(int index) {
        int arcolor[] =
                {
                        R.drawable.res_color_black, R.drawable.res_color_brown, R.drawable.res_color_red, R.drawable.res_color_orange, R.drawable.res_color_yellow,
                        R.drawable.res_color_green, R.drawable.res_color_blue, R.drawable.res_color_violet, R.drawable.res_color_gray,
                        R.drawable.res_color_white
                };
        return arcolor[index];
    }

    public Bitmap getBandBitmap(Context context, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeping the resource's pixel size lets the activity copy a fixed 23×23 pixel area from
        // this bitmap.
        options.inScaled = false;
        int arid[] = {
                R.drawable.band_black, R.drawable.band_brown, R.drawable.band_red, R.drawable.band_orange, R.drawable.band_yellow,
                R.drawable.band_green, R.drawable.band_blue, R.drawable.band_violet, R.drawable.band_gray, R.drawable.band_white};
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), arid[index], options);
        return bmp;
    }

    public int getOptionCount() {
        return optionCount;
    }
}
