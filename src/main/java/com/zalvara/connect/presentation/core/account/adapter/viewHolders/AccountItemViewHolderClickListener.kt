/*
 * Turns a click on an account item into a call of the stored lambda with the stored submenu; the
 * clicked view is ignored and every kind value leads to the same call.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import android.view.View

import com.zalvara.connect.domain.models.account.SettingSubmenu

class AccountItemViewHolderClickListener(
    val lambda: (SettingSubmenu) -> Unit,
    val submenu: SettingSubmenu,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                lambda.invoke(submenu)
            }

            1 -> {
                lambda.invoke(submenu)
            }

            else -> {
                lambda.invoke(submenu)
            }
        }
    }
}
