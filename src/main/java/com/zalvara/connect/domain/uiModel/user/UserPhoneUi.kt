/*
 * Holds a phone as country, area and number strings plus a nullable isRegister flag.
 */
package com.zalvara.connect.domain.uiModel.user

import java.io.Serializable

data class UserPhoneUi(
    val isRegister: Boolean?,
    val areaNo: String?,
    val phoneNumber: String?,
    val countryNumber: String?
):Serializable
