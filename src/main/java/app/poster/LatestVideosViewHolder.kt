/*
 * Holds a LatestVideosView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.LatestVideosView

class LatestVideosViewHolder(
    val poster: LatestVideosView
) : RecyclerView.ViewHolder(poster)
