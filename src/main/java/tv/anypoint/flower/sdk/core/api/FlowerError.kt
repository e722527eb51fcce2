/*
 * Throwable with optional message and cause, both defaulting to null.
 */
package tv.anypoint.flower.sdk.core.api

class FlowerError(message: String? = null, cause: Throwable? = null): Throwable(message, cause)
