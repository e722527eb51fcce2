/*
 * Adapts a ShowCaseAdapter into a function that forwards countdown clicks to it.
 */
package com.zalvara.connect.presentation.core.account.adapter

import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.presentation.core.home.showcase.ShowCaseAdapter

class AccountAdapterCountDownClick(private val adapter: ShowCaseAdapter):(SettingSubmenu) -> Unit {
    override fun invoke(p1: SettingSubmenu) {
        // The callback is read on each call, so one set later is still used; if it is null, the
        // click is dropped.
        adapter.onCountDownClick?.invoke(p1)
    }


}
