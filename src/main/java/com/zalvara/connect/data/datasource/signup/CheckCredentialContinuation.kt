/*
 * Keeps the paused state of checkCredential (owning data source, a string, an ApiClient, the last
 * result and a step label) and, on resume, hands itself back to checkCredential.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.frameworks.network.remote.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the state of checkCredential across suspension points.
internal class CheckCredentialContinuation(
  @JvmField
  public val `this$0`: SignUpRemoteDataSource,
  completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  @JvmField
  public var savedString: String? = null

  @JvmField
  public var apiClient: ApiClient? = null

  public var result: Result<Any?> = Result.success(null)

  @JvmField
  public var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets only the sign bit and keeps the step bits, so label 1 becomes -2147483647.
    // checkCredential then receives null instead of its argument.
    this.label = this.label or Integer.MIN_VALUE
    return this.`this$0`.checkCredential(null, this)
  }
}
