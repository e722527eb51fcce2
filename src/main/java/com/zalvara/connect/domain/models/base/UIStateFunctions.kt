package com.zalvara.connect.domain.models.base

import com.zalvara.connect.domain.base.Status

// The view models' call form of the UIStateKt conversions: the state they got from a DataLoader
// goes in as the first argument, and the result takes the type of the flow it is emitted to.

/** Success with the mapped model, keeping message, header, request time and disaster flag. */
fun <T> succes(uiState: UIState<*>, model: T?): UIState<T> = UIState(
    state = Status.Success,
    messege = uiState.messege,
    data = model,
    header = uiState.header,
    requestTime = uiState.requestTime,
    isDisaster = uiState.isDisaster,
)

fun <T> failed(uiState: UIState<*>): UIState<T> = UIState(
    state = Status.Failed,
    messege = uiState.messege,
    header = uiState.header,
    isDisaster = uiState.isDisaster,
)

fun <T> loading(uiState: UIState<*>): UIState<T> = UIState(
    state = Status.Loading,
    header = uiState.header,
    isDisaster = uiState.isDisaster,
)

fun <T> exception(uiState: UIState<*>): UIState<T> = UIState(
    state = Status.Exception,
    exception = uiState.exception,
    header = uiState.header,
    isDisaster = uiState.isDisaster,
)
