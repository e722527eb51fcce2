/*
 * Forwards a click to the callback with the bound SettingSubmenu; every kind makes the same call
 * and the clicked view is ignored.
 */
package settings.viewholder

import android.view.View
import R.CallbackDispatcher
import com.zalvara.connect.domain.models.account.SettingSubmenu

class SettingClickListener(val callback: CallbackDispatcher, val data: SettingSubmenu, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> callback.invoke(data)
            1 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }
}
