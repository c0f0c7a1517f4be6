/*
 * Binary operator that returns the product of its two double operands.
 */
package app.ops;

import app.calc.BinaryOperator;

public class MultiplyOperator implements BinaryOperator {
    @Override
    public double apply(double a, double b) {
        return a * b;
    }
}
