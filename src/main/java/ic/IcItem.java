package ic;

/**
 * One row of the IC list: a title, a url (empty for a catalog screen), the screen to open and the
 * catalog type it shows. mark() flags the row as new.
 */
public class IcItem {
    public String title;
    public String url;
    public Class<?> targetClass;
    public int type;
    public boolean marked = false;

    public IcItem(String title, String url, Class<?> targetClass, int type) {
        this.title = title;
        this.url = url;
        this.targetClass = targetClass;
        this.type = type;
    }

    public IcItem mark() {
        marked = true;
        return this;
    }
}
