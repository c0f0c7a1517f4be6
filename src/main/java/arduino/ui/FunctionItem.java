/*
 * Plain data holder for one function list row: its name, its description and the section it
 * belongs to.
 */
package arduino.ui;

public class FunctionItem {
    public String name;
    public String description;
    public FunctionSection section;

    public FunctionItem(String name, FunctionSection section, String description) {
        this.name = name;
        this.section = section;
        this.description = description;
    }
}
