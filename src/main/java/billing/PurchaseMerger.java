/*
 * Takes each purchase in turn and flags every catalog entry whose sku is among that purchase's
 * products. Entries are only ever set to true, never cleared, and a null purchase list leaves the
 * catalog unchanged.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.norritec.eecalculatorpro.Myapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the catalog's products that the store's purchase list holds in the purchased state.
 */
public class PurchaseMerger {
    public static void merge(Myapp app, ArrayList<ProductEntry> catalog, List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            for (ProductEntry entry : catalog) {
                // One purchase can list several products, so each catalog entry is checked against
                // the whole list.
                if (purchase.getProducts().contains(entry.sku)) {
                    entry.purchased = true;
                    Log.d("EECAL", "merge purchase: " + entry.sku + " in " + app.getPackageName());
                }
            }
        }
    }
}
