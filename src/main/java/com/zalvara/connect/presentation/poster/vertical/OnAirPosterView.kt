/*
 * Renders a channel tile for one CategoryUiItem. Assigning categoryItem loads the poster and
 * channel logo, then reads the program list: entry 0 is the program now on air and entry 1 is the
 * next one. Entry 0 drives the team logos, the live tag, the now labels and the remaining-time
 * bar. Entry 1 drives the next labels, its live badge and the reminder icons. Taps on the reminder
 * icons go to the two EpgCallbackRelay properties. These are lateinit and read only inside click
 * listeners, so they must be assigned before the first tap, not before the first bind.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.calculateRemainProgress
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.getExactHourAndMinutesFromDate
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import app.home.posters.EpgCallbackRelay
import com.zalvara.connect.presentation.databinding.OnAirPosterBinding
import app.poster.OnAirPosterViewHolder

class OnAirPosterView : ConstraintLayout {

    val viewHolder by lazy { OnAirPosterViewHolder(this) }
    private val binding = OnAirPosterBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = layoutParams
            ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Invoked with entry 1 when the plain reminder icon is tapped.
     */
    lateinit var liveSlot: EpgCallbackRelay
    /**
     * Invoked with the same entry when the tick icon is tapped.
     */
    lateinit var nextSlot: EpgCallbackRelay

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            value?.poster?.let { binding.ivPoster.loadImageFromUrl(it) }
            // A null or empty logo string hides the channel logo. Inside this branch the logo is
            // non-empty, so the empty-string fallback is never loaded.
            if (categoryItem?.logo?.isNotEmpty() == true) {
                binding.ivChannelLogo.makeMeVisible()
                binding.ivChannelLogo.loadImageFromUrl(categoryItem?.logo ?: "")
            } else {
                binding.ivChannelLogo.makeMeGone()
            }
            // An empty program list hides the team logos and the now and next sections, then
            // stops here. A null list does not stop here: it hides the team logos and
            // skips both sections.
            if (categoryItem?.program?.isEmpty() == true) {
                binding.ivFirstTeam.makeMeGone()
                binding.ivSecondTeam.makeMeGone()
                binding.liveTagView.makeMeGone()
                binding.clNowContainer.makeMeGone()
                binding.flNextLive.makeMeGone()
                binding.clNextContainer.makeMeGone()
                return
            }
            // Only the first program decides whether team logos appear. Logos on later entries are
            // ignored.
            if (categoryItem?.program?.firstOrNull()?.showLogo == true) {
                binding.ivFirstTeam.makeMeVisible()
                binding.ivSecondTeam.makeMeVisible()
                binding.ivFirstTeam.loadImageFromUrl(categoryItem?.program?.firstOrNull()?.homeTeamLogo ?: "")
                binding.ivSecondTeam.loadImageFromUrl(categoryItem?.program?.firstOrNull()?.awayTeamLogo ?: "")
            } else {
                binding.ivSecondTeam.makeMeGone()
                binding.ivFirstTeam.makeMeGone()
            }

            categoryItem?.program?.let { list ->
                if (list.isNotEmpty()) {
                    // Entry 0 exists here. A null subtitle clears the now subtitle text instead of
                    // keeping the old one.
                    list.getOrNull(0)?.let {
                        if (it.isLive == true) {
                            binding.liveTagView.makeMeVisible()
                        } else {
                            binding.liveTagView.makeMeGone()
                        }
                        binding.clNowContainer.makeMeVisible()
                        binding.label.text = it.title
                        binding.subtitle.text = it.subtitle?.toUpperCase()
                    }
                    // get(0) cannot throw because the list was checked as non-empty. The bar is
                    // updated only when both start and end strings are non-empty; both are
                    // converted with convertDateTo and measured against getCurrentTime. Otherwise
                    // the bar keeps its previous state.
                    categoryItem?.program?.get(0)?.startTime?.let { startTime ->
                        if (startTime.isNotEmpty()) {
                            categoryItem?.program?.get(0)?.endTime?.let { endTime ->
                                if (endTime.isNotEmpty()) {
                                    binding.pbRemain.calculateRemainProgress(
                                        startTime = startTime.convertDateTo(),
                                        endTime = endTime.convertDateTo(),
                                        requestTime = getCurrentTime(),
                                    )
                                }
                            }
                        }
                    }


                } else {
                    binding.liveTagView.makeMeGone()
                    binding.clNowContainer.makeMeGone()
                }
            }
            // A one-entry list shows the now section and hides the next section. With two or more
            // entries both sections show, and entries past index 1 are never read.
            categoryItem?.program?.let { list ->
                if (list.size > 1) {
                    list.getOrNull(1)?.let { epg ->
                        if (epg.isLive == true) {
                            binding.flNextLive.makeMeVisible()
                        } else {
                            binding.flNextLive.makeMeGone()
                        }
                        binding.clNextContainer.makeMeVisible()
                        // The next section's title view holds entry 1's start time, formatted by
                        // getExactHourAndMinutesFromDate. A null start time clears it. The badge
                        // holds that entry's title.
                        binding.title.text = epg.startTime?.getExactHourAndMinutesFromDate()
                        binding.badge.text = epg.title
                        binding.caption.text = epg.subtitle?.toUpperCase()
                        // Exactly one of the two reminder icons is visible, chosen by entry 1's
                        // isInReminder flag; null counts as not in reminder.
                        val isInReminder =
                            categoryItem?.program?.getOrNull(1)?.isInReminder == true
                        if (isInReminder) {
                            binding.ivReminder.makeMeGone()
                            binding.ivReminderTick.makeMeVisible()
                        } else {
                            binding.ivReminder.makeMeVisible()
                            binding.ivReminderTick.makeMeGone()
                        }
                        // Listeners are replaced on every set, so a tap always reports the latest
                        // entry 1. The plain icon sets the reminder (first relay), the tick
                        // cancels it (second relay).
                        binding.ivReminder.setOnClickListener {
                            liveSlot(epg)
                        }
                        binding.ivReminderTick.setOnClickListener {

                            nextSlot(epg)
                        }
                    }
                } else {
                    // The next section and its live badge are hidden together.
                    binding.flNextLive.makeMeGone()
                    binding.clNextContainer.makeMeGone()
                }
            }
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {}

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
