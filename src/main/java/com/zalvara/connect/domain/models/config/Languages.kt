/*
 * One language entry in a country's languages list; all four string fields are required.
 */
package com.zalvara.connect.domain.models.config

data class Languages(
    val locale: String,
    val appLanguageCode: String,
    val code: String,
    val name: String,
)
