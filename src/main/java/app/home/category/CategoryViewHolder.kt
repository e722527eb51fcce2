/*
 * Holds a row's merged binding plus the two handlers the adapter held when it created the row.
 */
package app.home.category

import activity.BaseViewHolder
import app.callbacks3.HomeFragmentAction
import app.binding.MergedViewBinding

class CategoryViewHolder(
    val binding: MergedViewBinding,
    val primaryHandler: HomeFragmentAction?,
    val secondaryHandler: HomeFragmentAction?
): BaseViewHolder(binding)
