/*
 * Checked exception carrying an integer code; getMessage gives a fixed text for INVALID_ARGUMENT
 * and a placeholder for any other code, including the default 0.
 */
package algebra2;

public class MatrixException2 extends Exception {
    public static final int INVALID_ARGUMENT = 100;
    int errorCode = 0;

    public MatrixException2(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        if (this.errorCode == MatrixException2.INVALID_ARGUMENT)
            return "Invalid argument";
        else
            return "{no message}";
    }
}
