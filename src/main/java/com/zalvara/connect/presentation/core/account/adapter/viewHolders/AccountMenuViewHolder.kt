/*
 * Binds one settings section. It shows the header title in upper case and creates a fresh
 * SubmenuAdapter for the nested list. Before submitting the items, it sets the Checked flag of
 * each switch type from cached data: notification data for type 17, favourite channels for 18 and
 * favourite teams for 16. Each read blocks until its data-store flow completes. Callbacks from the
 * nested adapter are passed out, with the checked callback's arguments reordered to (Boolean,
 * SettingSubmenu).
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import app.account.SubmenuAdapter
import activity.BaseViewHolder
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.domain.models.account.SettingsHeader
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import com.zalvara.connect.apac.databinding.ItemAccountBinding

class AccountMenuViewHolder(
    val binding: ItemAccountBinding,
    private val dataStoreRepository: DataStoreRepository,
) : BaseViewHolder(binding) {
    /**
     * Replaced on every bindData call, so a reused holder never keeps the previous section's
     * adapter or callbacks.
     */
    private lateinit var accountItemAdapter: SubmenuAdapter

    fun bindData(
        data: SettingsHeader,
        onItemClick: ((SettingSubmenu) -> Unit)?,
        onSubMenuItemChecked: (Boolean, SettingSubmenu) -> Unit,
    ) {
        binding.apply {
            // Each BooleanRef starts false, so a flow that completes without emitting leaves the
            // item unchecked.
            val isNotificationChecked = Ref.BooleanRef()
            val isFavouriteTeamChecked = Ref.BooleanRef()
            val isFavouriteMatchesChecked = Ref.BooleanRef()
            tvSettingsHeader.text = data.Title?.uppercase()

            accountItemAdapter = SubmenuAdapter(dataStoreRepository)

            rvMenuItems.apply {
                itemAnimator = null
                adapter = accountItemAdapter
                setVerticalLayoutManager()
            }
            // Switch items get their checked state from the cached settings
            data.Setting?.forEach { submenu ->
                when (submenu.Type) {
                    17 -> {
                        runBlocking {
                            dataStoreRepository.getAllNotificationData().collectLatest {
                                isNotificationChecked.element = it
                            }
                        }
                        // This mutates the SettingSubmenu inside data.Setting, so the value is
                        // already on the item when the list is submitted below.
                        submenu.Checked = isNotificationChecked.element
                    }

                    18 -> {
                        runBlocking {
                            dataStoreRepository.getFavouriteChannelsDataFromCache()
                                .collectLatest {
                                    isFavouriteMatchesChecked.element = it
                                }
                        }
                        submenu.Checked = isFavouriteMatchesChecked.element
                    }

                    16 -> {
                        runBlocking {
                            dataStoreRepository.getFavouriteTeamsDataFromCache()
                                .collectLatest {
                                    isFavouriteTeamChecked.element = it
                                }
                        }
                        submenu.Checked = isFavouriteTeamChecked.element
                    }
                }
            }
            // Submitted after the loop, so the switch items carry their cached checked state.
            accountItemAdapter.submitList(data.Setting)
            // These lambdas forward to this bind's arguments. A null onItemClick makes clicks do
            // nothing.
            accountItemAdapter.onItemClick = { onItemClick?.invoke(it) }
            accountItemAdapter.onSubMenuItemChecked =
                { item, isChecked -> onSubMenuItemChecked(isChecked, item) }
        }
    }
}
