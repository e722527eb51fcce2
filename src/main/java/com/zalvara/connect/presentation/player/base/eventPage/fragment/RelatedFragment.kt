/*
 * Shows a related list and a menu list for one event, pushes that event into an activity-scoped
 * view model in onCreate, and hands each successful match result from that view model to
 * matchListener. Callers must set event and relatedMenuAdapter before the fragment is created and
 * its view is built, and should set matchListener before results arrive. Menu clicks are routed
 * through MenuClickListener instances keyed by an integer code, and assigning playerView attaches
 * a PlayerEventListener to that view.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment

import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.RelatedMenuAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentRelatedBinding
import R.CallbackDispatcher
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.homeContainerVerticalDecoration
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel
import app.player.base.MenuClickListener
import app.player.base.PlayerEventListener
import app.player.base.RelatedAdapter
import app.player.base.RelatedItemDecoration

class RelatedFragment : Hilt_RelatedFragment<FragmentRelatedBinding, EventPageViewModel>() {
    val viewModel by activityViewModels<EventPageViewModel>()
    private val itemDecoration = RelatedItemDecoration()
    private val relatedAdapter = RelatedAdapter(this)
    var event: EventUiModel? = null

    var matchListener: CallbackDispatcher? = null
    /**
     * Each non-null assignment adds one more PlayerEventListener to the given view, while
     * assigning null only clears the field and touches no listener.
     */
    var playerView: PlayerView? = null
        set(value) {
            field = value
            value?.addListener(PlayerEventListener(this@RelatedFragment))
        }
    /**
     * This must be assigned before onViewCreated reads it, otherwise that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var relatedMenuAdapter: RelatedMenuAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRelatedBinding =
        FragmentRelatedBinding.inflate(inflater, container, false)

    init {
        playerView?.apply {
            addListener(PlayerEventListener(this@RelatedFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so this event is shared with other fragments
        // of that activity, and setEvent loads its match for the timeline, stats and line-up tabs.
        // It must be set on the fragment before onCreate, or null is stored.
        viewModel.setEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When binding is null these list setups are skipped silently, yet the click listeners
        // below are still attached to the menu adapter.
        binding?.relatedRecyclerView?.adapter = relatedAdapter
        binding?.relatedRecyclerView?.setVerticalLayoutManager()
        binding?.relatedRecyclerView?.addItemDecoration(itemDecoration)
        val bottomAdapter = relatedMenuAdapter
        binding?.rvMenuItems?.run {
            adapter = bottomAdapter
            setVerticalLayoutManager()
            // Setting this to null removes item change animations from the menu list.
            itemAnimator = null
            homeContainerVerticalDecoration()
        }
        // The second argument selects which menu click the listener handles
        bottomAdapter.latestVideosItemClick = MenuClickListener(this, 0)
        bottomAdapter.upComingLiveViewAllClick = MenuClickListener(this, 1)
        bottomAdapter.upComingLiveClick = MenuClickListener(this, 2)
        bottomAdapter.latestVideosViewAllClick = MenuClickListener(this, 3)
        bottomAdapter.liveNowClick = MenuClickListener(this, 4)
        bottomAdapter.liveNowViewAllClick = MenuClickListener(this, 5)
        // The recently-live clicks reuse codes 4 and 5, so they are handled the same way as the
        // live-now item and view-all clicks.
        bottomAdapter.recentlyLiveItemClick = MenuClickListener(this, 4)
        bottomAdapter.recentlyViewAllClick = MenuClickListener(this, 5)

        viewModel.matchStateFlow.collectWhenResumed(viewLifecycleOwner) {
            // Only a Success state with non-null data reaches matchListener, and any other state,
            // null data or a null listener drops the value.
            when(it.state) {
                Status.Success -> {
                   it.data?.run {
                       matchListener?.invoke(this)
                   }
                }
                else -> {}
            }
        }
        // The menu list is submitted once per view creation rather than from the flow, and when
        // the view model holds no event, null is passed.
        bottomAdapter.submitList(viewModel.event?.MenuItems)
    }
}
