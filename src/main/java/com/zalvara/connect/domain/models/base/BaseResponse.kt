/*
 * Generic response envelope with a nullable Data payload, an optional Message, auth and
 * disaster-mode flags, and the request time.
 */
package com.zalvara.connect.domain.models.base

data class BaseResponse<out T>(
    val Data: T? = null,
    val Message: Message? = null,
    val HasAuth: Boolean = false,
    val DisasterMode: Boolean? = false,
    val RequestTime: String? = null
)
