/*
 * Label plus mode number; any nonzero mode counts as active.
 */
package app.ui;

public class ModeOption {
    public String label = "";

    public int mode = 0;

    public boolean isActive() {
        return mode != 0;
    }
}
