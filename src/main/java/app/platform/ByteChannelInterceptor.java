/*
 * Declares three hooks that each take a Ktor byte channel and the coroutine context it runs in,
 * and return a channel to use in its place. Two hooks handle read channels and one handles a write
 * channel.
 */
package app.platform;

import kotlin.coroutines.CoroutineContext;

public interface ByteChannelInterceptor {
    io.ktor.utils.io.ByteReadChannel interceptReader(io.ktor.utils.io.ByteReadChannel channel, CoroutineContext coroutineContext);

    io.ktor.utils.io.ByteReadChannel interceptWriter(io.ktor.utils.io.ByteReadChannel channel, CoroutineContext coroutineContext);

    io.ktor.utils.io.ByteWriteChannel interceptSession(io.ktor.utils.io.ByteWriteChannel channel, CoroutineContext coroutineContext);
}
