package app.channel;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.util.Locale;

/**
 * Holds three linked values. Only the one named in solveParameter is derived; the other two are
 * taken as given.
 */
public class NoisyChannelModel {
    final String logTag = "EECAL";
    double snr;
    double bandwidth;
    double bitRate;

    /**
     * Constructor
     *
     * @param snr       Signal noise ratio
     * @param bandwidth Bandwidth
     */
    public NoisyChannelModel(double snr, double bandwidth) {
        this.snr = snr;
        this.bandwidth = bandwidth;
        // The bit rate is derived so that all three values agree from the start.
        this.solveParameter(2);   // calculate bitrate
    }

    /**
     * Solve one of three parameters in the equation for BW limited noisy channel.
     *
     * @param type Specifying which parameter to solve
     * @type (0) Signal noise ratio       SNR = (2^(C/B) -1)
     * @type (1) Bandwidth.               B = C / (log2(1+ snr))      [Hz]
     * @type (2) Channel capacity(Bit rate).     C = B.log2(1+ snr)      [bits/s]
     */
    public void solveParameter(int type) {
        if (type == 2) {
            // calculate bitrate
            this.bitRate = this.bandwidth * Math.log10(this.snr + 1) / Math.log10(2);
        } else if (type == 1) {
            // calculate bandwidth
            this.bandwidth = this.bitRate * Math.log10(2) / Math.log10(this.snr + 1);
        } else {
            // calculate snr
            double exponent = this.bitRate * Math.log10(2) / this.bandwidth;   // calculate the power of 10
            this.snr = Math.pow(10, exponent) - 1;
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
                context.getString(R.string.snr),
                context.getString(R.string.bandwidth),
                context.getString(R.string.bitrate)
        };
        return names[index];
    }

    public double getParameterValue(Context context, int index) {
        // An index out of range yields 0. The context is not used here.
        if (index < 0 || index >= 3) return 0;
        if (index == 0) return this.snr;
        if (index == 1) return this.bandwidth;
        return this.bitRate;
    }

    /**
     * @param context Context for getting string resoures
     * @param index   parameter index. 0, 1 or 2
     * @return String to be displayed on a button
     */
    public String describeParameter(Context context, int index) {
        if (index == 0)
            return context.getString(R.string.snr) + "\r\n" + String.format(Locale.getDefault(), "%.1f", this.snr);
        if (index == 1)
            return context.getString(R.string.bandwidth) + "\r\n" + UnitFormatter.formatFrequencyPrecise(bandwidth, 1);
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
        if (index == 0) this.snr = value;
        else if (index == 1) this.bandwidth = value;
        else this.bitRate = value;
    }
}
