/*
 * Holds a row's MediaEventBinding so that CountryAdapter.bindItem can reach its views.
 */
package presentation.adapters

import app.data.sorting.MediaEventBinding
import activity.BaseViewHolder

class CountryViewHolder(
    val binding: MediaEventBinding
) : BaseViewHolder(binding)
