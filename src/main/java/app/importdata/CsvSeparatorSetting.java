/*
 * getSeparator maps the stored index to its separator string and falls back to a comma for any
 * index outside 0 to 2, such as 5 or -1.
 */
package app.importdata;

public class CsvSeparatorSetting {

    private int separatorIndex = 0;  // 0 ~ 2 , default comma

    public int getSeparatorIndex() {
        return separatorIndex;
    }

    public String getSeparator() {
        String seps[] = {",", ";", "\t"};
        if (separatorIndex >= 0 && separatorIndex < 3) {
            return seps[separatorIndex];
        } else {
            return ",";
        }
    }


    public void setSeparatorIndex(int n) {
        separatorIndex = n;
    }
}
