/*
 * Acts on a click according to the type given at construction. Type 1 starts the player with the
 * view's EpgUi tag wrapped in LiveTvVideoData, type 0 does nothing, and any other type hides the
 * currently shown Braze in-app message.
 */
package app.player.tracks

import android.view.View
import player.PlayerNavigator
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.braze.ui.inappmessage.BrazeInAppMessageManager

class TrackClickListener(val type: Int) : View.OnClickListener {

    private fun onItemClick(view: View) {
    }

    override fun onClick(view: View) {
        when (type) {
            1 -> {
                // The cast throws if the tag is missing or is not an EpgUi.
                val category = view.tag as EpgUi
                val requestType = PlayerActivity.REQUEST_NONE
                val context = view.context
                PlayerNavigator.startPlayer(
                    context,
                    LiveTvVideoData(category)
                )
            }

            0 -> {
            }

            else -> BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
        }
    }
}
