/*
 * Holds a CompetitionPosterView as a RecyclerView row, exposed as poster for binding.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.CompetitionPosterView

class CompetitionPosterViewHolder(
    val poster: CompetitionPosterView
) : RecyclerView.ViewHolder(poster)
