/*
 * Shows one tab of search results in a RecyclerView, picking the list layout and adapter from the
 * tab code in menuType and from whether the device is a tablet. onViewCreated runs three steps in
 * order: it attaches the layout and adapter, then submits the tab's slice of searchResult, then
 * wires click and reminder callbacks to the adapters. For the TV guide tab, the programme list is
 * rebuilt each time the view model's reminders emit, so reminder flags follow reminder changes.
 * Reminder setting can leave an item in pendingEpg until permissionLauncher returns the user's
 * answer to the notification permission request.
 */
package com.zalvara.connect.presentation.core.search

import activity.SearchTabsHost
import app.search.handlers.SearchTabsCallbacks
import app.search.handlers.SearchTabsDeferredAction
import com.zalvara.connect.extensions.openAppNotificationSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameRecyclerBinding
import com.zalvara.connect.presentation.competition.adapter.TvGuideEpgWithChannelAdapter
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter
import app.ui.components.DividerDecoration
import device.DeviceUtils
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.searchVerticalItemDecoration
import com.zalvara.connect.extensions.setGridVerticalLayoutManager
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.setVerticalLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A fragment that displays the search results for a specific tab.
 * It handles showing different types of content such as live matches, upcoming matches, videos, and the TV guide.
 * The UI layout and content adapter are adapted based on the device type (tablet or phone) and the specific tab's content type.
 *
 * @property searchResult The search result data containing the content to be displayed.
 * @property menuType The specific menu/tab type that determines which content to show.
 */
@AndroidEntryPoint
class SearchTabsFragment : Hilt_SearchTabsFragment<FrameRecyclerBinding, SearchViewModel>(), SearchTabsHost {

    /**
     * Scoped to this fragment; only its reminders stream is read here, to mark TV guide rows that
     * already have a reminder.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * The search result data containing the content to be displayed.
     */
    var searchResult: SearchResultUiModel? = null

    /**
     * The specific menu/tab type that determines which content to show.
     */
    var menuType: Int? = null

    /**
     * The four adapters from here to the TV guide adapter are used on phones; despite the
     * Horizontal in their names, they are shown in a vertical list. The TV guide adapter is shared
     * with tablets.
     */
    @Inject
    lateinit var liveNowHorizontalAdapter: LiveNowAdapter

    @Inject
    lateinit var upcomingLiveHorizontalAdapter: LiveNowAdapter

    @Inject
    lateinit var latestVideosHorizontalAdapter: OnAirAdapter

    @Inject
    lateinit var tvGuideEpgWithChannelAdapter: TvGuideEpgWithChannelAdapter

    /**
     * The three adapters from here on are used only on tablets. latestVideosAdapter is a
     * LiveNowAdapter, while its phone counterpart is an OnAirAdapter.
     */
    @Inject
    lateinit var liveNowAdapter: LiveNowAdapter

    @Inject
    lateinit var upcomingLiveAdapter: LiveNowAdapter

    @Inject
    lateinit var latestVideosAdapter: LiveNowAdapter

    /**
     * Stores the EPG item to be set for a reminder after the notification permission is granted.
     */
    var pendingEpg: EpgUi? = null

