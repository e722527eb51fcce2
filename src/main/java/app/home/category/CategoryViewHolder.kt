package app.home.category

import activity.BaseViewHolder
import app.callbacks3.HomeFragmentAction
import com.android.billingclient.api.zzch as IncludedLayoutBinding

/**
 * Both handlers are fixed at construction and may be null.
 */
class CategoryViewHolder(
    val binding: IncludedLayoutBinding,
    val primaryHandler: HomeFragmentAction?,
    val secondaryHandler: HomeFragmentAction?
): BaseViewHolder(binding)
