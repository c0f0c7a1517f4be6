/*
 * Describes one entry in an in-app purchase list and links it to Play Billing through static
 * helpers keyed on iapData.sku. createDefaultList builds the single unlock entry.
 * buildQueryProducts turns entries into product queries. applyProductDetails writes the returned
 * prices back into the matching entries. applyPurchases marks the entries whose products were
 * bought. Entries cross activities as Parcelables: writeToParcel and the Parcel constructor handle
 * the fields in one fixed order that both must keep.
 */
package com.norritec.inapp;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class DemoData implements Parcelable {
    public static String TAG = "iap";
    public int id = 0;
    public String name = "";
    public String description = "";
    public String subtitle = "";
    public String summary = "";

    public boolean isSection = false;
    public int sortOrder = 0;

    public SectionData sectionData;
    public IAPData iapData;

    public String priceText = "";

    public boolean hasIap;

    public boolean showFlagO = false;
    public boolean showFlagP = false;
    public boolean showFlagQ = false;
    public boolean showFlagR = false;

    public String[] tags;

    public int selectedIndex = -1;

    public boolean isEnabledU = false;
    public boolean isEnabledV = false;


    public DemoData() {
    }

    /**
     * Scans the whole list without stopping, so it returns the last matching index, or -1 if none
     * match. For example, with skus [a, b, a], a search for a returns 2. Every entry must have a
     * non-null iapData, because its sku is read for each one.
     */
    public static int indexOfSku(ArrayList<DemoData> arr, String sku) {
        int foundIdx = -1;
        for (int i = 0; i < arr.size(); i++) {
            DemoData obj = arr.get(i);
            if (sku.equals(obj.iapData.sku)) foundIdx = i;
        }
        return foundIdx;
    }


    /**
     * Returns as soon as it finds a product whose id equals sku.
     */
    public static ProductDetails findPurchaseDetail(String sku, List<ProductDetails> arr) {
        ProductDetails d = null;
        for (int i = 0; i < arr.size(); i++) {
            d = arr.get(i);
            if (d.getProductId().equals(sku)) {
                return d;
            }
        }
        return d;
    }

    /**
     * use in-app data to create demo data
     */
    public static ArrayList<DemoData> createDefaultList(Context context) {
        String[] skus = new String[]{"sku_eecalculator_unlock"};
        ArrayList<DemoData> arr = new ArrayList<DemoData>();


        // The entry starts unpurchased with an empty price. applyPurchases and applyProductDetails
        // fill these in after the billing queries return.
        IAPData iapData1 = new IAPData(context.getString(R.string.unlock_pro_feature), skus[0], context.getString(R.string.thanks_for_buying2), false);
        DemoData demodata1 = new DemoData();
        demodata1.iapData = iapData1;
        demodata1.isEnabledU = true;
        arr.add(demodata1);

        return arr;
    }

    public static ArrayList<QueryProductDetailsParams.Product> buildQueryProducts(ArrayList<DemoData> demodataList) {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        for (int j = 0; j < demodataList.size(); j++) {
            DemoData demo = demodataList.get(j);
            // Entries without iapData or with an empty sku are left out of the query.
            if (null == demo.iapData || demo.iapData.sku.length() == 0) continue;

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(demo.iapData.sku)
                            .setProductType("inapp")
                            .build());
        }
        return productList;
    }

    /**
     * check purchaseList and mark the matching SKU in demodataList as purchased
     */
    public static void applyPurchases(ArrayList<DemoData> demodataList, List<Purchase> purchaseList) {
        // A null list is logged and ignored, and no entry is changed.
        if (null == purchaseList) {
            Log.d(TAG, "set_buy: m_purchaseList=null");
            return;
        }

        for (int i = 0; i < purchaseList.size(); i++) {
            Purchase obj = purchaseList.get(i);
            List<String> skus = obj.getProducts();
            // Only the first product id of each purchase is matched. A purchase with no product
            // ids is skipped.
            if (skus.size() == 0) continue;
            String sku = skus.get(0);
            int found_idx = indexOfSku(demodataList, sku);
            if (found_idx != -1) {
                DemoData demo = demodataList.get(found_idx);
                demo.iapData.purchased = true;
                // Puts the same object back at its index, so the list ends up holding the mutated
                // entry.
                demodataList.set(found_idx, demo);
            }
        }
    }


    public static void applyProductDetails(List<ProductDetails> productDetailsList, ArrayList<DemoData> demodataList) {
        for (int i = 0; i < productDetailsList.size(); i++) {
            ProductDetails product = productDetailsList.get(i);

            String sku = product.getProductId();
            // Uses the one-time offer's formatted price string, which matches the "inapp" type
            // requested in buildQueryProducts.
            String price = product.getOneTimePurchaseOfferDetails().getFormattedPrice();

            int found_idx = indexOfSku(demodataList, sku);
            if (found_idx != -1) {
                DemoData demo = demodataList.get(found_idx);
                demo.iapData.price = price;
                demodataList.set(found_idx, demo);
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Booleans go out as 1 or 0.
        dest.writeInt(selectedIndex);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(summary);
        dest.writeString(priceText);
        dest.writeString(subtitle);
        dest.writeInt(isSection ? 1 : 0);
        dest.writeInt(sortOrder);
        // Nested Parcelables are written with the same flags and read back with their own class
        // loaders.
        dest.writeParcelable(sectionData, flags);
        dest.writeParcelable(iapData, flags);

        dest.writeInt(hasIap ? 1 : 0);
        dest.writeInt(showFlagO ? 1 : 0);
        dest.writeInt(showFlagP ? 1 : 0);
        dest.writeInt(showFlagQ ? 1 : 0);
        dest.writeInt(showFlagR ? 1 : 0);

        dest.writeStringArray(tags);
        dest.writeInt(isEnabledU ? 1 : 0);
        dest.writeInt(isEnabledV ? 1 : 0);
    }

    public static final Creator<DemoData> CREATOR = new Creator<DemoData>() {
        @Override
        public DemoData createFromParcel(Parcel in) {
            return new DemoData(in);
        }

        @Override
        public DemoData[] newArray(int size) {
            return new DemoData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any field added there must be
     * added here at the same position.
     */
    public DemoData(Parcel in) {
        selectedIndex = in.readInt();
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        summary = in.readString();
        priceText = in.readString();
        subtitle = in.readString();
        isSection = in.readInt() == 1;
        sortOrder = in.readInt();
        sectionData = in.readParcelable(SectionData.class.getClassLoader());
        iapData = in.readParcelable(IAPData.class.getClassLoader());
        hasIap = in.readInt() == 1;
        showFlagO = in.readInt() == 1;
        showFlagP = in.readInt() == 1;
        showFlagQ = in.readInt() == 1;
        showFlagR = in.readInt() == 1;

        // Restores the array in the same way writeStringArray wrote it, so tags that were null on
        // write come back the same way.
        tags = in.createStringArray();
        isEnabledU = (1 == in.readInt());
        isEnabledV = (1 == in.readInt());
    }
}
