package views

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvara.connect.R
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User

/**
 * The subscription banner the account screens (subscription, communication) put in their `layout` frame. Without a
 * signed-in user it invites to sign up, with one it leads to the account page; the country, when known, goes with the
 * link. A tap on the banner reports the link through [onClick]; a long press (the banner's secondary action) reports it
 * through [onFilterClicked]. Nothing is built without a frame.
 */
fun Context.setupSubscriptionView(
    user: User?,
    domain: UserMapper,
    root: FrameLayout?,
    onFilterClicked: (String) -> Unit,
    countryCode: String?,
    onClick: (String) -> Unit,
) {
    if (root == null) return
    val signedIn = user != null && domain.map(user).id != null
    val path = if (signedIn) "account" else "signup"
    val link = "apac://app.example/$path" + if (countryCode.isNullOrEmpty()) "" else "?country=$countryCode"
    root.removeAllViews()
    val banner = TextView(this).apply {
        text = getString(R.string.subscription)
        gravity = Gravity.CENTER
        setTextColor(android.graphics.Color.WHITE)
        setOnClickListener { onClick(link) }
        setOnLongClickListener { onFilterClicked(link); true }
    }
    root.addView(banner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
}
