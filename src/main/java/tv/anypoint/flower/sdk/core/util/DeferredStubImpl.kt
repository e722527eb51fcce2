/*
 * Adapts a coroutines Deferred to DeferredStub by delegating await to it.
 */
package tv.anypoint.flower.sdk.core.util

import kotlinx.coroutines.Deferred

class DeferredStubImpl<T>(private val deferred: Deferred<T>) : DeferredStub<T> {
  override suspend fun await(): T = deferred.await()
}
