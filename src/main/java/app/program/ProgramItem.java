package app.program;

public class ProgramItem {
    public int id;
    public int iconRes;     // icon resource id
    public String title;    // title of the program
    public String description;  // description of the program
    public boolean isNew;   // is this program new
    public boolean isPro;   // is this program pro only
    public Class<?> targetClass = null;

    /**
     * Neither constructor sets isPro, so it stays false unless the field is assigned directly.
     */
    public boolean isPro() {
        return isPro;
    }

    /**
     * Returns this so the call can be chained onto a constructor.
     */
    public ProgramItem markNew() {
        this.isNew = true;
        return this;
    }

    public ProgramItem(int id, int iconRes, String title, String description) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    /**
     * This form leaves description null.
     */
    public ProgramItem(int id, int iconRes, String title, Class<?> targetClass) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.targetClass = targetClass;
    }
}
