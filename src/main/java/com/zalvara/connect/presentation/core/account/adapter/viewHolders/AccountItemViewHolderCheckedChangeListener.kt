/*
 * Turns a switch toggle into a call of the stored function with the stored data and the new
 * checked state, casting the data to the type picked by kind before the call.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import android.widget.CompoundButton

import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationModel

/**
 * Forwards a switch change to [function]; [kind] 0 expects a [SettingSubmenu],
 * any other value a [CommunicationModel].
 */
class AccountItemViewHolderCheckedChangeListener(
    val function: (Any, Boolean) -> Unit,
    val data: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A data object that does not match its kind makes the cast throw ClassCastException, so
        // the caller must pair them consistently; buttonView is ignored.
        when (kind) {
            0 -> {
                function.invoke(data as SettingSubmenu, isChecked)
            }

            else -> {
                function.invoke(data as CommunicationModel, isChecked)
            }
        }
    }
}
