/*
 * Immutable holder for one value of type T.
 */
package tv.anypoint.flower.sdk.core.api

class KotlinWrapped<T>(val value: T)
