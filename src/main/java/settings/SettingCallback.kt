package settings

import com.zalvara.connect.domain.models.account.SettingSubmenu

/** A tap on an account settings row. */
fun interface SettingCallback {
    fun onSettingClicked(item: SettingSubmenu)
}
