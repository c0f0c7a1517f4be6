/*
 * Holds one prediction's raw inputs, min-max normalized inputs, network outputs and predicted
 * class index, and formats them for display. normalize fills normalizedInputs from inputs using
 * per-column ranges. The format helpers choose fixed or scientific notation, and the three report
 * builders assemble CRLF-separated text from these values. The Parcelable methods write the three
 * arrays and the class in one fixed order.
 */
package com.norritec.group_ml.act_predict_nn;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;

import java.util.List;
import java.util.Locale;

import app.ml.Range;

public class PredictData implements Parcelable {

    /**
     * The constructor sizes inputs and normalizedInputs equally. setInputs and setOutputs later
     * replace the array references outright, so lengths can then differ.
     */
    double[] inputs;
    double[] outputs;
    double[] normalizedInputs;
    /**
     * Stays 0 until setPredictedClass is called.
     */
    int predictedClass;

    public PredictData(int numInputs, int numOutputs) {
        inputs = new double[numInputs];
        outputs = new double[numOutputs];
        normalizedInputs = new double[numInputs];
    }

    /**
     * Every element is followed by a comma, the last one included, for example "Input_norm[] =
     * [0.500000,0.250000,]". The loop is bounded by inputs.length but reads normalizedInputs.
     */
    public String formatNormalizedInputs() {
        StringBuilder s = new StringBuilder();
        s.append("Input_norm[] = [");
        for (int i = 0; i < inputs.length; ++i) {
            s.append(formatNormalizedInput(i) + ",");
        }
        s.append("]");
        return s.toString();
    }

    public String formatInputs() {
        StringBuilder s = new StringBuilder();
        s.append("Input[] = [");
        for (int i = 0; i < inputs.length; ++i) {
            s.append(formatInput(i) + ",");
        }
        s.append("]");
        return s.toString();
    }

    public int getPredictedClass() {
        return predictedClass;
    }

    public double getInput(int pos) {
        return inputs[pos];
    }

    public double[] getInputs() {
        return inputs;
    }

    /**
     * Unlike formatInput this has no range check, so a bad index throws. Values below 1e-6,
     * including zero and all negatives, print in scientific form, for example 0 as "0.000000e+00".
     */
    public String formatNormalizedInput(int i) {
        String ret = "";
        double normalized_input = normalizedInputs[i];
        if (normalized_input < 1e-6) {
            ret = String.format(Locale.getDefault(), "%.6e", normalized_input);
        } else {
            ret = String.format(Locale.getDefault(), "%.6f", normalized_input);
        }
        return ret;
    }

    /**
     * An out-of-range index returns "ERR", which lets the report builders pass description arrays
     * longer than inputs.
     */
    public String formatInput(int i) {
        String ret = "";
        if (i < 0 || i >= inputs.length) {
            return "ERR";
        }

        double input = inputs[i];
        // For example 1e-7 prints "1.000000e-07" and 2.5 prints "2.500000". Negative values such
        // as -3 also fall below the threshold and print "-3.000000e+00".
        if (input < 1e-6) {
            ret = String.format(Locale.getDefault(), "%.6e", input);
        } else {
            ret = String.format(Locale.getDefault(), "%.6f", input);
        }
        return ret;
    }

    public double[] getNormalizedInputs() {
        return normalizedInputs;
    }

    public double getOutput(int pos) {
        return outputs[pos];
    }

    public String formatOutput(int i) {
        String ret = "";
        if (i < 0 || i >= outputs.length) {
            return "ERR";
        }
        double output = outputs[i];
        if (output < 1e-6) {
            ret = String.format(Locale.getDefault(), "%.6e", output);
        } else {
            ret = String.format(Locale.getDefault(), "%.6f", output);
        }
        return ret;
    }

