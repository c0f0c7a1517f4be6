/*
 * Rebuilds an ActivityRecognitionResult from a parcel written as a header followed by id-tagged
 * fields. createFromParcel reads the header's end position, reads fields until it reaches that
 * position and dispatches each one by id. It then hands the collected values to the result
 * constructor.
 */
package location.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import parcel.ParcelUtil;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
	public ActivityRecognitionResultCreator() {}
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		ArrayList arrayList = null;
		long l1 = 0;
		long l2 = 0;
		int i = 0;
		Bundle bundle = null;
		int readHeader = ParcelUtil.readHeader(parcel);
		while(parcel.dataPosition() < readHeader) {
			int fieldHeader = ParcelUtil.readFieldHeader(parcel);
			int fieldId = ParcelUtil.getFieldId(fieldHeader);
			// Dispatch goes by id, not position, so fields may come in any order. A repeated id
			// overwrites the earlier value, an absent one leaves null or 0, and unknown ids are
			// skipped.
			switch(fieldId) {
				case 1:
					arrayList = ParcelUtil.readTypedList(parcel, fieldHeader, DetectedActivity.CREATOR);
					break;
				case 2:
					l1 = ParcelUtil.readLong(parcel, fieldHeader);
					break;
				case 3:
					l2 = ParcelUtil.readLong(parcel, fieldHeader);
					break;
				case 4:
					i = ParcelUtil.readInt(parcel, fieldHeader);
					break;
				case 5:
					bundle = ParcelUtil.readBundle(parcel, fieldHeader);
					break;
				default:
					ParcelUtil.skipField(parcel, fieldHeader);
			}
		}
		ParcelUtil.validateEnd(parcel, readHeader);
		return new ActivityRecognitionResult(arrayList, l1, l2, i, bundle);
	}
	
	@Override
	public final Object[] newArray(int i) {
		return new ActivityRecognitionResult[i];
	}
}
