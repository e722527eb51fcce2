/*
 * Wraps a body in a no-argument function that returns either an opened channel or the body's bytes
 * passed through p_2.b, chosen by kind.
 */
package body;

import io.ktor.utils.io.p_2;

import kotlin.jvm.functions.Function0;

public final class BodyInvoker implements Function0 {
    public final int kind;
    public final Body body;

    public BodyInvoker(Body body, int kind) {
        this.kind = kind;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a ChannelBody and any other kind needs a ByteBody; a body of the other type
        // fails the cast.
        switch (this.kind) {
            case 0:
                return ((ChannelBody) this.body).openChannel();
            default:
                return p_2.b(((ByteBody) this.body).readBytes());
        }
    }
}
