/*
 * Holds the binding of one filter item row.
 */
package app.navigation.rails

import activity.BaseViewHolder
import app.binding.FilterItemBinding

class FilterViewHolder(val binding: FilterItemBinding) : BaseViewHolder(binding)
