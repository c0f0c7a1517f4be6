package listeners;

/**
 * Told when the EditText of an on-screen keypad (KbBin, KbOct, KbHex) gains focus.
 */
public interface KeyboardFocusListener {
    void onFocusGained();
}
