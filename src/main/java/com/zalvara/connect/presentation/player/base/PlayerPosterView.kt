/*
 * Poster overlay that inflates player_poster into itself and shows when an event starts.
 */
package com.zalvara.connect.presentation.player.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.extensions.toLowerCase
import com.zalvara.connect.presentation.databinding.PlayerPosterViewBinding
import java.time.LocalDateTime

class PlayerPosterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: PlayerPosterViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.player_poster, this)
        binding = PlayerPosterViewBinding.bind(this)
        // Layout params set before the inflate are kept; otherwise the view fills its parent in
        // both directions.
        layoutParams =
            this.layoutParams ?: ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
    }

    var event: EventUiModel? = null

    /**
     * Day, hour and minute are zero-padded to two digits and the month is its lower-cased enum
     * name, so day 5 of MARCH at 9:07 gives "05", "march", "09" and "07" for the event_starts_at
     * string.
     */
    fun setStartDate(date: LocalDateTime) {
        val day = if (date.dayOfMonth < 10) "0${date.dayOfMonth}" else date.dayOfMonth.toString()
        val month = date.month.name.toLowerCase()
        val hour = if (date.hour < 10) "0${date.hour}" else date.hour.toString()
        val minute = if (date.minute < 10) "0${date.minute}" else date.minute.toString()

        binding.content.text = resources.getString(R.string.event_starts_at, day, month, hour, minute)
    }
}
