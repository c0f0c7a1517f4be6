package location.ipc;

import android.os.IBinder;
import android.os.IInterface;

import base.BaseBinder;

public class DeviceOrientationListenerStub extends BaseBinder implements DeviceOrientationListener {
	public DeviceOrientationListenerStub() {
		super();
	}
	
	/**
	 * The binder must not be null. queryLocalInterface returns null for a binder from another
	 * process, so that case always gets a proxy.
	 */
	public static DeviceOrientationListener asInterface(IBinder binder) {
		IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
		DeviceOrientationListener proxy;
		// a binder from the same process already is the listener; otherwise wrap it in a proxy
		if(localIInterface instanceof DeviceOrientationListener) {
			proxy = (DeviceOrientationListener) localIInterface;
		} else {
			proxy = new DeviceOrientationListenerProxy(binder);
		}
		return proxy;
	}
}
