/*
 * Runs one of three jobs on a CountDownBannerItemView, chosen by mode, and returns Any? so callers
 * cast per mode. Mode 0 yields a CountDownBannerViewHolder, mode 1 a DelayedRunnable whose task is
 * a new mode-2 action, and other modes write the time left until the bound item's countdown date
 * into three binding text fields, returning Unit.
 */
package app.poster

import android.widget.TextView
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.toLocalDateTime
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.max
import viewanim.DelayedRunnable

class CountDownBannerAction(
    private val view: CountDownBannerItemView,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return CountDownBannerViewHolder(view)
            }

            1 -> {
                with(view) {
                    return DelayedRunnable(this, 60000L, true,
                        { CountDownBannerAction(view, 2).invoke() }
                    )
                }
            }

            else -> {
                with(view) {
                    val currentTime = getCurrentTime()
                    if (currentTime.isNull()) return Unit
                    // The primary item's date wins, and the related-menu date is used only when
                    // the first converts to null; with neither, the fields keep their old text.
                    val endTime = categoryItem?.data?.countdownDate.toLocalDateTime()
                        ?: categoryRelatedMenuUi?.data?.countdownDate.toLocalDateTime()
                    if (endTime.isNull()) return Unit
                    val timeToSeconds =
                        LocalDateTime.from(currentTime).until(endTime, ChronoUnit.SECONDS)
                    if (timeToSeconds.isNull()) return Unit

                    // Despite its name, seconds holds whole hours. For 93784 s left: 26 hours,
                    // days 1, hours 2, minutes 1563-120-1440 = 3, shown as 01, 02, 03; under 60 s,
                    // including a passed end, minutes show 1.
                    val seconds: Long = (timeToSeconds / 60) / 60
                    val days = max(seconds / 24, 0L)
                    val hours = max(seconds - (days * 24), 0L)
                    val mins: Long = when {
                        timeToSeconds < 60 -> 1
                        else -> (timeToSeconds / 60) - (hours * 60) - ((days * 24) * 60)
                    }

                    (binding.target as TextView).text = if (days < 10) "0$days" else "$days"
                    (binding.secondary as TextView).text = if (hours < 10) "0$hours" else "$hours"
                    (binding.extra as TextView).text = if (mins < 10) "0$mins" else "$mins"
                }
                return Unit
            }
        }
    }
}
