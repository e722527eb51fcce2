package app.platform

/**
 * A header name that compares and hashes without regard to case; [key] keeps the spelling given.
 */
class HeaderKey(val key: String) {
    private val hash = key.lowercase().hashCode()

    override fun equals(other: Any?): Boolean = other is HeaderKey && other.key.equals(key, ignoreCase = true)

    override fun hashCode(): Int = hash

    override fun toString(): String = key
}
