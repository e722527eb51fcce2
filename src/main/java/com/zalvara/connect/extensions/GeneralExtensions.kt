package com.zalvara.connect.extensions

/**
 * Callable on a null receiver without a safe call.
 */
internal fun Any?.isNull(): Boolean  = this == null
