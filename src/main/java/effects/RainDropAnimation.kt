package effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import kotlin.random.Random

/**
 * Drops a few small circles down [container] once. The drop positions are seeded by the signed-in user and the
 * country, so the same account sees the same pattern. [onStart] runs before the drops start and [onEnd] when they
 * have all landed; nothing runs without a container.
 */
fun Context.buildRainDropAnimation(
    user: User?,
    mapper: UserMapper,
    container: FrameLayout?,
    onStart: () -> Unit,
    countryCode: String?,
    onEnd: () -> Unit,
) {
    if (container == null) return
    val random = Random((mapper.map(user).id ?: 0) * 31 + countryCode.orEmpty().hashCode())
    val size = (8 * resources.displayMetrics.density).toInt()
    container.removeAllViews()
    val animators = (0 until DROPS).map {
        val drop = View(this).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(DROP_COLOR) }
        }
        container.addView(drop, FrameLayout.LayoutParams(size, size))
        drop.translationX = random.nextFloat() * container.width.coerceAtLeast(size)
        ObjectAnimator.ofFloat(drop, View.TRANSLATION_Y, -size.toFloat(), container.height.coerceAtLeast(size).toFloat()).apply {
            duration = 600L + random.nextLong(600L)
            startDelay = random.nextLong(400L)
        }
    }
    onStart()
    AnimatorSet().apply {
        playTogether(animators)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                container.removeAllViews()
                onEnd()
            }
        })
        start()
    }
}

private const val DROPS = 12
private const val DROP_COLOR = 0x803D8BFF.toInt()
