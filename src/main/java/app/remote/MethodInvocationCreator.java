/*
 * Rebuilds a MethodInvocation from a Parcel in which each value carries a header holding its field
 * id. validateObjectHeader yields the end offset, and the loop reads headers until that offset,
 * storing each value by its field id. ensureAtEnd is then called with that offset before the
 * object is built.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;

import safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int thirdInt = 0;
      long firstLong = 0L;
      long secondLong = 0L;
      String firstString = null;
      String secondString = null;
      int fourthInt = 0;
      int firstInt = 0;
      int secondInt = 0;
      // Fields absent from the parcel keep these defaults: 0, 0L or null, except field 9, which
      // stays -1.
      int fifthInt = -1;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            firstInt = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            secondInt = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            thirdInt = SafeParcelReader.readInt(parcel, header);
            break;
         case 4:
            firstLong = SafeParcelReader.readLong(parcel, header);
            break;
         case 5:
            secondLong = SafeParcelReader.readLong(parcel, header);
            break;
         case 6:
            firstString = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            secondString = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            fourthInt = SafeParcelReader.readInt(parcel, header);
            break;
         case 9:
            fifthInt = SafeParcelReader.readInt(parcel, header);
            break;
         // Ids outside 1–9 go to skipUnknownField instead of failing here; a repeated id
         // overwrites the earlier value.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments are passed in field-id order, 1 through 9.
      return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MethodInvocation[size];
   }
}
