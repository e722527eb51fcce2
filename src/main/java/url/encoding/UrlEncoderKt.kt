package url.encoding

/** Percent-encodes this text for a URL query value (see [UrlEncoder.encode]). */
fun String.encodeUrl(): String = UrlEncoder.encode(this)
