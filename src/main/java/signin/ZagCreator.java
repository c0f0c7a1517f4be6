/*
 * Rebuilds a zag from a parcel that holds a header-delimited object with numbered fields.
 * createFromParcel reads field headers until the end position, taking field 1 as a string list and
 * field 2 as a string and skipping any other id. A missing field stays null, and a repeated field
 * keeps its last value. ensureAtEnd is then called with that end position.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import parcel.ParcelUtil;

public final class ZagCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new zag[size];
   }

   @Override
   public final Object createFromParcel(Parcel source) {
      int end = ParcelUtil.validateObjectHeader(source);
      String text = null;
      ArrayList<String> list = null;

      while(source.dataPosition() < end) {
         int header = ParcelUtil.readHeader(source);
         switch(ParcelUtil.getFieldId(header)) {
         case 1:
            list = ParcelUtil.createStringList(source, header);
            break;
         case 2:
            text = ParcelUtil.createString(source, header);
            break;
         default:
            ParcelUtil.skipUnknownField(source, header);
         }
      }

      ParcelUtil.ensureAtEnd(source, end);
      return new zag(list, text);
   }
}
