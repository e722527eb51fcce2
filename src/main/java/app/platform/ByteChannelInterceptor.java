package app.platform;

import kotlin.coroutines.CoroutineContext;

/**
 * Each hook takes a channel and its coroutine context and returns a channel of the same type.
 */
public interface ByteChannelInterceptor {
    io.ktor.utils.io.k_2 interceptReader(io.ktor.utils.io.k_2 channel, CoroutineContext coroutineContext);

    io.ktor.utils.io.k_2 interceptWriter(io.ktor.utils.io.k_2 channel, CoroutineContext coroutineContext);

    io.ktor.utils.io.o_2 interceptSession(io.ktor.utils.io.o_2 channel, CoroutineContext coroutineContext);
}
