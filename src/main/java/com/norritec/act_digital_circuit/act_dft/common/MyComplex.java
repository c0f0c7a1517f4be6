package com.norritec.act_digital_circuit.act_dft.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Immutable complex value: no method changes real or imaginary after construction, and every
 * operation returns a new instance.
 */
public class MyComplex implements Parcelable {
    private double real;
    private double imaginary;

    // Constructor to initialize real and imaginary parts
    public MyComplex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    // Calculate the magnitude of the complex number
    public double magnitude() {
        // Math.hypot avoids the overflow or underflow that squaring large or tiny parts directly
        // could cause.
        return Math.hypot(real, imaginary);
    }

    // Getter for the imaginary part
    public double getImaginary() {
        return imaginary;
    }

    // Getter for the real part
    public double getReal() {
        return real;
    }

    // Multiply two MyComplex numbers
    public MyComplex multiply(MyComplex other) {
        double thisReal = this.real;
        double otherReal = other.real;
        double thisImag = this.imaginary;
        double otherImag = other.imaginary;

        // (a+bj)(c+dj) = (ac-bd) + (ad+bc)j. Example: (1+2j)(3+4j) = (3-8) + (4+6)j = -5+10j.
        return new MyComplex(
                (thisReal * otherReal - thisImag * otherImag),
                (thisReal * otherImag + thisImag * otherReal)
        );
    }

    // Divide by multiplying with the reciprocal
    public MyComplex divide(MyComplex other) {
        // Dividing by zero gives NaN in both parts, because reciprocal() divides 0 by 0.
        return this.multiply(other.reciprocal());
    }

    // Reciprocal of the MyComplex number
    public MyComplex reciprocal() {
        double a = this.real;
        double b = this.imaginary;
        // d is |z|². Example: for 3+4j, d = 25 and the reciprocal is 0.12 - 0.16j.
        double d = a * a + b * b;

        return new MyComplex(a / d, -b / d);
    }

    // Add two MyComplex numbers
    public MyComplex add(MyComplex other) {
        return new MyComplex(this.real + other.real, this.imaginary + other.imaginary);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj  == null) {
            return false;
        }
        // getClass() rather than instanceof, so an instance of a subclass is never equal to a
        // MyComplex.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Cast to compare the parts of the other number
        MyComplex rhs = (MyComplex) obj;
        // Exact double comparison: a NaN part never compares equal, and 0.0 equals -0.0. Rounding
        // differences such as 0.1+0.2 versus 0.3 make values unequal.
        return (this.real == rhs.real) && (this.imaginary == rhs.imaginary);
    }

    @Override
    public int hashCode() {
        // 0.0 and -0.0 are equal under equals, so both hash as 0.0.
        double r = (real == 0) ? 0.0 : real;
        double i = (imaginary == 0) ? 0.0 : imaginary;
        return 31 * Double.valueOf(r).hashCode() + Double.valueOf(i).hashCode();
    }

    // Format the MyComplex number with a specified number of decimal places
    public String formatWithDecimals(int decimalPlaces) {
        // Creating a format string based on the number of decimal places
        String formatString = "%." + decimalPlaces + "f";

        // Check for imaginary part
        if (imaginary == 0) {
            // decimalPlaces must be zero or more, or the built format string is invalid. The
            // checks use unrounded values and the default locale's decimal separator. Example with
            // 2 places: 1+0.001j gives "1.00 + 0.00j". Because imaginary is tested first, 0+0j
            // prints as the real part only.
            return "" + String.format(Locale.getDefault(), formatString, real);
        }

        // Check for real part
        if (real == 0) {
            return String.format(Locale.getDefault(), formatString, imaginary) + "j";
        }

        // Check if imaginary part is negative
        if (imaginary < 0) {
            // The sign goes into the separator and the magnitude is printed. Example with 2
            // places: 1.5-2j gives "1.50 - 2.00j".
            return String.format(Locale.getDefault(), formatString, real) + " - " + String.format(Locale.getDefault(), formatString, -imaginary) + "j";
        } else {
            return String.format(Locale.getDefault(), formatString, real) + " + " + String.format(Locale.getDefault(), formatString, imaginary) + "j";
        }
    }

    @Override
    public String toString() {
        if (imaginary == 0) {
            // Same layout as formatWithDecimals, but uses Double.toString and so ignores the
            // locale. Example: 3+0j gives "3.0", and 0-2j gives "-2.0j".
            return "" + real;
        }

        if (real == 0) {
            return imaginary + "j";
        }

        if (imaginary < 0) {
            return real + " - " + (-imaginary) + "j";
        } else {
            return real + " + " + imaginary + "j";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in MyComplex(Parcel): real first, then
        // imaginary.
        dest.writeDouble(this.real);
        dest.writeDouble(this.imaginary);
    }

    // Constructor to recreate the MyComplex object from the Parcel
    public MyComplex(Parcel in) {
        this.real = in.readDouble();
        this.imaginary = in.readDouble();
    }

    // Creator field for the Parcelable interface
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
}
