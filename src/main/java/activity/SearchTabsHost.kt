package activity

import com.zalvara.connect.domain.uiModel.event.EpgUi

/**
 * What a search result tab does with its rows: play a result, set or remove a programme reminder,
 * play a programme. SearchTabsFragment implements it through SearchTabsCallbacks.
 */
interface SearchTabsHost {
    fun onContentClicked(item: Any)
    fun onReminderAdd(epg: EpgUi?)
    fun onReminderRemove(epg: EpgUi?)
    fun onEpgClicked(epg: EpgUi)
}
