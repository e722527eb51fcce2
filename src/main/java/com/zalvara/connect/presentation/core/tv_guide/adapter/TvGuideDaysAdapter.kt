/*
 * Shows a row of guide days, each with a short localized weekday name (or the today label) and a
 * two-digit day number, and marks the selected day with an indicator and white text. The stored
 * language setting flows into localeTag, each new view holder is given the value it has at that
 * moment, and bindItem formats with the holder's own tag. setSelectedDate asks for the old and new
 * selected rows to be rebound, and bindItem decides selection by comparing day of month with
 * selectedDate.
 */
package com.zalvara.connect.presentation.core.tv_guide.adapter

import activity.BaseListAdapter
import callbacks.CallbackDispatcher
import app.callbacks.OnClickDispatcher
import app.coroutines2.CoroutineBuilders
import databinding.CalendarDayEventBinding
import app.tvguide.ui.TvGuideDateAction
import app.ui.support.DiffCallback
import com.zalvara.connect.R
import com.zalvara.connect.extensions.color
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.formatDateAsWithLocalization
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.string
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.utils.PreferenceKeys
import epg.TitleViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.time.LocalDateTime

class TvGuideDaysAdapter(
    private val dataStoreRepository: DataStoreRepositoryImpl
) : BaseListAdapter<LocalDateTime>(DiffCallback()) {
    /**
     * Null until the language flow first emits; holders created before then get null, and existing
     * holders keep the tag they were created with.
     */
    private var localeTag: String? = null
    var dayListener: ((LocalDateTime) -> Any)? = null

    /** The guide screen's day tap; TvGuideDateAction kind 0 is its other form. */
    fun setOnViewClick(listener: (LocalDateTime) -> Unit) {
        dayListener = listener
    }

    private lateinit var itemTvguideDaysBinding: CalendarDayEventBinding

    /**
     * Starts at the current moment, so today's row shows as selected until setSelectedDate is
     * called.
     */
    private var selectedDate: LocalDateTime = LocalDateTime.now()

    init {
        // Keeps the locale tag handed to new view holders in sync with the stored setting
        CoroutineBuilders.launchCoroutine {
            dataStoreRepository.readString(PreferenceKeys.LANGUAGE).collect {
                localeTag = it
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_tvguide_days, parent, false)
        val root = view as ConstraintLayout
        // missingId is moved forward before each lookup, so the exception names the first child
        // not found, e.g. txtDate when the indicator exists but txtDate does not.
        var missingId = R.id.selectionIndicator
        val selectionIndicator = ViewBindings.findChildViewById<ImageView>(view, R.id.selectionIndicator)
        if (selectionIndicator != null) {
            missingId = R.id.txtDate
            val txtDate = ViewBindings.findChildViewById<TextView>(view, R.id.txtDate)
            if (txtDate != null) {
                missingId = R.id.txtDayName
                val txtDayName = ViewBindings.findChildViewById<TextView>(view, R.id.txtDayName)
                if (txtDayName != null) {
                    itemTvguideDaysBinding =
                        CalendarDayEventBinding(13, root, selectionIndicator, txtDate, txtDayName)
                    return TitleViewHolder(itemTvguideDaysBinding, localeTag, CallbackDispatcher(this, 26))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TitleViewHolder
        val day = currentList[position]
        val isSelectedDay: Boolean = currentList[position].dayOfMonth == selectedDate.dayOfMonth
        val binding = viewHolder.binding
        val txtDayName = binding.txtDayName as TextView
        val txtDate = binding.txtDate as TextView
        val selectionIndicator = binding.selectionIndicator as ImageView

        // Both labels are blanked first because holders are reused, so a 1970 day would otherwise
        // keep the text of the row bound before it.
        txtDate.text = " "
        txtDayName.text = " "

        if (day.year != 1970) {
            txtDayName.text =
                day.formatDateAsWithLocalization("EEE", viewHolder.localeTag).uppercase()
            txtDate.text = day.formatDateAs("dd")
        }

        // The match is by day of month alone, the same test used for selection.
        if (LocalDateTime.now().dayOfMonth == day.dayOfMonth)
            txtDayName.text = txtDate.string(R.string.today).uppercase()


        // A new dispatcher is attached on every bind and is given the holder rather than a
        // captured position.
        viewHolder.itemView.setOnClickListener(OnClickDispatcher(viewHolder, 11))
        if (isSelectedDay) {
            txtDayName.setTextColor(txtDayName.color(R.color.white_00))
            txtDate.setTextColor(txtDate.color(R.color.white_00))
            selectionIndicator.makeMeVisible()
        } else {
            txtDayName.setTextColor(txtDayName.color(R.color.gray_400))
            txtDate.setTextColor(txtDate.color(R.color.gray_400))
            selectionIndicator.makeMeInvisible()
        }
        viewHolder.itemView.tag = viewHolder.bindingAdapterPosition
    }

    fun setSelectedDate(selectedDate: LocalDateTime) {
        // first throws NoSuchElementException when no item shares the day of month, so the list
        // must hold both the old and the new selected day. Both rows are notified before
        // selectedDate is reassigned; the rebinds run on a later layout pass, when bindItem
        // already reads the new value. Moving from the 3rd to the 5th rebinds only those two rows.
        val prevPosition = currentList.indexOf(currentList.first {
            it.dayOfMonth == this.selectedDate.dayOfMonth
        })
        notifyItemChanged(prevPosition)

        val currentPosition = currentList.indexOf(currentList.first {
            it.dayOfMonth == selectedDate.dayOfMonth
        })
        notifyItemChanged(currentPosition)
        this.selectedDate = selectedDate
    }

    override fun getItemCount(): Int = currentList.size

}
