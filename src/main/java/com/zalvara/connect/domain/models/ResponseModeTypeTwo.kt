/*
 * Carries a single nullable success flag for an outcome.
 */
package com.zalvara.connect.domain.models

data class ResponseModeTypeTwo(
    val isSuccess: Boolean?
)
