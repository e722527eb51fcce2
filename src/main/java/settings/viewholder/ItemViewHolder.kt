/*
 * Holds a LayoutVerifyEmailBinding and passes it to BaseViewHolder, adding nothing else.
 */
package settings.viewholder

import activity.BaseViewHolder
import com.zalvara.connect.apac.databinding.LayoutVerifyEmailBinding

class ItemViewHolder(val binding: LayoutVerifyEmailBinding) : BaseViewHolder(binding)
