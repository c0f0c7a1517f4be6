/*
 * Plain id and text pair; AboutAdapter reads only the text.
 */
package app.ui;

public class AboutItem {
    int id;
    String text;

    public AboutItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
