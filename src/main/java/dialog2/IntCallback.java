package dialog2;

/**
 * Callback that takes a single int argument; since it has only one method, a lambda can implement
 * it.
 */
public interface IntCallback {
    void accept(int value);
}
