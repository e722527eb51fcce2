/*
 * Shows disaster channels as rows with a logo, title, description, program time range and progress
 * bar, and forwards taps on the watch button to an optional handler. createItemViewHolder inflates
 * the row layout, requires a DisasterChannelItemView child in it and wraps both in a
 * MergedViewBinding. bindItem then fills that child's views from each item's cdnItem and its
 * optional epgItem. When epgItem is null, the title falls back to the channel's display name and
 * the time text is hidden.
 */
package presentation.adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MergedViewBinding
import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.extensions.calculateRemainProgress
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.disaster.adapter.DisasterChannelItemView

class DisasterChannelAdapter(
    callback: DiffUtil.ItemCallback<DisasterChannelWithEpgUi>,
) : BaseListAdapter<DisasterChannelWithEpgUi>(callback) {

    lateinit var itemOnAirHorizontalPosterViewBinding: MergedViewBinding
    /**
     * Read when the button is tapped, not when the row is bound, so a handler set after binding
     * still receives clicks.
     */
    var clickHandler: ((DisasterChannelWithEpgUi) -> Unit)? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: DisasterChannelViewHolder = holder as DisasterChannelViewHolder
        val item = currentList[position]
        // Forwards watch clicks to the currently set handler
        val onWatchClick: (DisasterChannelWithEpgUi) -> Unit = { clickHandler?.invoke(it) }
        with(item) {
            with((itemHolder.binding.child as DisasterChannelItemView).binding) {
                (ivChannelLogo as ImageView).loadImageFromUrl(cdnItem.LogoPath)
                (tvChannelName as TextView).text =
                    epgItem?.EventName ?: cdnItem.DisplayName.orEmpty()
                (tvDisasterDesc as TextView).text = epgItem?.ProgramName
                (grNoNe as FrameLayout).makeMeGone()
                (programTimeInfo as TextView).text = "%1s - %1s".format( epgItem?.StartTime
                    .convertDateTo("yyyy-MM-dd'T'HH:mm:ss")?.
                formatDateAs("HH:mm"),
                    epgItem?.EndTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss")?.
                formatDateAs("HH:mm"))
                (prgsRemain as ProgressBar).calculateRemainProgress(epgItem?.StartTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss"), epgItem?.EndTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss"), getCurrentTime())
                // Made invisible rather than gone, so the row keeps the space of the time text.
                if (epgItem.isNull()){ (programTimeInfo as TextView).makeMeInvisible() } else { (programTimeInfo as TextView).makeMeVisible() }
                (btnWatch as ImageButton).setOnClickListener { onWatchClick(item) }
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558604, parent, false)
        // Fails at once, naming the resource, if the inflated layout lacks the required channel
        // child view.
        val channelView = ViewBindings.findChildViewById<DisasterChannelItemView>(view, 2131362686)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362686)
            )
        // Reassigned each time a row is created, so the field refers only to the most recently
        // created row.
        itemOnAirHorizontalPosterViewBinding = MergedViewBinding(12, view as FrameLayout, channelView)
        return DisasterChannelViewHolder(itemOnAirHorizontalPosterViewBinding)
    }
}
