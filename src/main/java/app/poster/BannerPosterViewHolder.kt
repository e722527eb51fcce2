package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView

/**
 * Holds a BannerPosterItemView as the item view, exposed as banner.
 */
class BannerPosterViewHolder(
    val banner: BannerPosterItemView
) : RecyclerView.ViewHolder(banner)
