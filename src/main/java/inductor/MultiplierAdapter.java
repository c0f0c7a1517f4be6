/*
 * Fills the multiplier spinner by handing each BandAdapter hook to MultiplierBand, with the
 * spinner position as the colour index.
 */
package inductor;

import android.content.Context;

import com.norritec.act_calculator.act_ind_color_code.MultiplierBand;

import java.util.ArrayList;

public class MultiplierAdapter extends BandAdapter<MultiplierBand> {
    public MultiplierAdapter(Context context, int layoutId, ArrayList<MultiplierBand> items) {
        super(context, layoutId, items);
    }

    @Override
    String getLabel(MultiplierBand band, int position) {
        // Shows that colour's multiplier text, taken from the band with the adapter's context.
        return band.getMultiplierText(context, position);
    }

    @Override
    int getColorDrawable(MultiplierBand band, int position) {
        return band.getColorDrawable(position);
    }

    @Override
    int getOptionCount(MultiplierBand band) {
        return band.getOptionCount();
    }
}
