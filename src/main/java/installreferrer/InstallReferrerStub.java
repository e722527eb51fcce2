/*
 * Abstract service-side base for the install referrer binder, holding only a zero flag constant
 * and no transaction handling.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
    public static final int defaultFlag;

    static {
        defaultFlag = 0x0;
    }
}
