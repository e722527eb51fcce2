/*
 * Forwards a holder's submenu click to SettingsAdapter.onItemClick, reading that field only when
 * the click happens.
 */
package app.account

import com.zalvara.connect.domain.models.account.SettingSubmenu

internal class SubmenuClickHandler(
    private val owner: SettingsAdapter,
    private val kind: Int
    ) : (SettingSubmenu) -> Unit {

    /**
     * Every value of kind reaches the same call, so a null onItemClick drops the click.
     */
    override fun invoke(submenu: SettingSubmenu) {
        when (kind) {
            0 -> owner.onItemClick?.invoke(submenu)
            1 -> owner.onItemClick?.invoke(submenu)
            2 -> owner.onItemClick?.invoke(submenu)
            3 -> owner.onItemClick?.invoke(submenu)
            else -> owner.onItemClick?.invoke(submenu)
        }
    }
}
