/*
 * Holds a numeric code and an optional message as an immutable value.
 */
package app.network2

internal data class StatusLine internal constructor(
    val code: Int,
    val message: String?
)
