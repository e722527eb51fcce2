/*
 * Serializable on/off flag for one communication preference, identified by numeric Type.
 */
package com.zalvara.connect.domain.models.account

import java.io.Serializable

data class CommPreference(
    val IsEnabled: Boolean?,
    val Type: Int?
) : Serializable
