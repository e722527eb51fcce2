/*
 * Declares an awaitable result that suspends until its value is ready.
 */
package tv.anypoint.flower.sdk.core.util

interface DeferredStub<T> {
  suspend fun await(): T

}
