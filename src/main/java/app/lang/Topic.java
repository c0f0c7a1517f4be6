/*
 * Holds one entry of a topic list: a title, a page path relative to some base, an icon resource
 * and a badge flag. It also supplies a fixed default list of topics whose pages sit under
 * lang_rust/. setBadge returns the same object so it can be chained inside the add calls.
 */
package app.lang;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Topic {
    public String title;
    public String page; //relative path(ex. lang_rust/rust_basic.html)
    public int iconRes;
    /**
     * Starts as false. Only setBadge turns it on, and nothing here turns it off.
     */
    public boolean badge;

    public Topic(String title, String page, int iconRes) {
        this.title = title;
        this.page = page;
        this.iconRes = iconRes;
    }

    /**
     * Each call builds a new list of fourteen topics in display order. Four of them carry the
     * badge: Vector, Conversion, Ownership & borrowing and Function.
     */
    public static ArrayList<Topic> getDefaultTopics() {
        ArrayList<Topic> arr = new ArrayList<>();
        arr.add(new Topic("Basic", "lang_rust/rust_basic.html", R.drawable.icon_rust_basic));
        arr.add(new Topic("Data type", "lang_rust/rust_datatype.html", R.drawable.icon_rust_datatype));
        arr.add(new Topic("Operation", "lang_rust/rust_operation.html", R.drawable.icon_rust_operation));
        arr.add(new Topic("String", "lang_rust/rust_string.html", R.drawable.icon_rust_string));
        arr.add(new Topic("Enum", "lang_rust/rust_enum.html", R.drawable.icon_rust_enum));
        arr.add(new Topic("Array", "lang_rust/rust_array.html", R.drawable.icon_rust_array));
        arr.add(new Topic("Tuple", "lang_rust/rust_tuple.html", R.drawable.icon_rust_tuple));
        arr.add(new Topic("Struct", "lang_rust/rust_struct.html", R.drawable.icon_rust_struct));
        arr.add((new Topic("Vector", "lang_rust/rust_vector.html", R.drawable.icon_rust_vector)).setBadge());
        arr.add(new Topic("Conversion", "lang_rust/rust_conversion.html", R.drawable.icon_rust_conversion).setBadge());
        arr.add(new Topic("Slice", "lang_rust/rust_slice.html", R.drawable.icon_rust_slice));
        arr.add(new Topic("Control flow", "lang_rust/rust_control_flow.html", R.drawable.icon_rust_control_flow));
        arr.add(new Topic("Ownership & borrowing", "lang_rust/rust_ownership_borrowing.html", R.drawable.icon_rust_ownership).setBadge());
        arr.add((new Topic("Function", "lang_rust/rust_function.html", R.drawable.icon_rust_function)).setBadge());

        return arr;
    }

    public boolean hasBadge(){return badge;}
    /**
     * Returns this so a topic can be created and badged in one expression.
     */
    public Topic setBadge(){badge=true; return this;}
}
