/*
 * Binary operator that returns the sum of its two double operands.
 */
package app.ops;

import app.calc.BinaryOperator;

public class AddOperator implements BinaryOperator {
    @Override
    public double apply(double a, double b) {
        return a + b;
    }
}
