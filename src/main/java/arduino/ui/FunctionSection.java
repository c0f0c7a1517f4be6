/*
 * Names a list section and the row index where its header appears.
 */
package arduino.ui;

public class FunctionSection {
    public String title;
    public int position;

    public FunctionSection(String title, int position) {
        this.title = title;
        this.position = position;
    }
}
