/*
 * Rebuilds a Feature from a parcel written as a length-prefixed object of tagged fields. The
 * object header gives the end position, and each field header's id selects the reader: 1 for name,
 * 2 for the int value, 3 for the long value. Any other id is skipped, so unknown fields do not
 * stop the read. Fields that never appear keep null, 0 and -1.
 */
package dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import app.parcel.ParcelUtil;

public final class FeatureParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateObjectHeader(parcel);
        String name = null;
        int intValue = 0;
        long longValue = -1;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtil.readHeader(parcel);
            int fieldId = ParcelUtil.getFieldId(header);
            if (fieldId == 1) {
                name = ParcelUtil.createString(parcel, header);
            } else if (fieldId == 2) {
                intValue = ParcelUtil.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelUtil.skipUnknownField(parcel, header);
            } else {
                longValue = ParcelUtil.readLong(parcel, header);
            }
        }
        ParcelUtil.ensureAtEnd(parcel, end);
        return new Feature(name, intValue, longValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
