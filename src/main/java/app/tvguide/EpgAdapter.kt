/*
 * Lists a channel's programme entries, one row each, showing the title, the upper-cased subtitle,
 * the start day and month, the start and end times, and the channel logo. createItemViewHolder
 * inflates the row layout, checks that each required child exists and builds an EpgDayViewHolder
 * that receives clickListener. bindItem records the entry on the holder as currentEpg, fills the
 * views, attaches a click handler to the row's button and passes the previous entry to the
 * holder's bind. It then shows a separator only between entries that start on different days. The
 * separator check reads currentEpg back, so the entry must be recorded before that check runs.
 */
package app.tvguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import activity.BaseListAdapter
import app.binding.ItemEpgDayBinding
import callbacks.CallbackDispatcher
import app.subscription.ClickActionListener
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.toUpperCase
import epg.EpgDayViewHolder

class EpgAdapter(callback: DiffUtil.ItemCallback<EpgUi>) : BaseListAdapter<EpgUi>(callback) {

    override fun getItemCount() = currentList.size

    /**
     * Read only in createItemViewHolder, so it must be set before rows are created; rows made
     * earlier keep the value they got.
     */
    var clickListener: CallbackDispatcher? = null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558628, parent, false)
        // Tracks the id of the child that is looked up, for the error message
        var missingId = 2131362383
        val dateView = ViewBindings.findChildViewById<TextView>(view, 2131362383)
        if (dateView != null) {
            missingId = 2131362434
            // This child only has to exist; it is not kept or passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362434) != null) {
                missingId = 2131362437
                val timeView = ViewBindings.findChildViewById<TextView>(view, 2131362437)
                if (timeView != null) {
                    missingId = 2131362812
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362812)
                    if (imageView != null) {
                        missingId = 2131362854
                        val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131362854)
                        if (subtitleView != null) {
                            missingId = 2131363073
                            val separatorView = ViewBindings.findChildViewById<View>(view, 2131363073)
                            if (separatorView != null) {
                                missingId = 2131363077
                                val contentButton = ViewBindings.findChildViewById<ImageButton>(view, 2131363077)
                                if (contentButton != null) {
                                    missingId = 2131363342
                                    val thumbnailView = ViewBindings.findChildViewById<TextView>(view, 2131363342)
                                    if (thumbnailView != null) {
                                        missingId = 2131363348
                                        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363348)
                                        if (titleView != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose root has another type fails here with a
                                            // ClassCastException.
                                            val binding = ItemEpgDayBinding(
                                                view as ConstraintLayout,
                                                dateView,
                                                timeView,
                                                imageView,
                                                subtitleView,
                                                separatorView,
                                                contentButton,
                                                thumbnailView,
                                                titleView
                                            )
                                            return EpgDayViewHolder(
                                                binding,
                                                clickListener
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId then names the first missing child, and the
        // children after it are not looked up.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val epgDayViewHolder = (holder as EpgDayViewHolder)
        val epgItem = currentList[position] as EpgUi
        // Stored before the views are filled because the separator check at the end reads the
        // entry back from the holder.
        epgDayViewHolder.currentEpg = epgItem


        epgDayViewHolder.binding.apply {
            (title as TextView).text = epgItem.title
            // The upper-cased subtitle goes into the date view; a null subtitle leaves that view
            // without text.
            date.text = epgItem.subtitle?.toUpperCase()

            // Both times are converted once and reused for every label; a null time makes each of
            // its formatted parts null.
            val startTime = epgItem.startTime?.convertDateTo()
            // endTime is used only in the time range shown in thumbnail, which gets the start's
            // hours and minutes followed by the end's.
            val endTime = epgItem.endTime?.convertDateTo()
            // One start time fills three labels: day of month ("dd") here, abbreviated month
            // ("MMM") in monthTextView, and hours and minutes in thumbnail.
            dayTextView.text = startTime?.formatDateAs("dd")
            monthTextView.text = startTime?.formatDateAs("MMM").toUpperCase()
            image.loadImageFromUrl(epgItem.channelLogo.orEmpty())
            (thumbnail as TextView).text = (root as ConstraintLayout).context.getString(
                R.string.format_time,
                startTime?.formatDateAs("HH"),
                startTime?.formatDateAs("mm"),
                endTime?.formatDateAs("HH"),
                endTime?.formatDateAs("mm")
            )

            // A new listener wrapping this holder and entry is made on each bind, so a recycled
            // row's button acts on its current entry.
            val onClickItem = ClickActionListener(11, epgDayViewHolder, epgItem)
            (content as ImageButton).setOnClickListener(onClickItem)
        }

        // The first row passes null as the previous entry, and each later row passes the entry
        // just above it; for example, row 3 gets the entry at index 2.
        when (position) {
            0 -> {
                epgDayViewHolder.bind(
                    null,
                    position
                )
            }
            else -> {
                if (position > 0) {
                    epgDayViewHolder.bind(
                        currentList[position - 1] as EpgUi,
                        position
                    )
                }
            }
        }

        // The last row always hides the separator. Other rows show it only when
        // the next entry starts on a different day of the year. For example, with start days 45,
        // 45 and 46, only the second row shows it. Only the day of the year is compared, so the
        // same day in different years counts as equal, and two missing start times also count as
        // equal.
        if (position < (currentList.size - 1)) {
            // A null start time gives a null day, which differs from any real day, so an undated
            // entry next to a dated one shows the separator.
            val nextItemDayOfYear = (currentList[position + 1] as EpgUi).startTime?.convertDateTo()?.dayOfYear
            val currentItemDayOfYear = epgDayViewHolder.currentEpg?.startTime?.convertDateTo()?.dayOfYear
            val shouldSeperate = (nextItemDayOfYear != currentItemDayOfYear)
            epgDayViewHolder.binding.reminderSeparatorView.visibility = if (shouldSeperate) View.VISIBLE else View.GONE
        } else {
            epgDayViewHolder.binding.reminderSeparatorView.visibility = View.GONE
        }
    }
}
