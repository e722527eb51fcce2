/*
 * Turns State cases into UIState values, or re-tags an existing UIState with a new Status,
 * carrying the headers and disaster flag across. Each builder copies only the fields that belong
 * to its Status, so other source fields such as data or request time are dropped.
 */
package com.zalvara.connect.domain.models.base

import com.zalvara.connect.domain.base.Status

/**
 * Unlike the UIState overload, this passes null headers instead of the object's header map, so any
 * header set on the shared LoadingState is not carried over.
 */
fun State.LoadingState.loading() = UIState<Nothing>(state = Status.Loading, header = null)

fun <T> UIState<out T>.loading() = UIState<Nothing>(
    isDisaster = this.isDisaster,
    state = Status.Loading,
    header = this.header
)

fun <T> UIState<out T>.failed() = UIState<Nothing>(
    state = Status.Failed,
    messege = messege,
    header = this.header,
    isDisaster = this.isDisaster
)

fun State.ErrorState.failed() = UIState<Nothing>(
    state = Status.Failed,
    messege = message,
    header = this.header,
    isDisaster = this.isDisaster
)

fun <T> UIState<*>.succes(data: T?): UIState<T> =
    UIState(
        isDisaster = this.isDisaster,
        requestTime = this.requestTime,
        state = Status.Success,
        data = data,
        messege = messege,
        header = this.header
    )

fun <T>State.SuccessState<T>.success() =
    UIState(
        isDisaster = this.isDisaster,
        data = data,
        state = Status.Success,
        messege = message,
        header = this.header,
        requestTime = this.requestTime
    )

fun State.ExceptionState.exception() =
    UIState<Nothing>(
        state = Status.Exception,
        exception = exception,
        header = this.header,
        isDisaster = this.isDisaster
    )

/**
 * Copies the receiver's own exception, so the result holds a null exception when the receiver had
 * none.
 */
fun <T> UIState<out T>.exception() = UIState<Nothing>(
    state = Status.Exception,
    exception = exception,
    header = this.header,
    isDisaster = this.isDisaster
)
