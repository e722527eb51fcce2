/*
 * Adapts a ShowCaseAdapter into a two-argument function that forwards event clicks to it.
 */
package com.zalvara.connect.presentation.core.account.adapter

import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.presentation.core.home.showcase.ShowCaseAdapter

class AccountAdapterEventClick(private val adapter: ShowCaseAdapter):(SettingSubmenu,Boolean) -> Unit {
    override fun invoke(p1: SettingSubmenu, p2: Boolean) {
        // Both arguments pass through unchanged, and a null onEventClick makes the call do
        // nothing.
        adapter.onEventClick?.invoke(p1,p2)
    }


}
