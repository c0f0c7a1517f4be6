/*
 * Rebuilds an ApiFeatureRequest from a parcel holding a header-delimited object of tagged fields.
 * createFromParcel reads field headers until the object's end position, fills the four constructor
 * arguments by field id, and skips ids it does not know.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

import app.parcelreader.ParcelUtil;

public final class FeatureRequestCreator implements Parcelable.Creator<ApiFeatureRequest> {

    @Override
    public final ApiFeatureRequest createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateObjectHeader(parcel);
        // These defaults stay when a field is absent: no list, false, and null strings.
        ArrayList<Feature> featureList = null;
        boolean forceUpdate = false;
        String triggeringAction = null;
        String callerId = null;

        while (parcel.dataPosition() < end) {
            int field = ParcelUtil.readHeader(parcel);
            // Fields may arrive in any order; if an id repeats, the later value wins.
            switch (ParcelUtil.getFieldId(field)) {
                case 1:
                    featureList = ParcelUtil.createTypedList(parcel, field, Feature.CREATOR);
                    break;
                case 2:
                    forceUpdate = ParcelUtil.readBoolean(parcel, field);
                    break;
                case 3:
                    triggeringAction = ParcelUtil.createString(parcel, field);
                    break;
                case 4:
                    callerId = ParcelUtil.createString(parcel, field);
                    break;
                default:
                    ParcelUtil.skipUnknownField(parcel, field);
            }
        }

        // Checks the parcel position against end once the loop stops.
        ParcelUtil.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(featureList, forceUpdate, triggeringAction, callerId);
    }

    @Override
    public final ApiFeatureRequest[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
