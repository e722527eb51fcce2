/*
 * Client-side binder proxy that sends a request bundle to the install referrer service in one
 * synchronous transaction and reads back its reply bundle.
 */
package installreferrer;

import referrer.InstallReferrerConstants;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder binder;

    public InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Bundle requestInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The interface token must match the descriptor the service checks, or the service rejects
        // the transaction.
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int ignored = InstallReferrerConstants.value;
        // Writes 1 as the non-null marker before the bundle; the reply uses the same scheme, where
        // 0 means null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 is a blocking call; readException rethrows any
            // exception the service reported.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Bundle result = (Bundle) (reply.readInt() == 0 ? null : (Parcelable) Bundle.CREATOR.createFromParcel(reply));
        reply.recycle();
        return result;
    }
}
