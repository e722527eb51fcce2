/*
 * Forwards a switch toggle to a callback together with the bound item: kind 0 reads data as a
 * SettingSubmenu, any other kind as a CommunicationModel. Both paths cast the callback to
 * CheckedChangeCallback, so a mismatched callback or data throws on the first toggle.
 */
package settings.viewholder

import android.widget.CompoundButton
import app.communication.CommunicationModel
import callbacks.CheckedChangeCallback
import com.zalvara.connect.domain.models.account.SettingSubmenu

class CheckedChangeListener(val callback: Function2<*, *, *>, val data: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 0) {
            val onSwitchChange = callback as CheckedChangeCallback
            val submenu = data as SettingSubmenu
            onSwitchChange.invoke(submenu, isChecked)
        } else {
            val onItemChecked = callback as CheckedChangeCallback
            val item = data as CommunicationModel
            onItemChecked.invoke(item, isChecked)
        }
    }
}
