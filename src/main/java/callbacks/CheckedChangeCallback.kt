package callbacks

import app.account.SubmenuAdapter
import app.communication.CommunicationModel
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationAdapter

/**
 * A switch toggled in a list row, passed on to the owning adapter's listener; kind picks the
 * adapter: 6 a settings submenu row (SubmenuAdapter), 9 a communication row (CommunicationAdapter).
 * An unset listener drops the toggle.
 */
class CheckedChangeCallback(val target: Any, val kind: Int) : (Any?, Boolean) -> Unit {

    override fun invoke(item: Any?, isChecked: Boolean) {
        when (kind) {
            6 -> (target as SubmenuAdapter).onSubMenuItemChecked?.invoke(item as SettingSubmenu, isChecked)
            9 -> (target as CommunicationAdapter).communicationsViewModel?.invoke(item as CommunicationModel, isChecked)
        }
    }
}
