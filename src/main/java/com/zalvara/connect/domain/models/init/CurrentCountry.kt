/*
 * Has the same fields as AvailableCountry but is a separate type.
 */
package com.zalvara.connect.domain.models.init

import java.io.Serializable

/**
 * Being Serializable, it relies on Language and SupportLinks also being Serializable, which they
 * are.
 */
data class CurrentCountry(
    val Code: String?,
    val GeoLocationId: String?,
    val HasCoupon: Boolean?,
    val HasPhoneLogin: Boolean?,
    val Languages: List<Language>?,
    val Name: String?,
    val PhoneCode: String?
) : Serializable
