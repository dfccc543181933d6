// Stand-in for Google Mobile Ads' internal binder stub base (not served here): checks the interface token and dispatches.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzayh extends Binder implements IInterface {
    protected zzayh(String descriptor) {
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zzbO(code, data, reply, flags);
    }

    protected abstract boolean zzbO(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
