package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView

/**
 * Holds a CountDownBannerItemView as the item view, exposed as poster.
 */
class CountDownBannerViewHolder(
    val poster: CountDownBannerItemView
) : RecyclerView.ViewHolder(poster)
