package player

import android.content.Context
import android.widget.FrameLayout
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import views.setupSubscriptionView

/**
 * Starts the player from the screens that list playable items (home, search, guide, deep links).
 */
object PlayerNavigator {
    @JvmStatic
    fun startPlayer(context: Context, videoData: VideoData) = PlayerActivity.openPlayer(context, videoData)

    @JvmStatic
    fun openPlayer(context: Context, videoData: VideoData) = PlayerActivity.openPlayer(context, videoData)

    /** dp to pixels for the player's option views, rounded to nearest. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    /** Null-safe equality for the player's state objects. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /**
     * The language screens' banner in their frame: the account screens' subscription banner
     * (views.setupSubscriptionView); a long press runs [onSecondary], a tap [onClick].
     */
    @JvmStatic
    fun setupPlayer(
        context: Context, user: User?, mapper: UserMapper, container: FrameLayout?,
        onSecondary: () -> Unit, countryCode: String?, onClick: () -> Unit,
    ) = context.setupSubscriptionView(user, mapper, container, { onSecondary() }, countryCode, { onClick() })
}
