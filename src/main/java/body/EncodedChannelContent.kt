/*
 * Wraps another body so that its stream passes through an encoder: each openChannel call takes a
 * fresh channel from delegateChannel and returns encoder.interceptWriter applied to it in the
 * given job context. The headers copy the original's but drop Content-Length, since encoding
 * changes the size.
 */
package body

import app.coroutines2.JobHandle
import app.platform.NamedLongConverter
import http.ContentType
import http.Headers
import io.ktor.utils.io.k_2

internal class EncodedChannelContent(
    private val original: Body,
    private val delegateChannel: () -> k_2,
    private val encoder: NamedLongConverter,
    private val coroutineContext: JobHandle
) : ChannelBody() {
    override val contentType: ContentType
        get() = original.contentType

    /**
     * The header copy is built once on first access, with no locking between threads.
     */
    private val lazyDelegate = lazy(mode = LazyThreadSafetyMode.NONE) {
        Headers.build {
            appendAll(original.headers)
            remove(ContentType.ContentLength)
        }
    }

    override val headers: Headers by lazyDelegate

    /**
     * The value is null when the original length is unknown or when the converted length is
     * negative.
     */
    override val contentLength: Long?
        get() = original.contentLength?.let { encoder.convert(it) }?.takeIf { it in 0..Long.MAX_VALUE }

    override fun openChannel(): k_2 {

        val channel = delegateChannel()
        return encoder.interceptWriter(channel, coroutineContext)
    }
}
