/*
 * Continuation object for the suspending SubscriptionRemoteDataSource.cancelOrder; the
 * suppressions allow subclassing the standard library's internal ContinuationImpl, and each resume
 * records the outcome and calls cancelOrder again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.frameworks.network.remote.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CancelOrderContinuation(
  val dataSource: SubscriptionRemoteDataSource,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)

  /**
   * State-machine position; resuming sets bit 31 via Integer.MIN_VALUE, leaving lower bits intact.
   */
  var label: Int = 0

  var remoteApi: ApiClient? = null

  var stringParam: String? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Mark the continuation as resumed before re-entering the function.
    this.label = this.label or Integer.MIN_VALUE
    return dataSource.cancelOrder(null, this)
  }
}
