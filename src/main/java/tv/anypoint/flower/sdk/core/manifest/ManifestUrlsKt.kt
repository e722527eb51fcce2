/*
 * Resolves a manifest URL: "http" prefixes pass unchanged, "/" paths join the request URL with its
 * path cleared, and others join its directory.
 */
package tv.anypoint.flower.sdk.core.manifest

import tv.anypoint.flower.sdk.core.util.UrlUtils
import io.ktor.http.Url

fun String.resolveUrl(requestUrl: String): String {
    return when {
        this.startsWith("http") -> this
        this.startsWith("/") -> {
            val parsedUrl = Url(requestUrl)
            UrlUtils.clearPath(parsedUrl) + this
        }

        else -> {
            val parsedUrl = Url(requestUrl)
            UrlUtils.getDirectory(parsedUrl) + this
        }
    }
}
