package kotlinx.uuid

/**
 * Thrown when a UUID string is malformed.
 *
 * @constructor Instantiation is internal.
 */
public class UUIDFormatException internal constructor(
    message: String
) : IllegalArgumentException(message) {
    /** @suppress */
    override val message: String = message
}
