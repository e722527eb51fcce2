package R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import app.data.sorting.MediaEventBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.extensions.loadCircleImageFromRaw
import helpers.AdapterHelpers
import listener.ItemClickListener

class CountryAdapter : BaseListAdapter<AvailableCountry>(AdapterHelpers.createDiffCallback("diffCallback")) {
    var onCountrySelected: ((AvailableCountry) -> Unit)? = null
    /**
     * -1 matches no adapter position, so no row is highlighted until a position is assigned.
     */
    var selectedPosition = -1
    /**
     * Overwritten on every createItemViewHolder call, so it holds only the most recently inflated
     * row.
     */
    lateinit var itemSelectCountryBinding: MediaEventBinding

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemSelectCountryBinding = MediaEventBinding.inflateLinear(LayoutInflater.from(parent.context), parent)
        return CountryViewHolder(itemSelectCountryBinding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CountryViewHolder
        getItem(position).run {
            val country = this
            val isSelected = selectedPosition == position // Check if the item is selected
            // Kind 0 routes the row click to this adapter's onCountrySelected.
            val onClick = CallbackDispatcher(this@CountryAdapter, 0)

            holder.binding.run {
                tvTitle.text = name

                llContainer.contentDescription = name

                // A null code becomes the string "null" through toString before the image lookup.
                ivCountry.loadCircleImageFromRaw(v.a_2.y(code.toString()))

                // Both colours are reapplied on every bind, so a recycled row never keeps a stale
                // highlight.
                root.setBackgroundColor(
                    if (isSelected) ContextCompat.getColor(ivCountry.context, R.color.positiveGreen)
                    else ContextCompat.getColor(ivCountry.context, R.color.cL_control)
                )

                llContainer.setOnClickListener(
                    ItemClickListener(1, this@CountryAdapter, holder, onClick, country)
                )
            }

        }
    }


}
