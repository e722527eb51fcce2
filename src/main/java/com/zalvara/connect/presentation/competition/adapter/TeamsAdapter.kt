/*
 * Renders one kind of list row per adapter instance, with classId fixed at construction choosing
 * the kind for every row. createView builds the view holder for that kind and ignores viewType.
 * bindView casts the item at the position in currentList to the matching model and fills that
 * holder's views. The mutable onClick field links the two. For ids 0 and 1 it must hold a callback
 * before rows are created or clicked. For the other ids, createView overwrites it with each
 * binding it inflates. getItemCount and getItemId replace the BaseAdapter results for some ids and
 * defer to it for the rest.
 */
package com.zalvara.connect.presentation.competition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsItem
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiItem
import com.zalvara.connect.domain.uiModel.subs.model.HistoryUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDate
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.tv_guide.adapter.viewHolders.ReminderItemViewHolder
import com.zalvara.connect.presentation.databinding.ItemHeadToHeadBinding
import com.zalvara.connect.presentation.databinding.ItemOverviewBinding
import com.zalvara.connect.presentation.databinding.ItemTvGuideReminderBinding
import com.zalvara.connect.presentation.databinding.ItemSubscriptionHistoryBinding
import com.zalvara.connect.presentation.databinding.ItemSubscriptionPlanDetailBinding
import com.zalvara.connect.presentation.player.base.eventPage.adapter.headToHead.HeadToHeadViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.adapter.overview.OverviewViewHolder
import app.viewholder.TeamsGridPosterViewHolder
import com.zalvara.connect.presentation.poster.grid.TeamsGridPosterView
import com.zalvara.connect.presentation.subscription.subs.adapter.PlanIncludeViewHolder
import com.zalvara.connect.presentation.subscription.subs.adapter.SubscriptionHistoryViewHolder
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack

