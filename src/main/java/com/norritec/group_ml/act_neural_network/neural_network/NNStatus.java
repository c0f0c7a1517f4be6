/*
 * Holds one training snapshot (epoch, error value, elapsed seconds) and turns it into localized
 * text for display. It is Parcelable, so it can be passed between Android components; the fields
 * are written and read back in one fixed order.
 */
package com.norritec.group_ml.act_neural_network.neural_network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class NNStatus implements Parcelable {
    public int epoch;
    public double error;
    /**
     * This field is not set by either value constructor and stays 0 unless assigned directly. Only
     * formatElapsed reads it; describe leaves it out.
     */
    public long elapsedSeconds;

    public NNStatus(int epoch, double error) {
        this.epoch = epoch;
        this.error = error;
    }

    private String formatError() {
        // Values below 0.0001 switch to scientific notation so small errors do not print as
        // 0.0000; for example 0.00003 becomes "3.0000e-05". Negative values also take this branch.
        if (error < 0.0001) {
            return String.format(Locale.getDefault(), "%.4e", error);
        }
        return String.format(Locale.getDefault(), "%.4f", error);
    }

    /**
     * Hours are not wrapped at 24 and are space-padded to width 2; for example 3725 seconds gives
     * " 1:02:05".
     */
    public String formatElapsed() {
        //format as hh:mm:ss
        return String.format(Locale.getDefault(), "%2d:%02d:%02d", elapsedSeconds / 3600, (elapsedSeconds / 60) % 60, elapsedSeconds % 60);
    }

    public String describe(Context c) {
        String ret = "";
        ret += c.getString(R.string.epoch) + ":" + epoch + ", " + c.getString(R.string.error) + ":" + formatError();
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(epoch);
        dest.writeDouble(error);
        dest.writeLong(elapsedSeconds);
    }

    public static final Parcelable.Creator<NNStatus> CREATOR = new Parcelable.Creator<NNStatus>() {
        @Override
        public NNStatus createFromParcel(Parcel source) {
            return new NNStatus(source);
        }

        @Override
        public NNStatus[] newArray(int size) {
            return new NNStatus[size];
        }
    };

    /**
     * Must read int, double, long in the same order writeToParcel writes them; changing one side
     * alone misaligns every field.
     */
    public NNStatus(Parcel source) {
        epoch = source.readInt();
        error = source.readDouble();
        elapsedSeconds = source.readLong();
    }
}
