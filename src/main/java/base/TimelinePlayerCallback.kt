package base

import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment

/**
 * Player listener of the timeline tab: when the player reloads its content, the event's timeline
 * is requested again so the list follows the match.
 */
class TimelinePlayerCallback(private val fragment: TimelineFragment) : PlayerView.Listener {

    override fun onContentReload() {
        fragment.viewModel.getEvent(GetEventRequestModel(fragment.eventId))
    }
}
