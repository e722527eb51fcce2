/*
 * Models the outcome of a request as a closed set of cases: idle, loading, success with data, an
 * error message, or a caught exception.
 */
package com.zalvara.connect.domain.models.base

import java.util.Collections

sealed class State<out T> {
    object IdleState : State<Nothing>()
    object LoadingState : State<Nothing>()
    data class SuccessState<out T>(
        val data: T,
        val message: Message? = null,
        val requestTime: String? = null,
        val isDisaster: Boolean? = null
    ) : State<T>()

    data class ErrorState(val message: Message, val isDisaster: Boolean? = null) : State<Nothing>()
    data class ExceptionState(
        val exception: Exception,
        val isDisaster: Boolean? = null
    ) : State<Nothing>()

    /**
     * IdleState and LoadingState are single shared objects, so a header set on one is seen by
     * every holder of it.
     */
    var header: Map<String, List<String>> = Collections.emptyMap()

}
