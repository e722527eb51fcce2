/*
 * Resolves and trims ktor Url values by rebuilding them through URLBuilder with query parameters
 * cleared. resolve chooses one of four cases from the form of the relative string. UrlUtils
 * exposes the three extensions as static functions so Java callers can use them.
 */
package tv.anypoint.flower.sdk.core.util

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.encodedPath

// URL without query parameters, cut after its last '/'.
internal fun Url.getDirectory(): String {
    val urlBuilder = URLBuilder(this)
    urlBuilder.parameters.clear()
    return urlBuilder.buildString().substringBeforeLast("/") + "/"
}

// Resolves url against base: absolute, scheme-relative ("//"), host-relative ("/") or relative to base's directory.
public fun Url.Companion.resolve(url: String, base: String): Url {
    val urlRegex = "^[a-zA-Z][a-zA-Z0-9+.-]*://".toRegex()
    val schemeRegex = "^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]+".toRegex()

    return when {
        url.contains(urlRegex) -> Url(url)
        url.startsWith("//") -> {
            val urlScheme = urlRegex.find(base)!!.value.substringBefore(":")
            Url("$urlScheme:$url")
        }

        url.startsWith("/") -> {
            val schemeAndHost = schemeRegex.find(base)!!.value
            Url("$schemeAndHost$url")
        }

        else -> {
            val urlBuilder = URLBuilder(base)
            urlBuilder.parameters.clear()
            urlBuilder.trailingQuery = false
            urlBuilder.fragment = ""
            val lastPath = urlBuilder.encodedPath
            // A path with no '/' is kept whole, since the fallback value is the path itself.
            urlBuilder.encodedPath = lastPath.substringBeforeLast('/', lastPath)
            val filePath = buildString {
                append(urlBuilder.encodedPath)
                append('/')
                append(url)
            }
            urlBuilder.encodedPath = ""
            return Url(urlBuilder.buildString() + filePath)
        }
    }
}

// URL without query parameters and path.
internal fun Url.clearPath(): String {
    val urlBuilder = URLBuilder(this)
    urlBuilder.parameters.clear()
    urlBuilder.pathSegments = ArrayList(0)
    return urlBuilder.buildString()
}

/** The URL helpers above, called as UrlUtils.x(url) by Kotlin and Java callers. */
object UrlUtils {
    @JvmStatic
    fun getDirectory(url: Url): String = url.getDirectory()

    @JvmStatic
    fun clearPath(url: Url): String = url.clearPath()

    @JvmStatic
    fun resolve(companion: Url.Companion, url: String, base: String): Url = companion.resolve(url, base)
}
