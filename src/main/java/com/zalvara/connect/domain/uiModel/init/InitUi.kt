/*
 * Groups nullable token, country, language and geo-id values into one Java-serializable data
 * class; serializing it requires serializable country objects.
 */
package com.zalvara.connect.domain.uiModel.init

import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.models.init.CurrentCountry
import java.io.Serializable

data class InitUi(
    val AccessToken: String?,
    val AvailableCountries: List<AvailableCountry>?,
    val CurrentCountry: CurrentCountry?,
    val Language: String?,
    val RealGeoId: String?
) : Serializable
