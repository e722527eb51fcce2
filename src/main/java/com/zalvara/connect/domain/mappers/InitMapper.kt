package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.uiModel.init.InitUi

class InitMapper : BaseMapper<Init, InitUi> {
    /**
     * Each available country is rebuilt field by field into a new AvailableCountry of the same
     * domain type. A null country list stays null.
     */
    override fun map(input: Init): InitUi {
        return InitUi(
            accessToken = input.accessToken,
            availableCountries = input.availableCountries?.map {
                AvailableCountry(
                    code = it.code,
                    geoLocationId = it.geoLocationId,
                    hasCoupon = it.hasCoupon,
                    hasPhoneLogin = it.hasPhoneLogin,
                    languages = it.languages,
                    name = it.name,
                    phoneCode = it.phoneCode
                )
            },
            currentCountry = input.currentCountry,
            language = input.language,
            realGeoId = input.realGeoId
        )
    }
}
