/*
 * Holds a country row's binding so bindItem can reach its views.
 */
package R

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemCountryBinding

class CountryViewHolder(val binding: ItemCountryBinding) : BaseViewHolder(binding)
