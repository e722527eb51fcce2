/*
 * Holds fixed text as a body, encoded once into bytes with the content type's charset, or with
 * UTF-8 when StringUtils.charset returns null. The content length is the byte count, not the
 * character count.
 */
package body

import app.proxy.StringUtils
import http.ContentType
import util.toByteArray

class TextContent(
    val text: String,
    override val contentType: ContentType
) : ByteBody() {

    val bytes = text.toByteArray(StringUtils.charset(contentType) ?: Charsets.UTF_8)

    override fun readBytes() = bytes

    override val contentLength: Long = bytes.size.toLong()

    override fun toString() = "TextContent[$contentType] \"${text.take(30)}\""
}