    /**
     * attachToParent is false so the view is returned unattached for the fragment machinery to
     * attach.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FrameRecyclerBinding = FrameRecyclerBinding.inflate(inflater, container, false)

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     * Sets up the recycler view with the appropriate adapter based on the tab's menu type and device type.
     * It also populates the adapter with the relevant data from the `searchResult`.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // searchResult and menuType are read only during this call, so they must be set before the
        // view is created; later assignments do not change the list. A menuType other than 2, 3, 4
        // or 6, including null, leaves the list without an adapter and submits nothing.
        super.onViewCreated(view, savedInstanceState)
        // Menu type codes: 4 upcoming live, 6 latest videos, 3 live now, 2 TV guide
        if (!DeviceUtils.isTablet(requireContext())) {
            when (menuType) {
                4 -> {
                    binding?.homeTipListRv?.apply {
                        setVerticalLayoutManager()
                        searchVerticalItemDecoration()
                        addItemDecoration(
                            DividerDecoration(
                                requireContext(),
                                RecyclerView.VERTICAL,
                                true
                            )
                        )
                        adapter = upcomingLiveHorizontalAdapter
                    }
                }

                6 -> {
                    binding?.homeTipListRv?.apply {
                        setVerticalLayoutManager()
                        searchVerticalItemDecoration()
                        addItemDecoration(
                            DividerDecoration(
                                requireContext(),
                                RecyclerView.VERTICAL,
                                true
                            )
                        )
                        adapter = latestVideosHorizontalAdapter
                    }
                }

                3 -> {
                    binding?.homeTipListRv?.apply {
                        setVerticalLayoutManager()
                        searchVerticalItemDecoration()
                        addItemDecoration(
                            DividerDecoration(
                                requireContext(),
                                RecyclerView.VERTICAL,
                                true
                            )
                        )
                        adapter = liveNowHorizontalAdapter
                    }
                }

                // The TV guide on phones gets only a vertical layout, with no extra decoration or
                // divider.
                2 -> {
                    binding?.homeTipListRv?.apply {
                        setVerticalLayoutManager()
                        adapter = tvGuideEpgWithChannelAdapter
                    }
                }

            }
        } else {
            // Tablet layout: the content tabs scroll horizontally with the home item decoration.
            when (menuType) {
                4 -> {
                    binding?.homeTipListRv?.apply {
                        setHorizontalLayoutManager()
                        linearHomeItemDecoration()
                        adapter = upcomingLiveAdapter
                    }
                }

                6 -> {
                    binding?.homeTipListRv?.apply {
                        setHorizontalLayoutManager()
                        linearHomeItemDecoration()
                        adapter = latestVideosAdapter
                    }
                }

                3 -> {
                    binding?.homeTipListRv?.apply {
                        setHorizontalLayoutManager()
                        linearHomeItemDecoration()
                        adapter = liveNowAdapter
                    }
                }

                2 -> {
                    binding?.homeTipListRv?.apply {
                        // Both flags are set before the adapter is attached, so the first bind
                        // already sees the tablet and search settings.
                        tvGuideEpgWithChannelAdapter.isTablet = true
                        tvGuideEpgWithChannelAdapter.isComingFromSearchFragment = true
                        // Two columns; for example, six programme rows fill three grid rows.
                        setGridVerticalLayoutManager(2)
                        adapter = tvGuideEpgWithChannelAdapter
                    }
                }
            }
        }
        when {
            !DeviceUtils.isTablet(requireContext()) -> {
                when (menuType) {
                    4 -> {
                        upcomingLiveHorizontalAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    6 -> {
                        latestVideosHorizontalAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    3 -> {
                        liveNowHorizontalAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    2 -> {
                        // The cast is unchecked; a null result is passed on to the flatten step as
                        // is.
                        val result = SearchViewModel.findTvGuideItemsByType(menuType, searchResult?.data) as List<TvGuideItemUi>?
                        val flattenedList = SearchViewModel.flattenEpgWithChannels(result)
                        // Each reminders emission maps the flattened list built once above to
                        // fresh copies. An entry's isInReminder is true only if some reminder's ID
                        // equals the entry's reminderID, so a reminder that has been removed
                        // clears its flag on the next emission. Entries whose epg is null stay
                        // null.
                        listen(viewModel.reminders, this@SearchTabsFragment) { eventList ->
                            val flattened = flattenedList.map { epg ->
                                epg.copy(
                                    epg = epg.epg?.copy(
                                        isInReminder = eventList.any { epgReminder -> epgReminder.reminderID == epg.epg?.reminderID }
                                    )
                                )
                            }
                            // A new list instance is submitted on every emission, so the adapter
                            // diffs it against the previous one.
                            tvGuideEpgWithChannelAdapter.submitList(flattened.toList())
                        }
                    }
                }
            }

            else -> {
                when (menuType) {
                    4 -> {
                        upcomingLiveAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    6 -> {
                        latestVideosAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    3 -> {
                        liveNowAdapter.submitList(
                            SearchViewModel.findItemsByType(menuType, searchResult?.data)
                        )
                    }

                    2 -> {
                        val result = SearchViewModel.findTvGuideItemsByType(menuType, searchResult?.data) as List<TvGuideItemUi>?
                        val flattenedList = SearchViewModel.flattenEpgWithChannels(result)
                        // Same reminder-driven rebuild as the phone branch, feeding the shared TV
                        // guide adapter.
                        listen(viewModel.reminders, this@SearchTabsFragment) { eventList ->
                            val flattened = flattenedList.map { epg ->
                                epg.copy(
                                    epg = epg.epg?.copy(
                                        isInReminder = eventList.any { epgReminder -> epgReminder.reminderID == epg.epg?.reminderID }
                                    )
                                )
                            }
                            tvGuideEpgWithChannelAdapter.submitList(flattened.toList())
                        }
                    }
                }
            }
        }

        // Set up adapter listeners
        if (!DeviceUtils.isTablet(requireContext())) {
            // All three content adapters and the TV guide adapter get their callbacks whatever the
            // tab, so only the adapter attached above ever calls them. Every content click goes to
            // onContentClicked.
            liveNowHorizontalAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            upcomingLiveHorizontalAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            latestVideosHorizontalAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            // The TV guide add, remove and play events map one-to-one onto the host methods below.
            tvGuideEpgWithChannelAdapter.onReminderAddListener = { epgItem ->
                onReminderAdd(epgItem)
            }

            tvGuideEpgWithChannelAdapter.onReminderRemoveListener =
                { epgItem ->
                    onReminderRemove(
                        epgItem
                    )
                }
            tvGuideEpgWithChannelAdapter.onPlayClick = { epgItem ->
                onEpgClicked(epgItem)
            }
        } else {
            // The tablet branch wires the same callbacks onto the tablet adapters.
            latestVideosAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            upcomingLiveAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            liveNowAdapter.onClick = { contentId: Any ->
                onContentClicked(contentId)
            }

            tvGuideEpgWithChannelAdapter.onReminderAddListener = { epgItem ->
                onReminderAdd(epgItem)
            }

            tvGuideEpgWithChannelAdapter.onReminderRemoveListener =
                { epgItem ->
                    onReminderRemove(
                        epgItem
                    )
                }
            tvGuideEpgWithChannelAdapter.onPlayClick = { epgItem ->
                onEpgClicked(epgItem)
            }
        }

    }

    /** A result row: plays the item's event (SearchTabsCallbacks type 0). */
    override fun onContentClicked(item: Any) { SearchTabsCallbacks(this, 0).invoke(item) }

