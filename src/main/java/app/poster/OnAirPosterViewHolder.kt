/*
 * Holds an OnAirPosterView as a RecyclerView row, exposed as poster.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView

class OnAirPosterViewHolder(
    val poster: OnAirPosterView
) : RecyclerView.ViewHolder(poster)
