/*
 * Holds a request outcome as one flat, open record: a Status tag plus nullable data, message,
 * exception, headers, request time and disaster flag.
 */
package com.zalvara.connect.domain.models.base

import com.zalvara.connect.domain.base.Status
import java.util.Collections

open class UIState<out T>(
    open val state: Status,
    open val messege: Message? = null,
    open val data: T? = null,
    open val exception: Exception? = null,
    open val header: Map<String, List<String>>? = Collections.emptyMap(),
    open val requestTime: String? = null,
    open val isDisaster: Boolean? = null
)
