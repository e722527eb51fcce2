/*
 * Shows a strip of hour slots, one row per LocalDateTime, and marks the selected slot in red with
 * a visible indicator. createItemViewHolder inflates the row, checks its two required children and
 * wraps them in a ClickableViewHolder. bindItem formats the hour, swaps in a today label or blank
 * text for some slots, applies the selection look and attaches a click dispatcher.
 * setSelectedDateTime must be called before any row is bound, because bindItem reads the selection
 * with !!; it also asks RecyclerView to redraw the old and new selected rows.
 */
package app.tvguide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import activity.BaseListAdapter
import callbacks.CallbackDispatcher
import app.callbacks.OnClickDispatcher
import app.binding.ImageContentBinding
import app.tvguide.ui.TvGuideDateAction
import com.zalvara.connect.R
import com.zalvara.connect.extensions.color
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import epg.ClickableViewHolder
import java.time.LocalDateTime

class TimeAdapter(
    callback: DiffUtil.ItemCallback<LocalDateTime>,
) : BaseListAdapter<LocalDateTime>(callback) {

    lateinit var itemViewBinding: ImageContentBinding
    /**
     * Holds the listener passed to setOnViewClick.
     */
    var itemDecoration: ((LocalDateTime) -> Any)? = null

    /** The guide screen's hour tap; TvGuideDateAction with another kind is its other form. */
    fun setOnViewClick(listener: (LocalDateTime) -> Unit) {
        itemDecoration = listener
    }
    private var selectedDateTime: LocalDateTime? = null

    override fun getItemCount() = currentList.size

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558647, parent, false)
        // Tracks the id of the child that is looked up, for the error message
        var missingId = 2131363192
        val selectionIndicator = ViewBindings.findChildViewById<ImageView>(view, 2131363192)
        if (selectionIndicator != null) {
            missingId = 2131363465
            val hourText = ViewBindings.findChildViewById<TextView>(view, 2131363465)
            if (hourText != null) {
                // Overwritten on every creation, so it refers to the latest created row only.
                itemViewBinding = ImageContentBinding(view as ConstraintLayout, selectionIndicator, hourText, 13)
                return ClickableViewHolder(
                    itemViewBinding,
                    CallbackDispatcher(this, 27)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val clickableViewHolder = holder as ClickableViewHolder
        val itemTime = (currentList[position] as LocalDateTime)
        // Only the hour is compared, so with 14:00 selected, a 14:00 slot on any other day is
        // highlighted too.
        val isSelectedItem = (currentList[position] as LocalDateTime).hour == selectedDateTime!!.hour
        clickableViewHolder.binding.apply {
            val hourView = contentView as TextView
            val indicatorView = imageView as ImageView
            // Colour and indicator are reset first because a recycled row may still show the
            // selected look from an earlier item.
            hourView.setTextColor(hourView.color(R.color.white))
            hourView.text = "%02d:%02d".format(itemTime.hour, itemTime.minute)
            indicatorView.makeMeInvisible()

            // The today label replaces the time only when both the day of month and the hour match
            // the current clock; the month and year are not compared.
            if (itemTime.dayOfMonth == LocalDateTime.now().dayOfMonth && itemTime.hour == LocalDateTime.now().hour) {
                hourView.text = clickableViewHolder.itemView.context.getString(R.string.today)
            } else if (itemTime.year < LocalDateTime.now().year) {
                // Slots from an earlier year show only spaces instead of a time.
                hourView.text = "      "
            }

            if (isSelectedItem) {
                hourView.setTextColor(hourView.color(R.color.red_color))
                indicatorView.makeMeVisible()
            }

            clickableViewHolder.itemView.setOnClickListener(
                OnClickDispatcher(
                    clickableViewHolder,
                    12
                )
            )
            // The tag is refreshed on every bind, so it carries the row's current adapter
            // position.
            clickableViewHolder.itemView.tag = clickableViewHolder.bindingAdapterPosition
        }
    }

    fun setSelectedDateTime(dateTime: LocalDateTime) {
        // On the first call selectedDateTime is null, so previousIndex is -1; a date that is not
        // in the list also gives -1.
        val previousIndex = currentList.indexOf(selectedDateTime)
        val newIndex = currentList.indexOf(dateTime)
        notifyItemChanged(previousIndex)
        notifyItemChanged(newIndex)
        // Assigned after the notifications, which only schedule a rebind, so the rebound rows read
        // the new value.
        selectedDateTime = dateTime
    }
}