    /**
     * Loops over ranges.size(), so ranges must have no more entries than normalizedInputs and
     * inputs. For example min 10, max 30 and input 25 give (25-10)/20 = 0.75. A zero span gives 0
     * instead of dividing by zero, and values outside the range are not clamped.
     */
    public void normalize(List<Range> ranges) {
        for (int i = 0; i < ranges.size(); ++i) {
            Range r = ranges.get(i);
            double span = r.max - r.min;
            normalizedInputs[i] = span == 0 ? 0 : (inputs[i] - r.min) / span;
        }
    }

    /**
     * The number of input and output lines follows the description arrays, not the data arrays;
     * indexes beyond the data print "ERR".
     */
    public String buildReport(Context ctx, String[] input_desc, String[] output_desc) {
        StringBuilder report = new StringBuilder();
        report.append(ctx.getString(R.string.prediction) + "\r\n");
        report.append("\r\n");
        report.append(ctx.getString(R.string.input) + "\r\n");
        for (int i = 0; i < input_desc.length; ++i) {
            report.append(input_desc[i] + "=" + formatInput(i) + "\r\n");
        }

        report.append("\r\n");
        report.append(ctx.getString(R.string.output) + "\r\n");
        for (int i = 0; i < output_desc.length; ++i) {
            report.append(output_desc[i] + "=" + formatOutput(i) + "\r\n");
        }

        return report.toString();
    }

    /**
     * output_desc is not read. The class shown comes from the myclass argument, not from the
     * predictedClass field.
     */
    public String buildClassifiedReport(Context ctx, String[] input_desc, String[] output_desc, int myclass) {
        StringBuilder report = new StringBuilder();
        report.append(ctx.getString(R.string.prediction) + "\r\n");
        report.append("\r\n");

        report.append(ctx.getString(R.string.input) + "\r\n");
        for (int i = 0; i < input_desc.length; ++i) {
            report.append(input_desc[i] + "=" + formatInput(i) + "\r\n");
        }

        report.append("\r\n");
        report.append(ctx.getString(R.string.output) + "\r\n");
        report.append(ctx.getString(R.string.myclass) + "=" + myclass + "\r\n");

        return report.toString();
    }

    /**
     * Every output line shows the same predictedClass value, paired with each description in turn.
     */
    public String buildOutputReport(Context ctx, String[] input_desc, String[] output_desc) {
        StringBuilder report = new StringBuilder();
        report.append(ctx.getString(R.string.prediction) + "\r\n");
        report.append("\r\n");
        report.append(ctx.getString(R.string.input) + "\r\n");
        for (int i = 0; i < input_desc.length; ++i) {
            report.append(input_desc[i] + "=" + formatInput(i) + "\r\n");
        }

        report.append("\r\n");
        report.append(ctx.getString(R.string.output) + "\r\n");
        for (int i = 0; i < output_desc.length; ++i) {
            report.append(output_desc[i] + "=" + predictedClass + "\r\n");
        }

        return report.toString();
    }

    public void setPredictedClass(int cls) {
        predictedClass = cls;
    }

    public void setInput(int pos, double value) {
        inputs[pos] = value;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up here.
     * normalizedInputs keeps its old length.
     */
    public void setInputs(double[] inputs) {
        this.inputs = inputs;
    }

    public void setOutputs(double[] outputs) {
        this.outputs = outputs;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDoubleArray(inputs);
        dest.writeDoubleArray(outputs);
        dest.writeDoubleArray(normalizedInputs);
        dest.writeInt(predictedClass);
    }

    public static final Parcelable.Creator<PredictData> CREATOR = new Parcelable.Creator<PredictData>() {
        @Override
        public PredictData createFromParcel(Parcel source) {
            return new PredictData(source);
        }

        @Override
        public PredictData[] newArray(int size) {
            return new PredictData[size];
        }
    };

    /**
     * Must read the three arrays and then the int in the order writeToParcel writes them.
     */
    public PredictData(Parcel source) {
        inputs = source.createDoubleArray();
        outputs = source.createDoubleArray();
        normalizedInputs = source.createDoubleArray();
        predictedClass = source.readInt();
    }
}
