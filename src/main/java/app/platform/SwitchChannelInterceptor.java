/*
 * Implements the three byte-channel interceptor hooks. Each hook switches on a mutable kind field.
 */
package app.platform;

import kotlin.coroutines.CoroutineContext;

// Every variant of every method throws a NullPointerException.
public final class SwitchChannelInterceptor implements ByteChannelInterceptor {
    /**
     * Public and not final, so it can be changed after construction. It starts at 0.
     */
    public int kind;

    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.ByteReadChannel interceptReader(io.ktor.utils.io.ByteReadChannel channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.ByteReadChannel interceptWriter(io.ktor.utils.io.ByteReadChannel channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.ByteWriteChannel interceptSession(io.ktor.utils.io.ByteWriteChannel channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
