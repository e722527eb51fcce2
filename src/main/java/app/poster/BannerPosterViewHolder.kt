package app.poster

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView

/**
 * Holds a BannerPosterItemView as the item view, exposed as banner.
 */
class BannerPosterViewHolder(
    val banner: BannerPosterItemView
) : RecyclerView.ViewHolder(banner) {

    /** Shows the row's banner; the button reports the row. */
    fun bind(item: HomeItemUi, onClick: (HomeItemUi?) -> Unit) {
        banner.clickListener = onClick
        banner.categoryItem = item
    }

    /** The related-menu form (competition tab): the same banner fed by a RelatedMenuUi. */
    fun bind(item: RelatedMenuUi, onClick: (RelatedMenuUi?) -> Unit) {
        banner.clickRelatedItemListener = onClick
        banner.categoryRelatedItem = item
    }
}
