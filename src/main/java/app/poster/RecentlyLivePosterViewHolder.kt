/*
 * Holds a RecentlyLiveView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.RecentlyLiveView

class RecentlyLivePosterViewHolder(
    val poster: RecentlyLiveView
) : RecyclerView.ViewHolder(poster)
