package ads

import android.content.Context
import android.widget.FrameLayout
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import views.setupSubscriptionView

/**
 * Puts the banner of a screen into [container] for [user] in [countryCode]: the same subscription
 * banner the account screens show (views.setupSubscriptionView); a tap runs [onSubscribe], a long
 * press [onClose].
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
    context.setupSubscriptionView(user, userMapper, container, { onClose() }, countryCode, { onSubscribe() })
}
