/*
 * Holds the four search fields and turns the non-empty ones into a SQL where clause. Conditions
 * are added in this order: vendor id, device id, vendor name, device name.
 */
package devicedb;

import app.util.NumberParser2;

import java.util.Locale;

public class SearchCriteria {
    public String vendorId = "";
    public String vendorName = "";
    public String deviceId = "";
    public String deviceName = "";

    /**
     * Doubles each single quote so the text stays inside one SQL literal: O'Neil becomes O''Neil.
     * s must be non-null.
     */
    public String escapeQuotes(String s) {
        String s2 = s.replace("'", "''");
        return s2;
    }

    public String buildWhereClause()
    {
        String where="";

        // used_param chooses " where" for the first condition and " and" for every later one.
        int used_param=0;

        if (vendorId.length()!=0)
        {
            // The id is parsed as hex and the field itself is rewritten as four upper-case digits.
            // If parseHex yields 0x1F, vendorId becomes "001F" and the clause becomes " where
            // vendor.vendor_id='001F' ".
            int n = NumberParser2.parseHex(vendorId,0);
            vendorId = String.format(Locale.getDefault(),"%04X", n);
            where += String.format(Locale.getDefault(), "%s vendor.vendor_id='%s' ", " where", vendorId);
            used_param++;
        }

        if (deviceId.length()!=0)
        {
            int n = NumberParser2.parseHex(deviceId,0);
            deviceId = String.format(Locale.getDefault(),"%04X", n);
            where += String.format(Locale.getDefault(), "%s device.device_id='%s' ", (used_param == 0) ? " where" : " and", deviceId);
            used_param++;
        }

        // names go into single-quoted literals, matching the quote escaping
        if (vendorName.length() != 0)
        {
            where += String.format(Locale.getDefault(), "%s VENDOR.VENDOR_NAME LIKE '%%%s%%' ",(used_param == 0) ? " where" : " and",  escapeQuotes(vendorName));
            used_param++;
        }

        // %% in the format produces %, so the name matches anywhere: "ab" gives LIKE '%ab%'.
        if (deviceName.length()!=0)
        {
            where += String.format(Locale.getDefault(), "%s DEVICE.DEVICE_NAME LIKE '%%%s%%' ",(used_param == 0) ? " where" : " and",  escapeQuotes(deviceName));
        }

        // If all four fields are empty, the result is "" and no filter is applied.
        return where;
    }
}
