/*
 * Checks AccountViewModel.toAccountEnum, which turns a backend setting-type number into an
 * AccountEnum menu entry. Here 5, 13, 19 and 21 give TV_LOGIN, SUBSCRIPTION, CHANGE_PASSWORD and
 * LOG_OUT, while 4 and null both give NONE. It runs as plain JUnit, without Robolectric.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.enums.AccountEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend's setting types (5..21) pick the account menu entries; anything else is inert. */
class AccountMenuTest {
    @Test
    fun settingTypesMapToMenuEntries() {
        assertEquals(AccountEnum.TV_LOGIN, AccountViewModel.toAccountEnum(5))
        assertEquals(AccountEnum.SUBSCRIPTION, AccountViewModel.toAccountEnum(13))
        assertEquals(AccountEnum.CHANGE_PASSWORD, AccountViewModel.toAccountEnum(19))
        assertEquals(AccountEnum.LOG_OUT, AccountViewModel.toAccountEnum(21))
        assertEquals(AccountEnum.NONE, AccountViewModel.toAccountEnum(4))
        assertEquals(AccountEnum.NONE, AccountViewModel.toAccountEnum(null))
    }
}
