/*
 * Adapts a service call for a suspending method. The wrapped callAdapter turns the call into a
 * RetrofitCall, which is enqueued with a ChipGroupWrapper around the cancellable continuation. The
 * caller's continuation is taken from the last argument. adapt returns whatever
 * startCoroutineUninterceptedOrReturn returns: either an immediate result or the suspension
 * marker.
 */
package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import webservice.CallAdapter
import webservice.Converter
import webservice.HttpServiceMethod
import webservice.Retrofit
import webservice.RetrofitCall
import webservice.ServiceCall
import wrappers.ChipGroupWrapper

class SuspendResponseCallAdapter(
    retrofit: Retrofit,
    callFactory: Call.Factory,
    responseConverter: Converter,
    val callAdapter: CallAdapter,
) : HttpServiceMethod(retrofit, callFactory, responseConverter) {
    override fun adapt(call: ServiceCall, args: Array<Any?>): Any? {
        val c = callAdapter.adapt(call) as RetrofitCall<Any>
        // The suspending service method passes its continuation as the last argument.
        val continuation = args[args.size - 1] as Continuation<Any>

        return try {
            val await: suspend () -> Any = {
                suspendCancellableCoroutine<Any> {
                    // Cancelling the waiting coroutine also cancels the underlying call.
                    it.invokeOnCancellation { c.cancel() }
                    c.enqueue(ChipGroupWrapper(it))
                }
            }
            await.startCoroutineUninterceptedOrReturn(continuation)
        } catch (t: Exception) {
            // An exception thrown while starting is not thrown from adapt; it reaches the caller
            // through the continuation after a dispatch.
            val fail: suspend () -> Any = { SuspendAndThrow.suspendAndThrow(t) }
            fail.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
