/*
 * Binder-facing interface returning a connection's wrapped info and integer state; either call can
 * throw RemoteException.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.binder.ObjectWrapper;

public interface RemoteConnection extends IInterface {
   ObjectWrapper getConnectionInfo() throws RemoteException;

   int getState() throws RemoteException;
}
