/*
 * Pairs a nullable Message text with a nullable Success flag.
 */
package com.zalvara.connect.domain.models

data class ResponseModel(

    val Message: String?,

    val Success: Boolean?
)
