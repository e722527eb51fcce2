/*
 * Carries message strings and Long order ids as two nullable lists, neither with a default.
 */
package com.zalvara.connect.domain.models.subscription.addbasket

data class Response(
    val Messages: List<String>?,
    val OrderIdList: List<Long>?
)
