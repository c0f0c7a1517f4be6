package promo;

import adwall.AppItem;

/**
 * One promoted app of the ad wall list.
 */
public class SdkVersionCheck extends AppItem {
    public SdkVersionCheck(int imageResId, String title, String description, String link, String packageName) {
        super(imageResId, title, description, link, packageName);
    }
}
