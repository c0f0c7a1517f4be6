/*
 * Checked exception raised by ComplexMatrix for bad shapes or indices. getMessage maps
 * INVALID_ARGUMENT to fixed text and any other code to a placeholder.
 */
package algebra2;

public class ComplexMatrixException extends Exception {
    public final static int INVALID_ARGUMENT = 100;
    int code = 0;

    public ComplexMatrixException(int code){
        this.code = code;
    }

    @Override
    public String getMessage(){
        String message = "{no message}";
        if(code == INVALID_ARGUMENT){
            message = "Invalid argument";
        }
        return message;
    }
}
