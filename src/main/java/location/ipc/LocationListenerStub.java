package location.ipc;

import android.os.IBinder;
import android.os.IInterface;

import base.BaseBinder;

public abstract class LocationListenerStub extends BaseBinder implements LocationListener {
	public LocationListenerStub() {
		super();
	}
	
	public static LocationListener asInterface(IBinder binder) {
		// The descriptor string must match the one the listener side attaches, or even a
		// same-process binder ends up wrapped in a proxy.
		IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
		LocationListener proxy;
		// a binder from the same process already is the listener; otherwise wrap it in a proxy
		if(localIInterface instanceof LocationListener) {
			proxy = (LocationListener) localIInterface;
		} else {
			proxy = new LocationListenerProxy(binder);
		}
		return proxy;
	}
}
