/*
 * Adapts a stored Encoding to a one-argument function. Each call casts its argument according to
 * functionId and passes it, along with the encoding, to one of two Base64InternalKt helpers.
 */
package app.base64.adapter;

import kotlin.jvm.functions.Function1;

import ref.ott.saschpe.kase64.Base64InternalKt;
import ref.ott.saschpe.kase64.Encoding;

public final class EncodingFunction implements Function1 {
    public final Encoding encoding;
    public final int functionId;

    public EncodingFunction(Encoding encoding, int functionId) {
        this.functionId = functionId;
        this.encoding = encoding;
    }

    @Override
    public final Object invoke(Object p0) {
        // functionId selects which Base64 helper this instance delegates to
        switch (this.functionId) {
            case 0:
                // Case 0 expects an Integer; any other type throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                return Base64InternalKt.a(this.encoding, ((Integer) p0).intValue());
            default:
                // Every id other than 0 ends up here, so the argument must be a CharSequence.
                return Base64InternalKt.c(this.encoding, (CharSequence) p0);
        }
    }
}
