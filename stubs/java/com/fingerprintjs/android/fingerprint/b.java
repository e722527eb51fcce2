// Stand-in for the FingerprintJS Android library (com.fingerprintjs.android:fingerprint, not served):
// the shrunk factory `b.a(context)` and the client's `a(callback)` that AndroidDeviceService calls.
// The device id it reports is the platform's ANDROID_ID, or "" when there is none.
package com.fingerprintjs.android.fingerprint;

import android.content.Context;
import android.provider.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import v2.a_2;

public final class b {
    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public void a(Function1<? super a_2, Unit> listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.invoke(new a_2(id == null ? "" : id));
    }
}
