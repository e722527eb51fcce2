/*
 * Suspendable two-argument lambda that asks NetworkHelper.instance.hasInternet whether a
 * connection exists and yields that Boolean. Each invoke builds a fresh instance that starts at
 * label 0. The file-level suppression allows use of the stdlib's internal SuspendLambda and
 * throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SignUpHasInternet(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation<in Boolean>, Any?> {
  @JvmField
  var label: Int = 0

  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> = SignUpHasInternet(2, completion as Continuation<Any?>)

  override fun invoke(p1: CoroutineScope, p2: Continuation<in Boolean>): Any? = (create(p1, p2) as SignUpHasInternet).invokeSuspend(Result.success(Unit))

  // Label 0 starts the connectivity check, label 1 resumes with its result.
  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        // The label is set before the call, so if hasInternet suspends, the resume lands in branch
        // 1. If it answers at once, that value is returned immediately.
        this.label = 1
        return NetworkHelper.instance.hasInternet(this)
      }
      1 -> result.throwOnFailure()
      else -> error("call to 'resume' before 'invoke' with coroutine")
    }
    return result.getOrThrow()
  }
}
