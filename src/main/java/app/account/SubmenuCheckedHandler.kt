/*
 * Forwards a holder's (Boolean, SettingSubmenu) checked change to
 * SettingsAdapter.onSubMenuItemChecked, swapping the arguments into (submenu, isChecked) and
 * reading the callback only when the change happens.
 */
package app.account

import com.zalvara.connect.domain.models.account.SettingSubmenu

internal class SubmenuCheckedHandler(
    private val owner: SettingsAdapter,
    private val kind: Int
    ) : (Boolean, SettingSubmenu) -> Unit {

    /**
     * Every value of kind, including ones outside 0 to 3, makes the same call, and a null callback
     * drops the event.
     */
    override fun invoke(isChecked: Boolean, submenu: SettingSubmenu) {
        when (kind) {
            0 -> owner.onSubMenuItemChecked?.invoke(submenu, isChecked)
            1 -> owner.onSubMenuItemChecked?.invoke(submenu, isChecked)
            2 -> owner.onSubMenuItemChecked?.invoke(submenu, isChecked)
            3 -> owner.onSubMenuItemChecked?.invoke(submenu, isChecked)
            else -> owner.onSubMenuItemChecked?.invoke(submenu, isChecked)
        }
    }
}
