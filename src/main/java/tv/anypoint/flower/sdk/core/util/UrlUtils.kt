package tv.anypoint.flower.sdk.core.util

import urlfactory.askHyperlinkBuilder
import urlfactory.hyperlinkUrl
import urlfactory.toHyperlinkBuilder
import urlpath.askCurrentPathAsUrl
import urlpath.askShortCurrentPath
import urls.Url
import urls.UrlResolver

// URL without query parameters, cut after its last '/'.
internal fun Url.getDirectory(): String {
    val urlBuilder = askHyperlinkBuilder()
    // Query is dropped first so a '/' inside it can't move the cut.
    urlBuilder.parameters.clear()
    return urlBuilder.build().substringBeforeLast("/") + "/"
}

// Resolves url against base: absolute, scheme-relative ("//"), host-relative ("/") or relative to base's directory.
public fun UrlResolver.resolve(url: String, base: String): Url {
    val urlRegex = "^[a-zA-Z][a-zA-Z0-9+.-]*://".toRegex()
    val schemeRegex = "^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]+".toRegex()

    return when {
        url.contains(urlRegex) -> url.hyperlinkUrl
        url.startsWith("//") -> {
            val urlScheme = urlRegex.find(base)!!.value.substringBefore(":")
            "$urlScheme:$url".hyperlinkUrl
        }

        url.startsWith("/") -> {
            val schemeAndHost = schemeRegex.find(base)!!.value
            "$schemeAndHost$url".hyperlinkUrl
        }

        else -> {
            val urlBuilder = base.toHyperlinkBuilder()
            val lastPath = urlBuilder.askCurrentPathAsUrl()
            // Drops the file name from base's path; a path without '/' stays whole.
            urlBuilder.askShortCurrentPath(lastPath.substringBeforeLast('/', lastPath))
            val filePath = buildString {
                append(urlBuilder.askCurrentPathAsUrl())
                append('/')
                append(url)
            }
            urlBuilder.askShortCurrentPath(filePath)
            return urlBuilder.askHyperlink()
        }
    }
}

// URL without query parameters and path.
internal fun Url.clearPath(): String {
    val urlBuilder = askHyperlinkBuilder()
    urlBuilder.parameters.clear()
    urlBuilder.pathSegments = ArrayList(0)
    return urlBuilder.build()
}
