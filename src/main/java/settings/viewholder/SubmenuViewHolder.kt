package settings.viewholder

import activity.BaseViewHolder
import app.account.SubmenuAdapter
import app.submenu.SubmenuItemBinding
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl

class SubmenuViewHolder(val binding: SubmenuItemBinding, val dataStoreRepository: DataStoreRepositoryImpl) :
    BaseViewHolder(binding) {
    /**
     * Starts null and holds this row's adapter once one is assigned.
     */
    var settingsItem: SubmenuAdapter? = null
}
