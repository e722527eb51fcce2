package app.platform;

import kotlin.coroutines.CoroutineContext;

// Every variant of every method throws a NullPointerException.
public final class SwitchChannelInterceptor implements ByteChannelInterceptor {
    /**
     * Both branches of every switch act the same, so this value does not change behavior.
     */
    public int kind;

    /**
     * No hook here returns normally, so every call ends in an exception.
     */
    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.k_2 interceptReader(io.ktor.utils.io.k_2 channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                // throw null raises the NullPointerException at this point.
                throw null;
            default:
                throw null;
        }
    }

    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.k_2 interceptWriter(io.ktor.utils.io.k_2 channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

    @Override // app.platform.ByteChannelInterceptor
    public final io.ktor.utils.io.o_2 interceptSession(io.ktor.utils.io.o_2 channel, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
