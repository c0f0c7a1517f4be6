package location.ipc;

import android.os.IBinder;
import android.os.IInterface;

import base.BaseBinder;

public abstract class LocationCallbackStub extends BaseBinder implements LocationCallback {
	public LocationCallbackStub() {
		super();
	}
	
	/**
	 * The binder must not be null. A remote binder yields null from queryLocalInterface and fails
	 * instanceof, so it is wrapped in a proxy.
	 */
	public static LocationCallback asInterface(IBinder binder) {
		IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
		LocationCallback proxy;
		// a binder from the same process already is the callback; otherwise wrap it in a proxy
		if(localIInterface instanceof LocationCallback) {
			proxy = (LocationCallback) localIInterface;
		} else {
			proxy = new LocationCallbackProxy(binder);
		}
		return proxy;
	}
}