    /** Sets a reminder after the alarm and notification permission checks (type 2). */
    override fun onReminderAdd(epg: EpgUi?) { SearchTabsCallbacks(this, 2).invoke(epg) }

    /**
     * Removes the reminder for the programme (SearchTabsCallbacks type 3).
     */
    override fun onReminderRemove(epg: EpgUi?) { SearchTabsCallbacks(this, 3).invoke(epg) }

    /** A programme row: opens live TV on its channel (type 4). */
    override fun onEpgClicked(epg: EpgUi) { SearchTabsCallbacks(this, 4).invoke(epg) }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. The result is used only when pendingEpg holds an item. A
     * grant runs the deferred reminder action for that item. A denial with no rationale to show
     * (the system will not prompt again) sends the user to the app's notification settings
     * instead.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            pendingEpg?.let { epgItem ->
                if (isGranted) {
                    // SearchTabsDeferredAction type 0 runs the postponed step for the saved
                    // programme once the permission is granted.
                    SearchTabsDeferredAction(epgItem, this, 0).invoke()
                } else {
                    // shouldShowRequestPermissionRationale returns false after a permanent denial,
                    // when settings are the only way left to grant the permission.
                    if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        requireContext().openAppNotificationSettings()
                    }
                }
                // Cleared after either outcome, so a later permission result cannot act on the
                // same programme again.
                pendingEpg = null
            }
        }

}
