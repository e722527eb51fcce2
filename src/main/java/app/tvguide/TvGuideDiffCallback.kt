/*
 * Tells the list differ that two guide rows are the same channel when their channel ids match, and
 * unchanged when the rows are equal.
 */
package app.tvguide

import androidx.recyclerview.widget.DiffUtil
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi

class TvGuideDiffCallback : DiffUtil.ItemCallback<TvGuideItemUi>() {
    override fun areItemsTheSame(oldItem: TvGuideItemUi, newItem: TvGuideItemUi): Boolean {
        return oldItem.channel?.id == newItem.channel?.id
    }

    override fun areContentsTheSame(
        oldItem: TvGuideItemUi,
        newItem: TvGuideItemUi,
    ): Boolean {
        return oldItem == newItem
    }
}
