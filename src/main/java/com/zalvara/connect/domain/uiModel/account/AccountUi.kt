/*
 * Pairs a nullable list of settings headers with a nullable user for UI use.
 */
package com.zalvara.connect.domain.uiModel.account

import com.zalvara.connect.domain.models.account.SettingsHeader
import com.zalvara.connect.domain.models.general.user.User

data class AccountUi(
    val Settings: List<SettingsHeader>?,
    val User: User?
)
