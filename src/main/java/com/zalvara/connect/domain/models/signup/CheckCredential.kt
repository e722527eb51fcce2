/*
 * Holds a message, reference code and reset-key validity period in seconds; every field is mutable
 * and nullable.
 */
package com.zalvara.connect.domain.models.signup

data class CheckCredential(
    var Message: String? = null,
    var ReferenceCode: String? = null,
    var ResetKeyValidityPeriodSeconds: Long? = null
)
