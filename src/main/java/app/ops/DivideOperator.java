/*
 * Binary operator returning a divided by b; a zero b gives infinity or NaN.
 */
package app.ops;

import app.calc.BinaryOperator;

public class DivideOperator implements BinaryOperator{
    @Override
    public double apply(double a, double b) {
        return a/b;
    }
}
