/*
 * Immutable per-country configuration combining identifiers and a phone code with its supported
 * languages and feature flags.
 */
package com.zalvara.connect.domain.models.config

data class Country(
    val name: String,
    val code: String,
    val geoLocationId: String,
    val phoneCode: String,
    val languages: List<Languages>,
    val hasCoupon:Boolean,
    val hasPhoneLogin:Boolean,
    val startOver:Boolean,
    val showScore: Boolean,
)
