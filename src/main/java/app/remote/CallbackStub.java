/*
 * Receives binder calls under the descriptor handed to BinderStub, unpacks each call's arguments
 * from the Parcel, and forwards them to the RemoteCallbacks method that a subclass implements.
 * dispatchTransaction is final, so subclasses supply only the three callbacks. After a handled
 * call it writes a no-exception marker to reply and returns true.
 */
package app.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzk;

import gmsbinder.BinderStub;
import gmsbinder.ParcelHelper;

public abstract class CallbackStub extends BinderStub implements RemoteCallbacks {
   public CallbackStub() {
      super("com.google.android.gms.common.internal.IGmsCallbacks");
   }

   // Transaction codes 1 to 3 are routed to the matching callback; anything else is not handled.
   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               return false;
            }

            // Parcels are read sequentially, so these reads must stay in the order the sender
            // wrote them: int, binder, then the parcelable. enforceNoDataAvail runs after the last
            // read and before the callback.
            int resultCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            zzk connectionInfo = (zzk)ParcelHelper.createParcelable(data, zzk.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            this.onPostInitCompleteWithConnectionInfo(resultCode, binder, connectionInfo);
         } else {
            int resultCode = data.readInt();
            Bundle bundle = (Bundle)ParcelHelper.createParcelable(data, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            this.onAccountValidationComplete(resultCode, bundle);
         }
      } else {
         int resultCode = data.readInt();
         IBinder binder = data.readStrongBinder();
         Bundle bundle = (Bundle)ParcelHelper.createParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onPostInitComplete(resultCode, binder, bundle);
      }

      reply.writeNoException();
      return true;
   }
}
