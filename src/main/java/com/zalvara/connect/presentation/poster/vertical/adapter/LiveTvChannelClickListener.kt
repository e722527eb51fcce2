/*
 * Handles a row click in one of two modes chosen by classId. Mode 0 forwards to the competition
 * adapter's onClick, and any other mode loads the tapped guide entry's channel into the selector's
 * player.
 */
package com.zalvara.connect.presentation.poster.vertical.adapter

import android.view.View
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView

/**
 * Mode 0 expects data to be a CompetitionAdapter and binding a CategoryUiItem; other modes expect
 * a TvGuideItemUi list and a LiveTvSelectorView.
 */
class LiveTvChannelClickListener(private val data:Any, val position:Int, private val binding:Any, private val classId:Int):View.OnClickListener {
    override fun onClick(view: View) {
        when(classId){
            0 -> {

                val competitionAdapter = data as CompetitionAdapter
                competitionAdapter.isLastItem =
                    position == competitionAdapter.mDiffer.currentList.size - 1
                competitionAdapter.onClick?.invoke(
                    competitionAdapter.isLastItem,
                    binding as CategoryUiItem
                )
            }
            else->{
                val list = data as List<TvGuideItemUi>
                val channelSelector = binding as LiveTvSelectorView
                // A row without a channel is ignored.
                val channel = list[position].channel ?: return

                val liveTvVideoData = LiveTvVideoData().apply {
                    // Inside apply, a missing id or logo falls back to the new object's own id or
                    // poster.
                    channelId = channel.id ?: id
                    poster = channel.logo ?: poster
                    channelName = channel.name
                }

                // Each call is skipped when getPlayerView returns null.
                channelSelector.getPlayerView()?.videoData = liveTvVideoData
                channelSelector.getPlayerView()?.prepare()
                channelSelector.getPlayerView()?.playerControlsView?.closeOptionView()
            }
        }

    }
}
