/*
 * Pairs a nullable message with a nullable success flag, with no defaults.
 */
package com.zalvara.connect.domain.models.signup

data class Verified(
    val Message: String?,
    val Success: Boolean?
)
