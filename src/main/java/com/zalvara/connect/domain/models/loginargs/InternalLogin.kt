/*
 * Holds one internal login option's page URLs, login type code, logo and title; all values are
 * nullable and Serializable.
 */
package com.zalvara.connect.domain.models.loginargs

import java.io.Serializable

data class InternalLogin(
    val LoginPageUrl: String?,
    val LoginType: Int?,
    val Logo: String?,
    val LogoutPageUrl: String?,
    val Title: String?,
    val RedirectUrl: String?
):Serializable
