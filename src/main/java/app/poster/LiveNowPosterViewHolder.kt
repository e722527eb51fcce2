/*
 * Holds a LiveNowPosterView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.LiveNowPosterView

class LiveNowPosterViewHolder(
    val poster: LiveNowPosterView
) : RecyclerView.ViewHolder(poster)
