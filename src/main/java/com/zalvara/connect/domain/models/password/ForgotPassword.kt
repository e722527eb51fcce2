/*
 * Carries the outcome of a password reset request; every field may be null.
 */
package com.zalvara.connect.domain.models.password

data class ForgotPassword(
    val Message: String?,
    val Success: Boolean?,
    val ReferenceCode: String?,
    val ResetKeyValidityPeriodSeconds: Int?
)
