package keys

import app.platform.HeaderKey

object ObfuscatorUtil {
    /** The case-insensitive key under which a header name is stored. */
    fun toHeaderKey(name: String): HeaderKey = HeaderKey(name)
}
