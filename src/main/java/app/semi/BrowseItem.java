package app.semi;

/**
 * One manufacturer row of the mfg table: its id, name, description and website.
 */
public class BrowseItem {
    int id;
    String name;
    String desc;
    String url;

    public BrowseItem(int id, String name, String desc, String url) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public void update(String name, String desc, String url) {
        this.name = name;
        this.desc = desc;
        this.url = url;
    }
}
