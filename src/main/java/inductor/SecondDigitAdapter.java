/*
 * Fills the second digit spinner by handing each BandAdapter hook to SecondDigitBand, with the
 * spinner position as the colour index.
 */
package inductor;

import android.content.Context;

import com.norritec.act_calculator.act_ind_color_code.SecondDigitBand;

import java.util.ArrayList;

public class SecondDigitAdapter extends BandAdapter<SecondDigitBand> {
    public SecondDigitAdapter(Context context, int layoutId, ArrayList<SecondDigitBand> items) {
        super(context, layoutId, items);
    }

    @Override
    String getLabel(SecondDigitBand band, int position) {
        return band.getSignificantFigureText(context, position);
    }

    @Override
    int getColorDrawable(SecondDigitBand band, int position) {
        return band.getColorDrawable(position);
    }

    @Override
    int getOptionCount(SecondDigitBand band) {
        // The spinner shows as many rows as SecondDigitBand reports colours.
        return band.getOptionCount();
    }
}
