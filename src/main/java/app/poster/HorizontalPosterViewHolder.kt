/*
 * Holds a HorizontalPosterView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.HorizontalPosterView

class HorizontalPosterViewHolder(
    val poster: HorizontalPosterView
) : RecyclerView.ViewHolder(poster)
