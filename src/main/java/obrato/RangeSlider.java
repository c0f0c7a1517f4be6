package obrato;

import java.util.Locale;

/**
 * This class use 4 double parameters to determine a line equation.
 * User can manipulate 3 of the 4 parameters and get result of the forth automatically.
 *
 * index = 0,1,2,3 => min,max,outMin,outMax
 * index = 4 => input
 * index = 5 => output
 */
public class RangeSlider {
    /**
     * The four limits, input and output are public and can be set directly. Doing so skips
     * normalizeRanges and leaves output stale until a map method is called.
     */
    public double min;
    public double max;
    public double outMin;
    public double outMax;
    public double input;
    public double output;

    /**
     * constructor. Store and validate the parameters, and calculate the output value
     *
     * @param min    input min
     * @param max    input max
     * @param outMin output min
     * @param outMax output max
     * @param input  input value
     */
    public RangeSlider(double min, double max, double outMin, double outMax, double input) {
        this.min = min;
        this.max = max;
        this.outMin = outMin;
        this.outMax = outMax;
        this.input = input;
        // Limits are ordered before the first mapping so the line is built with min <= max and
        // outMin <= outMax.
        normalizeRanges();
        mapInputToOutput();
    }

    /**
     * calculate output based on input.
     */
    public void mapInputToOutput() {
        // Linear interpolation. With min 0, max 10, outMin 0, outMax 100 and input 2.5, scale is
        // 0.25 and output is 25. An input outside min..max extrapolates rather than clamps. When
        // min == max the division gives NaN or infinity.
        double scale = (input - min) / (max - min);
        output = scale * (outMax - outMin) + outMin;
    }

    /**
     * calculate input based on output.
     */
    public void mapOutputToInput() {
        // Inverse of mapInputToOutput. With the same limits, output 25 gives input 2.5. When
        // outMin == outMax the division gives NaN or infinity.
        double scale = (output - outMin) / (outMax - outMin);
        input = scale * (max - min) + min;
    }

    /**
     * Six decimal places, using the default locale's decimal separator. An unknown index returns
     * an empty string.
     */
    public String formatValue(int index) {
        switch (index) {
            case 0:
                return String.format(Locale.getDefault(), "%f", min);
            case 1:
                return String.format(Locale.getDefault(), "%f", max);
            case 2:
                return String.format(Locale.getDefault(), "%f", outMin);
            case 3:
                return String.format(Locale.getDefault(), "%f", outMax);
            case 4:
                return String.format(Locale.getDefault(), "%f", input);
            case 5:
                return String.format(Locale.getDefault(), "%f", output);
            default:
                return "";
        }
    }

    public double getValue(int index) {
        switch (index) {
            case 0:
                return min;
            case 1:
                return max;
            case 2:
                return outMin;
            case 3:
                return outMax;
            case 4:
                return input;
            case 5:
                return output;
            default:
                // An unknown index reads as 0, so it can't be told apart from a real zero.
                return 0;
        }
    }

    /**
     * Only indices 4 and 5 recompute the other end of the line. Changing a limit leaves input and
     * output unchanged until a map method runs. An unknown index is ignored.
     */
    public void setValue(int index, double value) {
        switch (index) {
            case 0:
                min = value;
                normalizeRanges();
                break;
            case 1:
                max = value;
                normalizeRanges();
                break;
            case 2:
                outMin = value;
                normalizeRanges();
                break;
            case 3:
                outMax = value;
                normalizeRanges();
                break;
            case 4:
                input = value;
                normalizeRanges();
                mapInputToOutput();
                break;
            case 5:
                output = value;
                normalizeRanges();
                mapOutputToInput();
                break;
            default:
        }
    }

    /**
     * swaps the limits if the arranged in reverse order
     */
    public void normalizeRanges() {
        // Swap input limits if input min > input max.
        double oldMin = min;
        // A NaN limit never compares greater, so NaN limits are left in place.
        if (oldMin > max) {
            min = max;
            max = oldMin;
        }
        // Swap output limits if output min > output max.
        double oldOutMin = outMin;
        if (oldOutMin > outMax) {
            outMin = outMax;
            outMax = oldOutMin;
        }
    }
}
