package com.norritec.act_dft;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable value. multiply and add return new instances and leave both operands unchanged.
 */
public class MyComplex implements Parcelable {
    private double real;
    private double imag;

    public MyComplex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    // Return the magnitude (absolute value) of this complex number.
    public double abs() {
        // hypot avoids the overflow or underflow of squaring first. For example, (3, 4) gives 5.0.
        return Math.hypot(real, imag);
    }

    public double getImag() {
        return imag;
    }

    // Return the product of this complex number and the given complex number.
    public MyComplex multiply(MyComplex other) {
        // (a + bi) * (c + di) = (ac - bd) + (ad + bc)i
        double newReal = this.real * other.real - this.imag * other.imag;
        // Example: (1 + 2j)(3 + 4j) = (3 - 8) + (4 + 6)j = -5 + 10j.
        double newImag = this.real * other.imag + this.imag * other.real;
        return new MyComplex(newReal, newImag);
    }

    // Return the sum of this complex number and the given complex number.
    public MyComplex add(MyComplex other) {
        double newReal = this.real + other.real;
        double newImag = this.imag + other.imag;
        return new MyComplex(newReal, newImag);
    }

    public double getReal() {
        return real;
    }

    // Check if this complex number is equal to another object, comparing both real and imaginary parts.
    @Override
    public boolean equals(Object compare) {
        if (compare == null) return false;
        if (getClass() != compare.getClass()) return false;

        final MyComplex compareComplex = (MyComplex) compare;

        // Exact double comparison: 0.0 equals -0.0, and a NaN part never compares equal.
        return ((compareComplex.real == this.real) && (compareComplex.imag == this.imag));
    }

    // Return a string representation of this complex number, omitting the imaginary part when it is zero
    // and the real part when it is zero.
    @Override
    public String toString() {
        // Examples: (3, -2) gives "3.0 - 2.0j", (0, 5) gives "5.0j", and (0, 0) gives "0.0".
        if (imag == 0)
            return "" + real;

        if (real == 0)
            return imag + "j";

        String sign = imag < 0 ? " - " : " + ";
        if (imag < 0)
            return real + sign + (-imag) + "j";
        return real + sign + imag + "j";
    }

    // ---------------------------- Parcelable ------------------------------------------------------------------
    // Required by the Parcelable interface; always returns 0 since no file descriptors are included.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes the real and imaginary parts into the Parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in MyComplex(Parcel): real first, then imag.
        dest.writeDouble(real);
        dest.writeDouble(imag);
    }

    public static final Creator<MyComplex> CREATOR = new Creator<MyComplex>() {
        @Override
        public MyComplex createFromParcel(Parcel in) {
            return new MyComplex(in);
        }

        @Override
        public MyComplex[] newArray(int size) {
            return new MyComplex[size];
        }
    };

    // Reconstructs the MyComplex object from a Parcel.
    public MyComplex(Parcel in) {
        real = in.readDouble();
        imag = in.readDouble();
    }
}
