/*
 * Holds one table row, a character and its frequency, and can be passed between Android components
 * through a Parcel.
 */
package com.norritec.act_digital_circuit.act_huffman.byTable;

import android.os.Parcel;
import android.os.Parcelable;

/* 1 row in Huffman Cal table */
public class HcData implements Parcelable {
    public Character character;
    public int frequency;

    public HcData(Character ch, int freq) {
        character = ch;
        frequency = freq;
    }

    /**
     * Cost of the row stored as 8-bit characters, e.g. frequency 5 gives 40 bits.
     */
    public int getBitSize()
    {
        //one character  takes 8 bits
        return frequency*8;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The character goes out as a one-character string and comes back through charAt(0); the
        // Parcel constructor must read in this same order, string first, then frequency.
        String s = String.valueOf(character);
        dest.writeString(s);
        dest.writeInt(frequency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HcData(Parcel in) {
        String s = in.readString();
        character = s.charAt(0);
        frequency = in.readInt();
    }

    public static final Creator<HcData> CREATOR = new Creator<HcData>() {
        @Override
        public HcData createFromParcel(Parcel in) {
            return new HcData(in);
        }

        @Override
        public HcData[] newArray(int size) {
            return new HcData[size];
        }
    };
}
