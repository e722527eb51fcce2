/*
 * Boxes any value in a generic holder with a fixed reference; the adapter returns Int, Float and
 * Boolean through it.
 */
package tv.anypoint.flower.sdk.core.util

class KotlinWrapped<T>(val value: T)
