package app.servicemanual;

/**
 * One service manual: title, description, the manual's link and a web page. A non-empty section
 * name starts a new section above the row.
 */
public class ManualItem {
    String title;
    String description;
    String link;
    String webUrl;
    String sectionName = "";

    public ManualItem(String title, String description, String link, String webUrl) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.webUrl = webUrl;
    }

    public ManualItem withSectionName(String name) {
        sectionName = name;
        return this;
    }

    public String getLink() {
        return link;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
