/*
 * Pairs an optional user with its optional list of settings headers.
 */
package com.zalvara.connect.domain.models.account

import com.zalvara.connect.domain.models.general.user.User

data class Account (
    val Settings:List<SettingsHeader>?,
    val User:User?
)
