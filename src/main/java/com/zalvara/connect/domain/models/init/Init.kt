/*
 * Groups an access token, the current and available countries, and language and geo ids.
 */
package com.zalvara.connect.domain.models.init

/**
 * Not Serializable, unlike the country types it holds.
 */
data class Init(
    val AccessToken: String?,
    val AvailableCountries: List<AvailableCountry>?,
    val CurrentCountry: CurrentCountry?,
    val Language: String?,
    val RealGeoId: String?
)
