/*
 * Rebuilds a LocationSettingsResult from a header-framed parcel, reading the status from field 1
 * and the settings states from field 2 until the header's end position.
 */
package location.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import parcel.ParcelUtil;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
	public LocationSettingsResultCreator() {}
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		Status status = null;
		LocationSettingsStates states = null;
		int readHeader = ParcelUtil.readHeader(parcel);
		while(parcel.dataPosition() < readHeader) {
			int fieldHeader = ParcelUtil.readFieldHeader(parcel);
			int fieldId = ParcelUtil.getFieldId(fieldHeader);
			// Either field may be missing and then stays null; unknown ids are skipped, so parcels
			// carrying extra fields still read.
			switch(fieldId) {
				case 1:
					status = ParcelUtil.readParcelable(parcel, fieldHeader, Status.CREATOR);
					break;
				case 2:
					states = ParcelUtil.readParcelable(parcel, fieldHeader, LocationSettingsStates.CREATOR);
					break;
				default:
					ParcelUtil.skipField(parcel, fieldHeader);
			}
		}
		ParcelUtil.validateEnd(parcel, readHeader);
		return new LocationSettingsResult(status, states);
	}
	
	@Override
	public final Object[] newArray(int i) {
		// Returns an array of the requested length whose slots all start null.
		return new LocationSettingsResult[i];
	}
}
