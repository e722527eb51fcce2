/*
 * Stores a phone contact's identifiers, number parts and type codes, all nullable; being
 * Serializable lets it travel inside a serialized User.
 */
package com.zalvara.connect.domain.models.general.user

import java.io.Serializable

data class UserPhone(
        val ContactMediumId: Int?,
        val IsRegister: Boolean?,
        val AreaNo: String?,
        val PartRoleContactMedRId: Int?,
        val ContactMediumTypeCd: String?,
        val PhoneNumber: String?,
        val CountryNumber: String?,
        val ContactMediumTechTypeCd: String?
) : Serializable {

}
