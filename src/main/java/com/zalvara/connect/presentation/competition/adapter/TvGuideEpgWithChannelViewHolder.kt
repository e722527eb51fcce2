/*
 * Sets the icons and visibility of a TV guide programme row on the bound layout. configureReminder
 * picks the poster or the channel logo from the entry's reminder flag. isLiveMatch compares the
 * event's converted start time with the current time and shows one of three layouts: a reminder
 * icon with a tick, a play icon with remaining-time progress, or a plain reminder icon. The two
 * methods touch different views, so they can run in either order on each bind.
 */
package com.zalvara.connect.presentation.competition.adapter

import android.widget.ImageView
import android.widget.ProgressBar

import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.convertDateTo

import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemTvGuideEpgWithChannelBinding

import java.time.LocalDateTime
import java.time.ZoneId

import com.zalvara.connect.extensions.calculateRemainProgress

class TvGuideEpgWithChannelViewHolder(val viewBinding: ItemTvGuideEpgWithChannelBinding) :
    BaseViewHolder(viewBinding) {
    var epglist: EpgWithChannel? = null

    fun configureReminder(channel: EpgWithChannel) {
        // The poster shows only when an epg exists and is flagged as in reminder; a null epg falls
        // through to the channel logo. Invisible rather than gone keeps the hidden view's space in
        // the layout.
        if (channel.epg != null && channel.epg!!.isInReminder) {
            viewBinding.ivPoster.makeMeVisible()
            viewBinding.ivChannelLogo.makeMeInvisible()
        } else {
            viewBinding.ivPoster.makeMeInvisible()
            viewBinding.ivChannelLogo.makeMeVisible()
        }
    }

    var isComingFromSearchFragment: Boolean = false

    fun isLiveMatch(event: EpgUi?) {

        // Case 1: Live, but the start time is still ahead
        if (event?.isLive == true) {
            val startTime = convertDateTo(event.startTime)
            // A live flag with a future start shows the reminder state with its tick and returns
            // early. If the start cannot be converted, this check is false and the later cases
            // decide.
            if (startTime?.isAfter(getCurrentTime()) == true) {
                (viewBinding.ivAction as ImageView).loadImageFromRaw(R.drawable.reminder_on_circle)
                viewBinding.pbRemain.makeMeGone()
                viewBinding.ivReminderTick.makeMeVisible()
                viewBinding.flNextLive.makeMeGone()
                return
            }
        }

        // Case 2: Start time already passed
        val currentTime = LocalDateTime.now(ZoneId.systemDefault())
        // Despite its name, this holds the start time, so a null event or an unconvertible start
        // skips to Case 3.
        val endTime = convertDateTo(event?.startTime)
        if (endTime != null && currentTime.isAfter(endTime)) {
            (viewBinding.ivAction as ImageView).loadImageFromRaw(R.drawable.play_on_circle)
            viewBinding.ivReminderTick.makeMeGone()
            if (event?.isLive == true) {
                viewBinding.flNextLive.makeMeVisible()
            } else {
                viewBinding.flNextLive.makeMeGone()
            }
            viewBinding.pbRemain.makeMeVisible()
            (viewBinding.pbRemain as ProgressBar).calculateRemainProgress(convertDateTo(event?.startTime), convertDateTo(event?.endTime), getCurrentTime())
        }
        // Case 3: Not started yet
        else {
            (viewBinding.ivAction as ImageView).loadImageFromRaw(R.drawable.reminder_on_circle)
            viewBinding.pbRemain.makeMeGone()
            viewBinding.ivReminderTick.makeMeGone()
            viewBinding.flNextLive.makeMeGone()
        }
    }
}
