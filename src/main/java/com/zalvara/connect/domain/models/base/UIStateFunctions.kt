package com.zalvara.connect.domain.models.base

// The view models' call form of the UIStateKt conversions: the state they got from a DataLoader
// goes in as the first argument, and the result takes the type of the flow it is emitted to.

/** Success with the mapped model, keeping message, header, request time and disaster flag. */
fun <T> succes(uiState: UIState<*>, model: T?): UIState<T> = uiState.succes(model)

fun <T> failed(uiState: UIState<*>): UIState<T> = uiState.failed()

fun <T> loading(uiState: UIState<*>): UIState<T> = uiState.loading()

fun <T> exception(uiState: UIState<*>): UIState<T> = uiState.exception()
