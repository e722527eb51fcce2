package unnamed

/**
 * A custom user attribute of the messaging SDK, by its attribute key.
 */
enum class BrazeCustomAttribute(val value: String)
