/*
 * Binder interface with a single setCallback call. Stub receives incoming transactions, checks the
 * interface token, and dispatches code 1 to setCallback, which subclasses implement.
 */
package zallevio.restrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZalleVioRestrictionsService extends IInterface {
    void setCallback(ZalleVioRestrictionsCallback zalleVioRestrictionsCallback);

    public static abstract class Stub extends Binder implements ZalleVioRestrictionsService {
        public Stub() {
            attachInterface(this, "androidx.core.app.unusedapprestrictions.IZalleVioRestrictionsBackportService");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 must carry the descriptor as their interface token;
            // enforceInterface throws otherwise.
            if (code > 0 && code <= 16777215) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IZalleVioRestrictionsBackportService");
            }
            // This code is answered by writing the descriptor string to the reply, and nothing
            // more is read.
            if (code == 1598968902) {
                reply.writeString("androidx.core.app.unusedapprestrictions.IZalleVioRestrictionsBackportService");
                return true;
            } else if (code == 1) {
                // Wraps the received binder as a callback proxy; nothing is written to the reply.
                setCallback(ZalleVioRestrictionsCallback.CallbackProxy.asInterface(data.readStrongBinder()));
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }
}
