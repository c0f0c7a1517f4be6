package dialog2;

/**
 * Receives a dialog's result: a text (often empty) and the result code of the button pressed.
 * Dialogs report through onResult, onDialogResult or onSelected, and each caller overrides one of
 * the five names. Each default hands the call on to the next name, so a call reaches the one that
 * is overridden.
 */
public interface DialogListener {
    default void onResult(String tag, int result) {
        onDialogResult(tag, result);
    }

    default void onDialogResult(String tag, int result) {
        onDialogClosed(tag, result);
    }

    default void onDialogClosed(String tag, int result) {
        onConfirm(tag, result);
    }

    default void onConfirm(String tag, int result) {
        onSelected(tag, result);
    }

    default void onSelected(String tag, int result) {
        onResult(tag, result);
    }
}
