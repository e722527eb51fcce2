/*
 * Keeps the row's ItemLineUpBinding reachable from the adapter while handing it to BaseViewHolder.
 */
package ui.lineup

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

class LineUpViewHolder(val binding: ItemLineUpBinding) : BaseViewHolder(binding)
