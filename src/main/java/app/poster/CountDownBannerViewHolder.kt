package app.poster

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView

/**
 * Holds a CountDownBannerItemView as the item view, exposed as poster.
 */
class CountDownBannerViewHolder(
    val poster: CountDownBannerItemView
) : RecyclerView.ViewHolder(poster) {

    /** Shows the row's countdown banner; a tap reports the row. */
    fun bind(item: HomeItemUi, onClick: (HomeItemUi?) -> Unit) {
        poster.clickListener = onClick
        poster.categoryItem = item
    }

    /** The related-menu form (competition tab): the same banner fed by a RelatedMenuUi. */
    fun bind(item: RelatedMenuUi, onClick: (RelatedMenuUi?) -> Unit) {
        poster.clickRelatedItemListener = onClick
        poster.categoryRelatedMenuUi = item
    }
}
