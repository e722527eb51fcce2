/*
 * Runs one of three jobs on a ShowcasePosterView, chosen by mode, returning Any? for the caller to
 * cast. Mode 0 yields a ShowcasePosterViewHolder, mode 1 a DelayedRunnable whose task is a new
 * mode-2 action, and other modes fill three binding views with the days, hours and minutes left
 * before categoryItem's countdownDate, returning Unit.
 */
package app.poster

import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.max
import viewanim.DelayedRunnable

class ShowcasePosterAction(
    private val view: ShowcasePosterView,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return ShowcasePosterViewHolder(view)
            }

            1 -> {
                with(view) {
                    return DelayedRunnable(this, 60000L, true,
                        { ShowcasePosterAction(view, 2).invoke() }
                    )
                }
            }

            else -> {
                with(view) {
                    val currentTime = getCurrentTime()
                    if (currentTime.isNull()) return Unit
                    // Only categoryItem's countdownDate is read, with no related-menu fallback; a
                    // missing date or a null conversion leaves the text as it was.
                    val endTime = categoryItem?.countdownDate?.convertDateTo()
                    if (endTime.isNull()) return Unit
                    val timeToSeconds =
                        LocalDateTime.from(currentTime).until(endTime, ChronoUnit.SECONDS)
                    if (timeToSeconds.isNull()) return Unit

                    // The arithmetic matches CountDownBannerAction: 3700 s gives 1 hour, so days
                    // 0, hours 1, minutes 61-60 = 1, shown as 00, 01, 01.
                    val seconds: Long = (timeToSeconds / 60) / 60
                    val days = max(seconds / 24, 0L)
                    val hours = max(seconds - (days * 24), 0L)
                    val mins: Long = when {
                        timeToSeconds < 60 -> 1
                        else -> (timeToSeconds / 60) - (hours * 60) - ((days * 24) * 60)
                    }

                    // With no binding, the computed values are dropped without error.
                    binding?.run {
                        subtitleView.text = if (days < 10) "0$days" else "$days"
                        dateView.text = if (hours < 10) "0$hours" else "$hours"
                        durationView.text = if (mins < 10) "0$mins" else "$mins"
                    }
                }
                return Unit
            }
        }
    }
}
