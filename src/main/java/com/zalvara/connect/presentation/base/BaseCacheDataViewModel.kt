/*
 * Keeps reminders and recent searches in a cache store and mirrors them in two state flows for the
 * screens. Both flows are filled from the cache when the view model is built. Each add or remove
 * reads the cached list, changes it and writes it back on the calling thread, then reloads the
 * flow through launchOnIO, so the cache changes before the flow does.
 */
package com.zalvara.connect.presentation.base

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.launchOnIO
import app.datastore.mapping.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow

open class BaseCacheDataViewModel(
    val cacheDataStore: CacheStore,
    dataStoreRepository: DataStoreRepository,
) : BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * A null list from the cache is shown as empty, and recent searches also drop null entries.
     */
    val reminders = MutableStateFlow<List<EpgUi>>(cacheDataStore.loadReminders() ?: emptyList())
    val recentSearches = MutableStateFlow<List<RecentSearchUi>>(
        cacheDataStore.loadRecentSearches()?.filterNotNull() ?: emptyList())

    fun addReminder(epgData: EpgUi) {
        val currentReminders = cacheDataStore.loadReminders()?.toMutableList() ?: mutableListOf()
        // There is no duplicate check here, so adding the same programme twice stores two entries.
        currentReminders.add(epgData)
        cacheDataStore.saveReminders(ArrayList(currentReminders))
        viewModelScope.launchOnIO {
            reminders.value = cacheDataStore.loadReminders() ?: emptyList()
        }
    }

    fun removeReminder(epgData: EpgUi) {
        val currentReminders = cacheDataStore.loadReminders()?.toMutableList() ?: mutableListOf()
        // Removes every entry for the same programme (its reminderID), not just the first one: the
        // screens' copy may differ in its display flags (isInReminder, channelLogo).
        currentReminders.removeIf {
            it.reminderID == epgData.reminderID
        }

        cacheDataStore.saveReminders(ArrayList(currentReminders))
        viewModelScope.launchOnIO {
            reminders.value = cacheDataStore.loadReminders() ?: emptyList()
        }
    }

    /**
     * Refreshes the flow synchronously on the caller's thread, unlike the add and remove methods.
     */
    fun loadReminders() {
        reminders.value = cacheDataStore.loadReminders() ?: emptyList()
    }

    fun addRecentlySearch(recentSearchUi: RecentSearchUi) {
        val currentSearches = cacheDataStore.loadRecentSearches()?.filterNotNull()?.toMutableList() ?: mutableListOf()
        // An equal entry is removed before appending, so a repeated search moves to the end: [A,
        // B, C] plus B gives [A, C, B].
        currentSearches.find { it == recentSearchUi }?.let {
            currentSearches.remove(it)
        }
        currentSearches.add(recentSearchUi)
        cacheDataStore.saveRecentSearches(ArrayList(currentSearches))
        viewModelScope.launchOnIO {
            recentSearches.value = cacheDataStore.loadRecentSearches()?.filterNotNull() ?: emptyList()
        }
    }

    fun removeRecentSearch(ui: RecentSearchUi?) {
        val currentSearches = cacheDataStore.loadRecentSearches()?.filterNotNull()?.toMutableList() ?: mutableListOf()
        // Removes only the first equal entry, and a null argument matches nothing because nulls
        // were already filtered out.
        currentSearches.remove(ui)
        cacheDataStore.saveRecentSearches(ArrayList(currentSearches))
        viewModelScope.launchOnIO {
            recentSearches.value = cacheDataStore.loadRecentSearches()?.filterNotNull() ?: emptyList()
        }
    }
}
