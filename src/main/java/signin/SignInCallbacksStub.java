/*
 * Decodes incoming binder calls for the ISignInCallbacks descriptor passed to BaseStub. Codes 3,
 * 4, 6, 7, 8 and 9 each read their typed fields in order and then call enforceNoDataAvail. Only
 * code 8 passes its value on, as a zak, to deliverResult. The other codes discard what they read.
 */
package signin;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Any code not listed returns false with nothing written to reply, which leaves the
      // transaction unhandled.
      switch(code) {
      case 3: {
         ConnectionResult connectionResult = (ConnectionResult)ParcelCodec.readTypedObject(data, ConnectionResult.CREATOR);
         zaa payload = (zaa)ParcelCodec.readTypedObject(data, zaa.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         break;
      }
      case 4: {
         Status status = (Status)ParcelCodec.readTypedObject(data, Status.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         break;
      }
      case 6: {
         Status status = (Status)ParcelCodec.readTypedObject(data, Status.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         break;
      }
      case 7: {
         Status status = (Status)ParcelCodec.readTypedObject(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)ParcelCodec.readTypedObject(data, GoogleSignInAccount.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         break;
      }
      // The only case with an effect. A subclass such as SignInCallbacksAdapter decides what
      // deliverResult does.
      case 8: {
         zak response = (zak)ParcelCodec.readTypedObject(data, zak.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         this.deliverResult(response);
         break;
      }
      case 9: {
         zag payload = (zag)ParcelCodec.readTypedObject(data, zag.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         break;
      }
      default:
         return false;
      }

      // Every listed code reaches this line, so the caller gets a reply without an exception even
      // when the payload was dropped.
      reply.writeNoException();
      return true;
   }
}
