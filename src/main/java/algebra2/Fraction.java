package algebra2;

import java.util.Locale;

public class Fraction {
    private long numerator;
    private long denominator;

    public Fraction(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
        reduce();
    }

    /**
     * Runs Euclid's remainder loop on the signed smaller and larger parts, so the divisor found
     * may be negative; the sign step below repairs that. Example 6/-4: 6 % -4 = 2, then -4 % 2 =
     * 0, so quot = 2, giving 3/-2 and then -3/2.
     */
    private void reduce() {
        // Function to reduce the fraction described by the class
        long num = this.numerator;
        long den = this.denominator;
        long pre = Math.min(num, den);
        long hig = Math.max(num, den);
        long quot = 1;
        long rem;

        // With a zero part quot stays 1 and no sign branch below matches, so 0/5 and 5/0 are
        // stored as given.
        if (num != 0 && den != 0) {
            // Safe checking for a common factor (only integer numbers)
            while (true) {
                rem = hig % pre;
                if (rem == 0) break;
                hig = pre;
                pre = rem;
            }
            quot = pre;
        }

        num = numerator / quot;
        den = denominator / quot;

        if (num > 0 && den > 0) {
            // Simple case
        } else if (num > 0 && den < 0) {
            num = -num;
            den = -den;
        } else if (num < 0 && den > 0) {
            // Do nothing
        } else if (num < 0 && den < 0) {
            num = -num;
            den = -den;
        } // else zero numerator or denominator

        this.numerator = num;
        this.denominator = den;
    }

    public static Fraction negativeOne() {
        return new Fraction(-1, 1);
    }

    public static Fraction one() {
        return new Fraction(1, 1);
    }

    public static Fraction zero() {
        return new Fraction(0, 1);
    }

    // Operations
    // -------------------------------------------------------------------------------------------
    public Fraction add(Fraction summand) {
        // Long products wrap on overflow before reduction. Example 1/2 + 1/3 = (3 + 2)/6 = 5/6.
        long num = this.numerator * summand.denominator + summand.numerator * this.denominator;
        long den = this.denominator * summand.denominator;
        return new Fraction(num, den);
    }

    public double toDouble() {
        // The 1.0 factor forces floating division, so a zero denominator gives infinity or NaN
        // rather than an exception.
        return this.numerator * 1.0 / this.denominator;
    }

    public boolean isZero() {
        // 0/0 is not counted as zero.
        return this.numerator == 0 && this.denominator != 0;
    }

    public Fraction multiply(Fraction factor) {
        long num = this.numerator * factor.numerator;
        long den = this.denominator * factor.denominator;
        return new Fraction(num, den);
    }

    public Fraction copy() {
        return new Fraction(this.numerator, this.denominator);
    }

    public String toFractionString() {
        if (this.numerator == 0 && this.denominator != 0) return "0";
        if (this.denominator == 1) return String.valueOf(this.numerator);
        return String.valueOf(this.numerator) + "/" + String.valueOf(this.denominator);
    }

    public String format(boolean fractions, int decimals) {
        return fractions ? toFractionString() : toDecimalString(decimals);
    }

    public String toDecimalString(int numDec) {
        return String.format(Locale.getDefault(), "%." + numDec + "f", this.toDouble());
    }

    public Fraction reciprocal() {
        return new Fraction(this.denominator, this.numerator);
    }

    public Fraction subtract(Fraction subtrahend) {
        long num = this.numerator * subtrahend.denominator - subtrahend.numerator * this.denominator;
        long den = this.denominator * subtrahend.denominator;
        return new Fraction(num, den);
    }
}
