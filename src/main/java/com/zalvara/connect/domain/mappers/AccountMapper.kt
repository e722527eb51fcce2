/*
 * Converts an Account domain model into AccountUi by copying its Settings and User values as they
 * are, with no transformation.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.uiModel.account.AccountUi

class AccountMapper : BaseMapper<Account, AccountUi> {
    override fun map(input: Account): AccountUi {
        return AccountUi(
            Settings = input.Settings,
            User = input.User
        )
    }
}
