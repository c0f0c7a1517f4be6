package app.binder;

import android.os.IBinder;
import android.os.IInterface;

import stub.BinderStub;

/**
 * Binder interface for a wrapped object.
 */
public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        /**
         * Creates the stub with the interface descriptor.
         */
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local implementation behind the binder, or a proxy
         * when the binder belongs to another process.
         */
        public static ObjectWrapper asInterface(IBinder i) {
            // A null binder maps to null rather than to a proxy.
            if (i == null) {
                return null;
            }
            // A binder from this process yields its own implementation directly; any other binder
            // is wrapped in a proxy that forwards the calls.
            IInterface localInterface = i.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return (localInterface instanceof ObjectWrapper) ? (ObjectWrapper) localInterface : new ObjectWrapperProxy(i);
        }
    }
}
