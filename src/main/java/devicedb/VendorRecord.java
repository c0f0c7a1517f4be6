/*
 * Holds one vendor row; id starts at -1, active at 1.
 */
package devicedb;

public class VendorRecord {

    public long id = -1;
    public String vendorId = "";
    public String vendorName = "";
    public int active = 1;
}
