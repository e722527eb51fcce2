package player

import android.content.Context
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.PlayerActivity

/**
 * Starts the player from the screens that list playable items (home, search, guide, deep links).
 */
object PlayerNavigator {
    @JvmStatic
    fun startPlayer(context: Context, videoData: VideoData) = PlayerActivity.openPlayer(context, videoData)

    @JvmStatic
    fun openPlayer(context: Context, videoData: VideoData) = PlayerActivity.openPlayer(context, videoData)
}
