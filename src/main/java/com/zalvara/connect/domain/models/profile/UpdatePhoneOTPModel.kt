/*
 * Holds the message, reference code and validity seconds returned for a phone update.
 */
package com.zalvara.connect.domain.models.profile

data class UpdatePhoneOTPModel(
    var Message: String? = null,
    var ReferenceCode: String? = null,
    var ResetKeyValidityPeriodSeconds: Long? = null
)
