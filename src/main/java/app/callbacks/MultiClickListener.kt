/*
 * Handles clicks for several list screens and one about-screen entry through a single
 * View.OnClickListener, with type deciding how the four untyped constructor values are cast. Types
 * 0 to 2 share one flow: store the tapped row as the adapter's selectedPosition, redraw the old
 * and new rows, then pass the row's item to the listener lambda. Type 3 instead keeps tap timing
 * in the Ref boxes it receives, so a tap count carries over only while the same Ref objects are
 * reused. Any other type ignores the click.
 */
package app.callbacks

import account.about.AboutModel
import android.view.View
import R.CountryAdapter
import R.CountryViewHolder
import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter
import com.zalvara.connect.presentation.Splash.country.SelectCountryViewHolder
import com.zalvara.connect.presentation.subscription.packages.adapter.OfferAdapter
import com.zalvara.connect.presentation.subscription.packages.adapter.OfferViewHolder
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import com.zalvara.connect.domain.models.init.AvailableCountry
import kotlin.jvm.internal.Ref

/**
 * What owner, holder, listener and payload must be depends on type; a value of the wrong class
 * throws ClassCastException only when the view is clicked.
 */
class MultiClickListener(
    val type: Int,
    val owner: Any,
    val holder: Any,
    val listener: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val planAdapter = owner as OfferAdapter
                val viewHolder = holder as OfferViewHolder
                val plan = payload as MyOfferUi
                // Position is read at click time rather than bind time, so it stays correct after
                // rows above it were inserted or removed.
                val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                val previousOffset = planAdapter.selectedPosition
                planAdapter.selectedPosition = absoluteAdapterPosition
                // Both rows are notified so the adapter rebinds them against the new
                // selectedPosition; tapping the row that is already selected notifies the same
                // position twice.
                planAdapter.notifyItemChanged(previousOffset) // Deselect previous selection
                planAdapter.notifyItemChanged(planAdapter.selectedPosition) // Select the new selection
                (listener as (MyOfferUi) -> Unit).invoke(plan)
            }
            // Same selection flow as type 0, for CountryAdapter rows.
            1 -> {
                // Handling CountryViewHolder click for country selection
                val countryAdapter = owner as CountryAdapter
                val viewHolder = holder as CountryViewHolder
                val country = payload as AvailableCountry
                val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                val previousOffset = countryAdapter.selectedPosition
                countryAdapter.selectedPosition = absoluteAdapterPosition
                countryAdapter.notifyItemChanged(previousOffset) // Deselect previous selection
                countryAdapter.notifyItemChanged(countryAdapter.selectedPosition) // Select the new selection
                (listener as (AvailableCountry) -> Unit).invoke(country)
            }
            // Same selection flow again, for SelectCountryAdapter rows.
            2 -> {
                // Case for country selection
                val countryAdapter = owner as SelectCountryAdapter
                val viewHolder = holder as SelectCountryViewHolder
                val country = payload as AvailableCountry
                val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                val previousOffset = countryAdapter.selectedPosition
                countryAdapter.selectedPosition = absoluteAdapterPosition
                countryAdapter.notifyItemChanged(previousOffset) // Deselect previous selection
                countryAdapter.notifyItemChanged(countryAdapter.selectedPosition) // Select the new selection
                (listener as (AvailableCountry) -> Unit).invoke(country)
            }
            3 -> {
                val aboutModel = owner as AboutModel
                // Here holder and listener carry mutable Ref boxes, not a view holder and a
                // lambda, so the timing survives from one click to the next.
                val lastClickTime = holder as Ref.LongRef
                val clickCounter = listener as Ref.IntRef
                val onItemClick = payload as (AboutModel) -> Unit
                // This entry only reacts after seven taps, each within a second of the previous one
                if (aboutModel.title == 2132017180) {
                    val currentTime = System.currentTimeMillis()
                    // Example: with lastClickTime at 0 the first tap sets the count to 1; taps 400
                    // ms apart then raise it to 2, 3 and so on, while a gap of 1000 ms or more
                    // restarts it at 1.
                    if (currentTime - lastClickTime.element < 1000) {
                        clickCounter.element++
                    } else {
                        clickCounter.element = 1
                    }
                    lastClickTime.element = currentTime

                    if (clickCounter.element >= 7) {
                        onItemClick.invoke(aboutModel)
                        // Reset to 0 rather than 1, so the tap after a trigger counts as 1
                        // whatever its timing, and seven more quick taps are needed.
                        clickCounter.element = 0
                    }
                } else {
                    onItemClick.invoke(aboutModel)
                }
            }
        }
    }
}
