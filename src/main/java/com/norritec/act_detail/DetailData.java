package com.norritec.act_detail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.catalog.data.ReferenceLists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One list entry. Builder setters return this, so entries can be chained as they are created.
 */
public class DetailData implements Parcelable {
    int iconRes;
    String title;
    String description;
    String html;
    String webUrl;
    boolean newFlag = false;
    boolean hasSection = false;
    String sectionName;

    public DetailData(String title, String description) {
        this.title = title;
        this.description = description;
        // Empty strings, not null, mean "absent"; hasHtml and hasWebUrl test length() on these
        // fields.
        this.html = "";
        this.webUrl = "";
    }

    // Load the detail list for the given pagerIndex by delegating to the
    // corresponding ReferenceLists function.
    public static List<DetailData> loadDetails(Context context, int pagerIndex) {
        List<DetailData> details;
        // Any index outside 0..3 yields an empty list instead of an error.
        if (pagerIndex < 0 || pagerIndex >= 4)
            return new ArrayList<>();

        if (pagerIndex == 0)
            details = ReferenceLists.getDistributors(context);
        else if (pagerIndex == 1)
            details = ReferenceLists.getLanguages(context);
        else if (pagerIndex == 2)
            details = ReferenceLists.getRepairManuals(context);
        else if (pagerIndex == 3)
            details = ReferenceLists.getDevBoards(context);
        else
            return new ArrayList<>();
        return details;
    }

//---------------------- Builder method---------------------------------------------------------

    // Set the HTML content and return this instance for fluent chaining.
    public DetailData setHtml(String html) {
        this.html = html;
        return this;
    }

    // Set the drawable resource id used as the list item icon.
    public DetailData setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    // Mark this entry as new so the new badge is shown in the list item.
    public DetailData markAsNew() {
        this.newFlag = true;
        return this;
    }

    // Set the web URL for this entry.
    public DetailData setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    // Set the section header label displayed above this entry in the list.
    public DetailData setSectionName(String sectionName) {
        // Any call turns the header on, even with a null name.
        this.hasSection = true;
        this.sectionName = sectionName;
        return this;
    }

    public String getSectionName() { return sectionName; }

    public boolean hasIcon() { return iconRes != 0; }
    public boolean hasHtml() { return html.length() != 0; }
    /**
     * description must not be null, since its length() is called here.
     */
    public boolean hasDescription() { return description.length() != 0; }
    public boolean isNew() { return newFlag; }
    public boolean hasSection() { return hasSection; }
    public boolean hasWebUrl() { return webUrl.length() != 0; }

    //-----------------------------------------Parcelable implementation-----------------------------------------------------
    // Serialize all fields except hasSection and sectionName.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in DetailData(Parcel). An unparceled entry
        // always has hasSection false.
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(html);
        dest.writeString(webUrl);
        dest.writeInt(newFlag ? 1 : 0);
    }

    // Parcelable creator. Required by the Parcelable interface to reconstruct objects.
    public static final Creator<DetailData> CREATOR = new Parcelable.Creator<DetailData>() {
        @Override
        public DetailData createFromParcel(Parcel source) {
            return new DetailData(source);
        }

        @Override
        public DetailData[] newArray(int size) {
            return new DetailData[size];
        }
    };

    // Constructor used by the CREATOR to reconstruct from a Parcel.
    public DetailData(Parcel in) {
        // Reads in exactly the order writeToParcel writes.
        iconRes = in.readInt();
        title = in.readString();
        description = in.readString();
        html = in.readString();
        webUrl = in.readString();
        newFlag = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }


//------------------Comparator-------------------------------------------------
    // Sort comparator that orders DetailData items by title in ascending (A to Z) order, ignoring case.
    public static class TitleComparator implements Comparator<DetailData> {
        @Override
        public int compare(DetailData obj1, DetailData obj2) {
            // Titles equal apart from case compare as 0. Collections.sort is stable, so such ties
            // keep their loaded order.
            return obj1.title.compareToIgnoreCase(obj2.title);
        }
    }

    // Sort comparator that orders DetailData items by title in descending (Z to A) order, ignoring case.
    public static class ReverseTitleComparator implements Comparator<DetailData> {
        @Override
        public int compare(DetailData obj1, DetailData obj2) {
            // Negating the result reverses the order. Ties still return 0 and keep their loaded
            // order.
            return -obj1.title.compareToIgnoreCase(obj2.title);
        }
    }
}
