// Stand-in for the binder interface of the MediaTek platform's "phoneEx" service, written from its
// callers in this library. The service itself is the device's. On a device the platform holds it.
package com.mediatek.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMtkTelephonyEx extends IInterface {
    boolean isFdnEnabled(int subId) throws RemoteException;

    abstract class Stub extends Binder implements IMtkTelephonyEx {
        private static final String DESCRIPTOR = IMtkTelephonyEx.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface held under the descriptor in a local binder, or null. */
        public static IMtkTelephonyEx asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Remote binders give null here, where AIDL-generated asInterface wraps them in a
            // forwarding proxy.
            return iin instanceof IMtkTelephonyEx ? (IMtkTelephonyEx) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
