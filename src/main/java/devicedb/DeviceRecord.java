/*
 * Holds one device row and its vendor; id stays -1 until set.
 */
package devicedb;

public class DeviceRecord {
    public long id=-1;
    public long vendorTableId;
    public String vendorId="";
    public String deviceId="";
    public String deviceName="";
    public VendorRecord vendor = new VendorRecord();
}
