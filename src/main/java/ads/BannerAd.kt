package ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User

/**
 * Puts the banner ad of a screen into [container] for [user] in [countryCode]; [onClose] leaves the
 * screen and [onSubscribe] opens the subscription screen from the banner. No banner ad network is
 * part of this build (only the stream ad SDK is), so the frame is hidden and neither callback runs.
 */
fun creatingBannerAd(
    context: Context,
    user: User?,
    userMapper: UserMapper,
    container: FrameLayout?,
    onClose: () -> Unit,
    countryCode: String?,
    onSubscribe: () -> Unit
) {
    container?.removeAllViews()
    container?.visibility = View.GONE
}
