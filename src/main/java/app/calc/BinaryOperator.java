package app.calc;

/**
 * An operation on two numbers, such as the ones in app.ops.
 */
public interface BinaryOperator {
    double apply(double a, double b);
}