// classId selects which list is rendered; each id has its own item type and view holder.
class TeamsAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val classId: Int
) : BaseAdapter(diffCallback) {

    // Click callback for ids 0 and 1; the last inflated item binding for the other ids.
    var onClick: Any? = null

    /**
     * With no arguments, the adapter uses getDiffUtilCallBack and id 4, so its list must hold
     * plain strings.
     */
    constructor() : this(getDiffUtilCallBack(), classId = 4)

    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every holder made by one adapter has the same layout, because the choice depends only on
        // classId.
        return when (classId) {
            0 -> TeamsGridPosterView(parent.context, null).viewHolder
            1 -> {
                val binding = ItemTvGuideReminderBinding.inflate(inflater, parent, false)
                // For id 1, onClick must already be an (EpgUi) -> Unit when the first row is
                // created, or this cast throws.
                ReminderItemViewHolder(
                    binding,
                    onClick as (EpgUi) -> Unit
                )
            }

            2 -> {
                // The binding is stored in onClick, and the next line reads it back through a
                // cast, so any callback set earlier is replaced.
                onClick = ItemHeadToHeadBinding.inflate(inflater, parent, false)
                HeadToHeadViewHolder(onClick as ItemHeadToHeadBinding)
            }

            3 -> {
                onClick = ItemOverviewBinding.inflate(inflater, parent, false)
                OverviewViewHolder(onClick as ItemOverviewBinding)
            }

            4 -> {
                onClick = ItemSubscriptionPlanDetailBinding.inflate(inflater, parent, false)
                PlanIncludeViewHolder(onClick as ItemSubscriptionPlanDetailBinding)
            }

            else -> {
                onClick = ItemSubscriptionHistoryBinding.inflate(inflater, parent, false)
                SubscriptionHistoryViewHolder(onClick as ItemSubscriptionHistoryBinding)
            }
        }
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                val item = currentList[position] as TeamsUiItem
                (holder as? TeamsGridPosterViewHolder)?.posterView?.teamsUiItem = item
                // The listener is set again on every bind, so a recycled view reports its current
                // item; if onClick is null or not a function, a click does nothing.
                holder.itemView.setOnClickListener {
                    (onClick as? (TeamsUiItem) -> Unit)?.invoke(item)
                }
            }

            1 -> {
                val holder = holder as ReminderItemViewHolder
                val epg = currentList[position] as EpgUi
                // The epg is stored first because the lines below read every value back through
                // holder.epg.
                holder.epg = epg
                (holder.viewBinding.titleTextView).text = holder.epg?.title
                (holder.viewBinding.competitionTextView).text =
                    holder.epg?.subtitle?.toUpperCase()
                // Start and end are converted once and reused for the day, month and time texts; a
                // null start time leaves those texts null.
                val startDateTime = holder.epg?.startTime?.convertDateTo()
                val endDateTime = holder.epg?.endTime?.convertDateTo()
                val day = startDateTime?.formatDateAs("dd")
                (holder.viewBinding.dayTextView).text = day
                val month = startDateTime?.formatDateAs("MMM").toUpperCase()
                (holder.viewBinding.monthTextView).text = month
                holder.viewBinding.logoImageView.loadImageFromUrl(holder.epg?.channelLogo ?: "")
                // The time text takes four parts: start hour, start minute, end hour and end
                // minute, so 20:45 to 22:30 passes "20", "45", "22" and "30" to the resource.
                val time = holder.viewBinding.root.context.getString(
                    R.string.tv_guide_reminders_epg_time,
                    startDateTime?.formatDateAs("HH"),
                    startDateTime?.formatDateAs("mm"),
                    endDateTime?.formatDateAs("HH"),
                    endDateTime?.formatDateAs("mm")
                )
                (holder.viewBinding.timeTextView).text = time
                (holder.viewBinding.removeButton).setOnClickListener {
                    // The remove button passes the epg captured at this bind to the callback the
                    // holder received at creation.
                    holder.onClick(epg)
                }
                // setExEpg receives the previous row's reminder, or null for the first row;
                // positions are never negative, so the second branch covers every other row.
                if (position == 0) {
                    holder.setExEpg(null, position)
                } else if (position > 0) {
                    holder.setExEpg(currentList[position - 1] as EpgUi, position)
                }
                // The last item has no next item, so its separator is hidden.
                if (position < currentList.size - 1) {
                    val nextEpg = currentList[position + 1] as EpgUi
                    val nextEpgDay = nextEpg.startTime?.convertDateTo()?.dayOfYear
                    // Only the day of the year is compared, so day 45 followed by day 46 shows the
                    // separator. When both start times are null, both sides are null and the
                    // separator is hidden.
                    val inSameDay = nextEpgDay == holder.epg?.startTime?.convertDateTo()?.dayOfYear
                    (holder.viewBinding.reminderSeparatorView).visibility =
                        if (inSameDay) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                } else {
                    (holder.viewBinding.reminderSeparatorView).visibility = View.GONE
                }
            }

            2 -> {
                val size = currentList.size
                val itemHead2Head = currentList[position] as SportBillyHead2HeadUiItem
                // A row without a home score stays in the list but has its root view gone.
                if (itemHead2Head.score?.homeScore != null) {
                    (holder as HeadToHeadViewHolder).binding.root.makeMeVisible()
                    itemHead2Head.homeTeamLogo?.let { homeTeamLogo ->
                        (holder as HeadToHeadViewHolder).binding.ivHomeTeam.loadImageFromUrl(
                            homeTeamLogo
                        )
                        // Scores and the header are written only inside both logo checks, so they
                        // are set only when both logos are non-null.
                        itemHead2Head.awayTeamLogo?.let { awayTeamLogo ->
                            (holder as HeadToHeadViewHolder).binding.ivAwayTeam.loadImageFromUrl(
                                awayTeamLogo
                            )

                            (holder as HeadToHeadViewHolder).binding.tvHomeScore.text =
                                itemHead2Head.score?.homeScore.toString()
                            (holder as HeadToHeadViewHolder).binding.tvAwayScore.text =
                                itemHead2Head.score?.awayScore.toString()

                            (holder as HeadToHeadViewHolder).binding.btvHeader.text =
                                "${itemHead2Head.season?.organization?.name}, ${itemHead2Head.matchDate?.formatDate()}".toUpperCase()
                        }
                    }
                } else {
                    (holder as HeadToHeadViewHolder).binding.root.makeMeGone()
                }
            }

            3 -> {
                val size = currentList.size
                val itemView = holder as OverviewViewHolder
                val stats = currentList[position] as SportsBillyStatsItem
                itemView.binding.tvOverViewName.text = stats.name
                // parseValue supplies the displayed text, while the raw strings are parsed again
                // below for the bar.
                itemView.binding.tvHomeTeamValue.text =
                    OverviewViewHolder.parseValue(stats.homeTeamValue)
                itemView.binding.tvAwayTeamValue.text =
                    OverviewViewHolder.parseValue(stats.awayTeamValue)

                val hci = stats.homeTeamValue
                    ?: ""
                val aci = stats.awayTeamValue
                    ?: ""
                // Commas become dots so that "1,5" parses as 1.5; text that is not numeric yields
                // null.
                val homeTeamValue = hci.replace(",", ".").toDoubleOrNull()
                val awayTeamValue = aci.replace(",", ".").toDoubleOrNull()

                // The bar stays at 0 when either value fails to parse.
                var progress: Int = 0
                if (homeTeamValue != null && awayTeamValue != null) {
                    // This is the home team's share of the total as a truncated percent: home 3
                    // and away 1 gives 3 / 4 * 100 = 75. If both are 0, the division gives NaN,
                    // which toInt turns into 0.
                    progress = ((homeTeamValue / (homeTeamValue + awayTeamValue)) * 100).toInt()
                }

                itemView.binding.programProgress.progress = progress
            }

            4 -> {
                // For id 4 the list holds plain strings, one per plan detail line.
                val item = currentList[position] as String
                (holder as PlanIncludeViewHolder).binding.planDetail.text = item
            }

            else -> {
                val item = currentList[position] as HistoryUi
                (holder as SubscriptionHistoryViewHolder).apply {
                    binding.btvProductName.text = item.name
                    binding.btvSubtitle.text = item.billingPeriod
                    // The end-of-billing line shows only when validThru has text, which is
                    // formatted into the txt_expired_on resource.
                    if (item.validThru.isNullOrEmpty()) {
                        binding.btvEndOfBilling.makeMeGone()
                    } else {
                        binding.btvEndOfBilling.makeMeVisible()
                        binding.btvEndOfBilling.text = holder.itemView.context
                            .getString(R.string.txt_expired_on, item.validThru?.formatDate())
                    }
                }
            }
        }
    }

    /**
     * Id 1 counts currentList directly, and every other id uses the BaseAdapter count.
     */
    override fun getItemCount(): Int {
        return when (classId) {
            1 -> {
                currentList.size
            }

            else -> {
                super.getItemCount()
            }
        }
    }

    /**
     * Ids 2 and 3 use the row position as the item id, so an id follows the slot rather than the
     * item; other ids use BaseAdapter.
     */
    override fun getItemId(position: Int): Long {
        return when (classId) {
            2 -> {
                position.toLong()
            }

            3 -> {
                position.toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }
}
