/*
 * Holds an UpcomingLiveGridPosterView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.UpcomingLiveGridPosterView

class UpcomingLiveGridPosterViewHolder(
    val poster: UpcomingLiveGridPosterView
) : RecyclerView.ViewHolder(poster)
