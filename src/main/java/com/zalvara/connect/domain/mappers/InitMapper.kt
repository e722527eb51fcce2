/*
 * Copies the init response into its UI model field by field. The list of available countries is
 * rebuilt entry by entry, and a null list stays null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.uiModel.init.InitUi

class InitMapper : BaseMapper<Init, InitUi> {
    override fun map(input: Init): InitUi {
        return InitUi(
            AccessToken = input.AccessToken,
            AvailableCountries = input.AvailableCountries?.map {
                // Each country is copied into a new AvailableCountry of the same domain type, not
                // a UI type, with its seven fields carried across.
                AvailableCountry(
                    Code = it.Code,
                    GeoLocationId = it.GeoLocationId,
                    HasCoupon = it.HasCoupon,
                    HasPhoneLogin = it.HasPhoneLogin,
                    Languages = it.Languages,
                    Name = it.Name,
                    PhoneCode = it.PhoneCode
                )
            },
            CurrentCountry = input.CurrentCountry,
            Language = input.Language,
            RealGeoId = input.RealGeoId
        )
    }
}
