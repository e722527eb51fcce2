/*
 * Immutable value holding one phone contact for the login layer; every field may be null.
 */
package com.zalvara.connect.domain.uiModel.login.login

data class PhoneUi (
    val ContactMediumId: Int?,
    val IsRegister: Boolean?,
    val AreaNo: String?,
    val PartRoleContactMedRId: Int?,
    val ContactMediumTypeCd: String?,
    val PhoneNumber: String?,
    val CountryNumber: String?,
    val ContactMediumTechTypeCd: String?
)
