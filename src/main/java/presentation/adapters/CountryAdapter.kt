/*
 * Renders a list of countries as rows with a name and a circular flag, highlights one selected row
 * and reports taps to an optional handler. The base list adapter calls createItemViewHolder to
 * inflate each row and bindItem to fill it from currentList. A tap runs handleCountryClick, which
 * moves selectedPosition and asks RecyclerView to rebind the old and new rows so their backgrounds
 * swap; only then does it call clickHandler. Every bind reads selectedPosition, so a row shows a
 * change of highlight only once it is rebound.
 */
package presentation.adapters

import app.data.sorting.MediaEventBinding
import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.extensions.loadCircleImageFromRaw
import device.DeviceUtils

class CountryAdapter(
    callback: DiffUtil.ItemCallback<AvailableCountry>,
) : BaseListAdapter<AvailableCountry>(callback) {

    /**
     * Index into currentList of the highlighted row; it starts at 0, so the first country is
     * highlighted before any tap.
     */
    var selectedPosition = 0
    /**
     * Reassigned each time a row is created, so it holds only the binding of the most recently
     * inflated row.
     */
    lateinit var itemSelectCountryBinding: MediaEventBinding
    /**
     * Read when a row is tapped rather than when it is bound, so replacing it also affects rows
     * already on screen.
     */
    var clickHandler: ((AvailableCountry) -> Unit)? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: CountryViewHolder = holder as CountryViewHolder
        val item = currentList[position]
        val isSelected = selectedPosition == position
        // Forwards country clicks to the currently set handler
        val onCountryClick: (AvailableCountry) -> Unit = { clickHandler?.invoke(it) }
        with(itemHolder.binding) {
            with(item) {
                // item country data
                (tvChannelName as TextView).text = name
                (countryEvent as LinearLayout).contentDescription = name
                (ivCountry as ImageView).loadCircleImageFromRaw(DeviceUtils.getFlagRawResource(code.toString()))
                // change background of item clicked
                if (isSelected) {
                    (clRoot as LinearLayout).setBackgroundColor(ContextCompat.getColor(ivCountry.context, 2131099685))
                } else {
                    (clRoot as LinearLayout).setBackgroundColor(ContextCompat.getColor(ivCountry.context, 2131099679))
                }
                (countryEvent as LinearLayout).setOnClickListener {
                    // The holder is passed instead of the bound position, so the click uses the
                    // row's adapter position at tap time.
                    handleCountryClick(itemHolder, onCountryClick, this)
                }
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        itemSelectCountryBinding = MediaEventBinding.inflateLinear(
            LayoutInflater.from(parent.context),
            parent
        )
        return CountryViewHolder(itemSelectCountryBinding)
    }

    private fun handleCountryClick(
        itemHolder: CountryViewHolder,
        onCountryClick: (AvailableCountry) -> Unit,
        country: AvailableCountry,
    ) {
        // Example: with row 0 selected, tapping the row at adapter position 3 rebinds rows 0 and
        // 3, sets selectedPosition to 3 and calls the handler. Tapping row 3 again does nothing.
        val newPosition = itemHolder.adapterPosition
        if (selectedPosition != newPosition) {
            // Uncheck the previously selected item
            notifyItemChanged(selectedPosition)
            // Update the selected position and notify adapter
            selectedPosition = newPosition
            notifyItemChanged(selectedPosition)
            onCountryClick(country)
        }
    }

}
