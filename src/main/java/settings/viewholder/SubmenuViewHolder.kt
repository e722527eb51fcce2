/*
 * Binds one settings header: its title, upper-cased, and a vertical list of its submenu entries.
 * Item clicks and switch changes from the list are passed on to the handlers given to bindData, so
 * each rebind replaces both the list and its handlers.
 */
package settings.viewholder

import activity.BaseViewHolder
import app.account.SubmenuAdapter
import com.zalvara.connect.apac.databinding.ItemAccountBinding
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.domain.models.account.SettingsHeader
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl

class SubmenuViewHolder(val binding: ItemAccountBinding, val dataStoreRepository: DataStoreRepositoryImpl) :
    BaseViewHolder(binding) {
    /**
     * Holds the adapter from the latest bindData and stays null until the first bind.
     */
    var settingsItem: SubmenuAdapter? = null

    /** Lists the header's submenu rows in a fresh SubmenuAdapter; the handlers are read on each event. */
    fun bindData(
        data: SettingsHeader,
        onItemClick: ((SettingSubmenu) -> Unit)?,
        onSubMenuItemChecked: (Boolean, SettingSubmenu) -> Unit,
    ) {
        // A null Title leaves the header text null.
        binding.tvSettingsHeader.text = data.Title?.uppercase()
        val adapter = SubmenuAdapter(dataStoreRepository)
        settingsItem = adapter
        binding.rvMenuItems.adapter = adapter
        binding.rvMenuItems.setVerticalLayoutManager()
        adapter.submitList(data.Setting)
        adapter.onItemClick = { onItemClick?.invoke(it) }
        // The adapter reports (item, isChecked), but the handler takes (isChecked, item), so the
        // arguments are swapped here.
        adapter.onSubMenuItemChecked = { item, isChecked -> onSubMenuItemChecked(isChecked, item) }
    }
}
