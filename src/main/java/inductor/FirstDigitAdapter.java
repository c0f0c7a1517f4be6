/*
 * Fills the first digit spinner by handing each BandAdapter hook to FirstDigitBand, with the
 * spinner position as the colour index and the adapter's context for texts.
 */
package inductor;

import android.content.Context;

import com.norritec.act_calculator.act_ind_color_code.FirstDigitBand;

import java.util.ArrayList;

public class FirstDigitAdapter extends BandAdapter<FirstDigitBand> {
    public FirstDigitAdapter(Context context, int layoutId, ArrayList<FirstDigitBand> items) {
        super(context, layoutId, items);
    }

    @Override
    String getLabel(FirstDigitBand band, int position) {
        // Uses the same significant figure lookup as SecondDigitAdapter, here on FirstDigitBand.
        return band.getSignificantFigureText(context, position);
    }

    @Override
    int getColorDrawable(FirstDigitBand band, int position) {
        return band.getColorDrawable(position);
    }

    @Override
    int getOptionCount(FirstDigitBand band) {
        return band.getOptionCount();
    }
}
