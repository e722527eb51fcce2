/*
 * Groups SettingSubmenu rows under one titled, numerically typed settings header.
 */
package com.zalvara.connect.domain.models.account

data class SettingsHeader(
    val Setting: List<SettingSubmenu>?,
    val Title: String?,
    val Type: Int?
)
