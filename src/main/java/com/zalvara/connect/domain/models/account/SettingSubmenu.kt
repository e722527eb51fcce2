/*
 * One settings row: title, numeric type, and a mutable Checked state that starts null.
 */
package com.zalvara.connect.domain.models.account

data class SettingSubmenu(
    val Title: String?,
    val Type: Int?,
    var Checked: Boolean? = null
)
