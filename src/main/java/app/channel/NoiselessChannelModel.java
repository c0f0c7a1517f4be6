package app.channel;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.util.Locale;

/**
 * Holds three linked values. Only the one named in solveParameter is derived; the other two are
 * taken as given.
 */
public class NoiselessChannelModel {
    final String logTag = "EECAL";
    double levels;
    double bandwidth;
    double bitRate;

    /**
     * Constructor
     *
     * @param levels    Number of quantized levels
     * @param bandwidth Bandwidth
     */
    public NoiselessChannelModel(double levels, double bandwidth) {
        this.levels = levels;
        this.bandwidth = bandwidth;
        // The bit rate is derived so that all three values agree from the start.
        this.solveParameter(2);   // calculate bitrate
    }

    /**
     * Solve one of three parameters in the equation for BW limited noiseless channel.
     *
     * @param type Specifying which parameter to solve
     * @type (0) Number of level.                C = 2B.log2(levels)
     * @type (1) Bandwidth.                      C = 2B.log2(levels)      [Hz]
     * @type (2) Channel capacity(Bit rate).     C = 2B.log2(levels)      [bits/s]
     */
    public void solveParameter(int type) {
        if (type == 2) {
            // calculate bitrate
            this.bitRate = 2 * this.bandwidth * Math.log10(this.levels) / Math.log10(2);
        } else if (type == 1) {
            // calculate bandwidth
            this.bandwidth = (this.bitRate * Math.log10(2) / Math.log10(this.levels)) / 2.0;
        } else {
            // calculate number of levels
            double exponent = this.bitRate * Math.log10(2) / this.bandwidth / 2.0;   // calculate the power of 10
            this.levels = Math.pow(10, exponent);
        }
    }

    /**
     * Get name of one parameter.
     *
     * @param index 0 to 2
     * @return parameter name, or an empty string for an invalid index
     */
    public String getParameterName(Context context, int index) {
        if (index < 0 || index >= 3) return "";
        String names[] = {
                context.getString(R.string.quantization_levels),
                context.getString(R.string.bandwidth),
                context.getString(R.string.bitrate)
        };
        return names[index];
    }

    public double getParameterValue(Context context, int index) {
        // An index out of range yields 0. The context is not used here.
        if (index < 0 || index >= 3) return 0;
        if (index == 0) return this.levels;
        if (index == 1) return this.bandwidth;
        return this.bitRate;
    }

    /**
     * @param context Context for getting string resoures
     * @param index   parameter index. 0, 1 or 2
     * @return String to be displayed on a button
     */
    public String describeParameter(Context context, int index) {
        // "\r\n" splits the button text into a name line and a value line.
        if (index == 0) return context.getString(R.string.quantization_levels) + "\r\n" + String.format(Locale.getDefault(), "%.1f", this.levels);
        if (index == 1) return context.getString(R.string.bandwidth) + "\r\n" + UnitFormatter.formatFrequencyPrecise(bandwidth, 1);
        return context.getString(R.string.bitrate) + "\r\n" + UnitFormatter.formatBitRate(this.bitRate, 1);
    }

    /**
     * Set parameter value in the model
     *
     * @param index parameter index
     * @param value value
     */
    public void setParameterValue(int index, double value) {
        // An index out of range is ignored. Nothing is recomputed here, so the caller runs
        // solveParameter afterwards.
        if (index < 0 || index >= 3) return;
        if (index == 0) this.levels = value;
        else if (index == 1) this.bandwidth = value;
        else this.bitRate = value;
    }

}
