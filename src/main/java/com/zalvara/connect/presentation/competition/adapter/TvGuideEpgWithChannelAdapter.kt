/*
 * Binds programme-with-channel items into a RecyclerView, showing channel logo, title, date and
 * time range, and one action button that either plays a programme on air or adds a reminder. The
 * owner sets the callbacks and both flags before submitting. submitList uses isTablet with the
 * search flag to decide whether to pad the list, while bindView asks the context whether the
 * device is a tablet. For tablet search, programmes are grouped by day and month and each
 * odd-sized group gets a hidden placeholder, so every day fills whole two-column rows. bindView
 * then derives date labels and separators by comparing each item's start day with its neighbours
 * in currentList.
 */
package com.zalvara.connect.presentation.competition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalvara.connect.extensions.formatDateAs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.toUpperCase

import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.databinding.ItemTvGuideEpgWithChannelBinding

import java.time.LocalDate
import java.time.LocalDateTime

import com.zalvara.connect.extensions.isTablet

class TvGuideEpgWithChannelAdapter(
    util: DiffUtil.ItemCallback<Any>
) : BaseAdapter(util) {
    /**
     * Each callback is read inside a wrapper lambda when the click happens, so replacing it later
     * still takes effect, and a null callback makes the click do nothing.
     */
    var onPlayClick: ((EpgUi) -> Unit)? = null
    var onReminderAddListener: ((EpgUi?) -> Unit)? = null
    var onReminderRemoveListener: ((EpgUi?) -> Unit)? = null
    /**
     * Only submitList reads this; bindView checks the context instead, so the two should agree or
     * padding and layout will not match.
     */
    var isTablet: Boolean = false
    var isComingFromSearchFragment: Boolean = false

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val param = (holder as TvGuideEpgWithChannelViewHolder)
        // The tablet checks below read the holder's copy, so it is refreshed on every bind.
        param.isComingFromSearchFragment = isComingFromSearchFragment
        val item = currentList[position] as EpgWithChannel
        val reminderAdd: (EpgUi?) -> Unit = { ui -> onReminderAddListener?.invoke(ui) }
        val reminderRemove: (EpgUi?) -> Unit = { ui -> onReminderRemoveListener?.invoke(ui) }
        val playClick: (EpgUi) -> Unit = { ui -> onPlayClick?.invoke(ui) }

        param.epglist = item
        // A missing epg or time leaves these null, and the nulls are passed on into the day, month
        // and time texts.
        val startTime = item.epg?.startTime?.convertDateTo()
        val endTime = item.epg?.endTime?.convertDateTo()

        with(param.viewBinding) {
            btvTitle.text = item.epg?.title
            btvSubtitle.text = item.epg?.subtitle?.toUpperCase()
            btvDay.text = startTime?.formatDateAs("dd")
            btvMonth.text = startTime?.formatDateAs("MMM").toUpperCase()
            btvToday.text = param.itemView.context.getString(R.string.txt_today_uppercase)
            ivChannelLogo.loadImageFromUrl(item.channel?.logo ?: "", null)
            btvTime.text = root.context.getString(
                R.string.tv_guide_reminders_epg_time,
                startTime?.formatDateAs("HH"),
                startTime?.formatDateAs("mm"),
                endTime?.formatDateAs("HH"),
                endTime?.formatDateAs("mm")
            )

            if (clContainer.context.isTablet() && param.isComingFromSearchFragment) {
                clContent.setBackgroundColor(0)
                // Placeholder items only keep their slot in the grid
                if (item.epg?.visibilityForTablet == false) {
                    clContainer.makeMeNotClickable()
                    btnAction.makeMeInvisible()
                    reminderSetView.makeMeInvisible()
                    btvTime.makeMeInvisible()
                    liveView.makeMeInvisible()
                } else {
                    // A row that showed a placeholder before gets its programme views back.
                    clContainer.makeMeClickable()
                    btnAction.makeMeVisible()
                    btvTime.makeMeVisible()
                    reminderSetView.makeMeGone()
                    liveView.makeMeGone()
                }
            }

            btnAction.setOnClickListener {
                val epg = item.epg
                val start = epg?.startTime?.convertDateTo()
                val end = epg?.endTime?.convertDateTo()
                val now = LocalDateTime.now()
                // Play only when now lies strictly inside the slot: with start 20:00 and end
                // 22:00, a tap at 21:00 plays, while a tap at exactly 20:00 or with any time
                // missing adds a reminder.
                if (epg != null && start != null && end != null && now.isAfter(start) && now.isBefore(end)) {
                    playClick(epg)
                } else {
                    reminderAdd(epg)
                }
            }
            reminderSetView.setOnClickListener { reminderRemove(item.epg) }

            // This is the negation of the placeholder condition above, so only tablet-search
            // placeholders skip the live and reminder setup.
            if (!clContainer.context.isTablet() || !param.isComingFromSearchFragment ||
                item.epg?.visibilityForTablet != false
            ) {
                param.isLiveMatch(item.epg)
                param.configureReminder(item)
            }

            // The first item always shows its day and month, and shows the today label only when
            // it starts today.
            if (position == 0) {
                btvDay.makeMeVisible()
                btvMonth.makeMeVisible()
                val currentStart = param.epglist?.epg?.startTime.convertDateTo()
                if (currentStart?.toLocalDate() == LocalDate.now()) {
                    btvToday.makeMeVisible()
                } else {
                    btvToday.makeMeInvisible()
                }
            }

            if (position > 0) {
                // Only dayOfYear is compared. A previous item on 5 March at 21:00 and this one on
                // 5 March at 23:00 count as the same day, so the date and today label are hidden.
                val exEpg = currentList[position - 1] as EpgWithChannel
                val isSameDay = exEpg.epg?.startTime?.convertDateTo()?.dayOfYear ==
                    param.epglist?.epg?.startTime?.convertDateTo()?.dayOfYear
                btvDay.visibility = if (!isSameDay) View.VISIBLE else View.GONE
                btvMonth.visibility = if (!isSameDay) View.VISIBLE else View.GONE
                val currentStart = param.epglist?.epg?.startTime.convertDateTo()
                if (currentStart?.toLocalDate() == LocalDate.now() && !isSameDay) {
                    btvToday.makeMeVisible()
                } else {
                    btvToday.makeMeInvisible()
                }
            }

            // A separator marks the last item of a day; the final item in the list shows none.
            if (position < currentList.size - 1) {
                // When both start times are missing, null equals null, so the pair counts as the
                // same day and no separator is shown.
                val nextEpg = currentList[position + 1] as EpgWithChannel
                val isSameDay = nextEpg.epg?.startTime?.convertDateTo()?.dayOfYear ==
                    param.epglist?.epg?.startTime?.convertDateTo()?.dayOfYear
                reminderSeparatorView.visibility = if (!isSameDay) View.VISIBLE else View.GONE
            } else {
                reminderSeparatorView.makeMeGone()
            }
            if (clContainer.context.isTablet() && param.isComingFromSearchFragment) {
                // Two items per row on tablet: only every other item shows the date column
                if ((position + 1) % 2 == 0) {
                    // Padding keeps every day group at an even length, so each day starts at an
                    // even index and its first item shows the date. Positions 1, 3 and 5 are
                    // second-column items and drop the date.
                    llDate.makeMeGone()
                } else {
                    llDate.makeMeVisible()
                }
            }
        }
    }

    /** Clears the reminder mark of the programme with this reminder id and shows the list again. */
    fun updateList(withoutReminder: String) {
        // Placeholders are removed first because the padding submitList adds them again on tablet
        // search. The item whose reminderID matches gets a copy with isInReminder false, and the
        // others are kept unchanged.
        submitList(currentList.map { it as EpgWithChannel }.filter { it.epg?.visibilityForTablet != false }.map { item ->
            if (item.epg?.reminderID == withoutReminder) item.copy(epg = item.epg?.copy(isInReminder = false)) else item
        })
    }

    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        position: Int
    ): RecyclerView.ViewHolder {

        val binding = ItemTvGuideEpgWithChannelBinding.inflate(
            inflater,
            parent,
            false
        )
        return TvGuideEpgWithChannelViewHolder(binding)
    }

    override fun getItemId(index: Int): Long {
        // The id is the position, so it follows the slot and not the programme.
        return index.toLong()
    }

    @JvmName("submitEpgList")
    fun submitList(list: List<EpgWithChannel>) {

        if (isTablet && isComingFromSearchFragment) {

            // The epg objects are changed in place: a programme starting on 7 March gets
            // dayForTablet "07" and an upper-cased month such as "MAR".
            list.forEach { epgItem ->

                epgItem.epg?.dayForTablet =
                    epgItem.epg?.startTime.convertDateTo()?.formatDateAs("dd")
                epgItem.epg?.monthForTablet =
                    epgItem.epg?.startTime.convertDateTo()?.formatDateAs("MMM").toUpperCase()
            }

            // groupBy keeps keys in first-seen order, so days stay in input order, and programmes
            // of one day that were not adjacent are brought together.
            val groupedByDay = list.groupBy { Pair(it.epg?.dayForTablet, it.epg?.monthForTablet) }

            val newList = mutableListOf<EpgWithChannel>()
            groupedByDay.forEach { (_, epgList) ->
                newList.addAll(epgList)

                // Pad each odd-sized day group with a hidden placeholder item
                if (epgList.size % 2 == 1) {
                    // For example, a day with 3 programmes becomes 4 items, and the fourth is a
                    // placeholder that bindView keeps in the grid but hides.
                    newList.add(
                        EpgWithChannel().apply {
                            epg = EpgUi().apply { visibilityForTablet = false }
                        }
                    )
                }
            }
            super.submitList(newList)
        } else {
            // Outside tablet search, the list is passed on unchanged and without padding.
            super.submitList(list)
        }
    }
}
