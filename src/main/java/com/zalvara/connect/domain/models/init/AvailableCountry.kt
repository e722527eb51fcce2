/*
 * Describes one selectable country with its codes, name, phone code and languages.
 */
package com.zalvara.connect.domain.models.init

import java.io.Serializable

/**
 * No property has a default, so every argument must be passed, even if it is null.
 */
data class AvailableCountry(
    val Code: String?,
    val GeoLocationId: String?,
    val HasCoupon: Boolean?,
    val HasPhoneLogin: Boolean?,
    val Languages: List<Language>?,
    val Name: String?,
    val PhoneCode: String?
) : Serializable
