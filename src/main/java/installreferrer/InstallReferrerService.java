/*
 * Binder interface for the install referrer service, implemented by both the client proxy and the
 * service-side stub.
 */
package installreferrer;

import android.os.IInterface;

public abstract interface InstallReferrerService extends IInterface {
}
