package com.norritec.common_chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a chart draws one line: texts, color, axes and what the user can do with it. It travels to
 * Activity_chart_line_common_linear in a Parcel.
 */
public class LinePropery implements Parcelable {
    public String title = "";
    public String label = "";           // data set label
    public String xLabel = "";          // names the x axis
    public String yLabel = "";          // names the y axis
    public boolean showLegend;
    public boolean showPoints;          // a circle on each entry
    public boolean drawLine;
    public boolean selectable;          // a touch picks a point and shows its reading
    public int lineColor;
    public Aaxis_Prop xAxis;
    public Aaxis_Prop yAxis;
    public int xDecimals;               // decimal places of the x axis labels
    public float logXMin, logXMax;      // x range in decades of a log scale chart

    public LinePropery() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public LinePropery(Parcel in) {
        title = in.readString();
        label = in.readString();
        xLabel = in.readString();
        yLabel = in.readString();
        showLegend = in.readInt() == 1;
        showPoints = in.readInt() == 1;
        drawLine = in.readInt() == 1;
        selectable = in.readInt() == 1;
        lineColor = in.readInt();
        xAxis = new Aaxis_Prop(in.readString(), in.readString(), in.readInt());
        yAxis = new Aaxis_Prop(in.readString(), in.readString(), in.readInt());
        xDecimals = in.readInt();
        logXMin = in.readFloat();
        logXMax = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(xLabel);
        dest.writeString(yLabel);
        dest.writeInt(showLegend ? 1 : 0);
        dest.writeInt(showPoints ? 1 : 0);
        dest.writeInt(drawLine ? 1 : 0);
        dest.writeInt(selectable ? 1 : 0);
        dest.writeInt(lineColor);
        dest.writeString(xAxis.name);
        dest.writeString(xAxis.unit);
        dest.writeInt(xAxis.decimals);
        dest.writeString(yAxis.name);
        dest.writeString(yAxis.unit);
        dest.writeInt(yAxis.decimals);
        dest.writeInt(xDecimals);
        dest.writeFloat(logXMin);
        dest.writeFloat(logXMax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinePropery> CREATOR = new Creator<LinePropery>() {
        @Override
        public LinePropery createFromParcel(Parcel in) {
            return new LinePropery(in);
        }

        @Override
        public LinePropery[] newArray(int size) {
            return new LinePropery[size];
        }
    };
}
