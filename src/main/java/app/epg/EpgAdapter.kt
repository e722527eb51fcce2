/*
 * Shows a programme guide as rows that pair a programme with its channel: title, subtitle, logo,
 * time range, day header, live label, reminder and play actions. submitList may regroup and pad
 * the data before RecyclerView diffs it. bindItem then reads each row's neighbours in currentList
 * to decide whether the day header and separator show, so row order decides the headers. Clicks
 * reach the caller through the three listener properties, which EpgClickListener looks up when a
 * click fires.
 */
package app.epg

import activity.BaseListAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEpgBinding
import app.navigation.rails.OnClickDispatcher
import app.subscription.ClickActionListener
import app.text.GeneralUtils
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.isToday
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import device.DeviceUtils

class EpgAdapter :
    BaseListAdapter<EpgWithChannel>(GeneralUtils.newF1Instance("diffCallback")) {

    /**
     * Read by EpgClickListener each time it fires, so these three listeners can be set or replaced
     * after rows are bound; left null, the tap does nothing.
     */
    var onReminderAddListener: ((EpgUi) -> Unit?)? = null
    var onReminderRemoveListener: ((EpgUi) -> Unit?)? = null
    var onPlayClickListener: ((EpgUi) -> Unit?)? = null
    /**
     * The tablet layout applies only when this flag and DeviceUtils.isTablet are both true; with
     * groupByDay it also turns on padding in submitList.
     */
    var isTablet = false
    /**
     * Read only by submitList, so it must be set before a list is submitted.
     */
    var groupByDay: Boolean = false

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val epgViewHolder = holder as EpgViewHolder
        epgViewHolder.bound = isTablet

        val epgItem = currentList[position]

        // New listeners on every bind: kinds 0, 1 and 2 route to add-reminder, remove-reminder and
        // play.
        val reminderAddClick = EpgClickListener(this, 0)
        val reminderRemoveClick = EpgClickListener(this, 1)
        val playClick = EpgClickListener(this, 2)

        epgViewHolder.apply {


            this.channel = epgItem
            // Safe calls leave both times null when the row has no programme or no start or end
            // time, and the texts built from them then get null.
            val startTime = channel?.epg?.startTime?.convertDateTo()
            val endTime = channel?.epg?.endTime?.convertDateTo()
            binding.badge.text = channel?.epg?.title
            binding.caption.text = channel?.epg?.subtitle?.toUpperCase()

            // Day header: day of month over the short month name, e.g. a start on 5 March gives 05
            // over the month abbreviation in capitals.
            binding.title.text = startTime?.formatDateAs("dd")
            binding.subtitle.text = startTime?.formatDateAs("MMM").toUpperCase()
            binding.content.text = itemView.context.getString(R.string.live)
            binding.channelLogo.loadImageFromUrl(channel?.channel?.logo.orEmpty())
            // epg_time gets four parts in order: start hour, start minute, end hour, end minute;
            // 20:30 to 22:15 passes 20, 30, 22, 15.
            binding.label.text = binding.root.context.getString(
                R.string.epg_time,
                startTime?.formatDateAs("HH"),
                startTime?.formatDateAs("mm"),
                endTime?.formatDateAs("HH"),
                endTime?.formatDateAs("mm")
            )

            val isTabletRemindView =
                DeviceUtils.isTablet(binding.container.context) && isTablet

            if (isTabletRemindView) {
                binding.shimmer.setBackgroundColor(Color.TRANSPARENT)

                // Only an explicit false marks a placeholder; null counts as visible. Placeholders
                // lose clicks and their controls go invisible, keeping their space in the grid;
                // the else branch restores them because a recycled holder may have shown a
                // placeholder before.
                if (channel?.epg?.visibilityForTablet == false) {
                    binding.container.makeMeNotClickable()
                    binding.btnAction.makeMeInvisible()
                    binding.reminderSetView.makeMeInvisible()
                    binding.label.makeMeInvisible()
                    binding.button.makeMeInvisible()
                } else {
                    binding.container.isClickable = true
                    binding.btnAction.makeMeVisible()
                    binding.label.makeMeVisible()
                    binding.button.makeMeVisible()
                }
            }



            binding.btnAction.setOnClickListener(
                OnClickDispatcher(
                    epgItem,
                    reminderAddClick,
                    playClick,
                    1
                )
            )

            binding.reminderSetView.setOnClickListener(
                ClickActionListener(
                    14,
                    reminderRemoveClick,
                    epgItem
                )
            )

            // Placeholders on the tablet layout skip live and reminder state; every other row, on
            // any device, gets both.
            if (DeviceUtils.isTablet(binding.container.context)) {
                if (isTablet) {


                    if (channel?.epg?.visibilityForTablet == false) {
                        //i don't want to update them
                    } else {
                        updateLiveState(channel?.epg)

                        setReminderState(channel)
                    }
                } else {
                    updateLiveState(channel?.epg)
                    setReminderState(channel)

                }
            } else {
                updateLiveState(channel?.epg)
                setReminderState(channel)
            }

            // The first row has no previous row, so its day header always shows and the live label
            // shows only when it starts today.
            if (position == 0) {
                binding.title.makeMeVisible()
                binding.subtitle.makeMeVisible()
                if (isToday(channel?.epg?.startTime.convertDateTo()))
                    binding.content.makeMeVisible()
                else
                    binding.content.makeMeInvisible()
            }

            if (position > 0) {
                // Compares day of year with the previous row: 14 March after 14 March hides the
                // header; after 13 March it shows, with the live label if 14 March is today.
                val item = currentList[position - 1]
                val isVisible: Boolean =
                    item.epg?.startTime?.convertDateTo()?.dayOfYear == channel?.epg?.startTime?.convertDateTo()?.dayOfYear
                binding.title.visibility = if (isVisible) View.GONE else View.VISIBLE
                binding.subtitle.visibility = if (isVisible) View.GONE else View.VISIBLE

                if (isToday(channel?.epg?.startTime.convertDateTo()) && !isVisible) {
                    binding.content.makeMeVisible()
                } else
                    binding.content.makeMeInvisible()

            }
            // The day separator shows when the next row starts on a different day. The last row
            // hides it.
            if (position < currentList.size - 1) {
                val item = currentList[position + 1]
                val isVisible: Boolean =
                    item.epg?.startTime?.convertDateTo()?.dayOfYear == channel?.epg?.startTime?.convertDateTo()?.dayOfYear
                binding.extra.visibility = if (isVisible) View.GONE else View.VISIBLE

                if (DeviceUtils.isTablet(binding.container.context) && isTablet) {
                    // (position + 1) % 2 is 0 at positions 1, 3, 5, so the text shows only at 0,
                    // 2, 4; with grouping on, padding gives each day an even count so these pairs
                    // line up with days.
                    val percent: Int = (position + 1) % 2
                    if (percent == 0) {
                        binding.text.makeMeGone()
                    } else {
                        binding.text.makeMeVisible()
                    }
                }
            } else {
                binding.extra.visibility = View.GONE
            }
        }

    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemEpgBinding.inflate(layoutInflater, parent, false)
        return EpgViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun submitList(list: List<EpgWithChannel>?) {
        // Without grouping, or when isTablet is false, the caller's list is passed through
        // untouched.
        if (!groupByDay) super.submitList(list)
        else {
            if (isTablet) {
                // Writes day and month strings onto each item's own epg, so the caller's objects
                // are changed; items without epg get a null key.
                list?.forEach { item ->
                    item.epg?.dayForTablet = item.epg?.startTime.convertDateTo()?.formatDateAs("dd")
                    item.epg?.monthForTablet =
                        item.epg?.startTime.convertDateTo()?.formatDateAs("MMM").toUpperCase()
                }
                // groupBy keeps keys in first-seen order and items in list order, so days stay in
                // the caller's order; the key holds no year.
                val groupedMap = list?.groupBy {
                    it.epg?.dayForTablet to it.epg?.monthForTablet
                }

                val newList = ArrayList<EpgWithChannel>()
                groupedMap?.forEach {
                    newList.addAll(it.value)
                    // pad odd-sized day groups with a hidden item so each day fills whole grid rows
                    if (it.value.size % 2 == 1) {
                        // Placeholder row: an empty EpgWithChannel whose epg only has
                        // visibilityForTablet false, which bindItem reads to hide it. A day of 3
                        // programmes becomes 4 rows.
                        newList.add(EpgWithChannel().apply {

                            val epgModel = EpgUi().apply {
                                visibilityForTablet = false
                            }

                            this.epg = epgModel
                        })
                    }

                }
                // The padded copy is what gets diffed and bound, so currentList positions differ
                // from the caller's list.
                super.submitList(newList)
            } else {
                super.submitList(list)
            }

        }
    }
}
