package billing;

import java.util.ArrayList;

/**
 * One in-app product of the store catalog, with whether the store reports it as bought.
 */
public class ProductEntry {
    public String sku;
    public boolean purchased;

    public ProductEntry(String sku) {
        this.sku = sku;
        this.purchased = false;
    }

    /**
     * The products this app sells; each starts as not purchased until PurchaseMerger merges the
     * store's purchases in.
     */
    public static ArrayList<ProductEntry> load() {
        ArrayList<ProductEntry> list = new ArrayList<>();
        list.add(new ProductEntry("sku_eecalculator_unlock"));
        return list;
    }
}
