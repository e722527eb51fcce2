/*
 * Holds one TeamsGridPosterView as a RecyclerView row, exposed through posterView.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.grid.TeamsGridPosterView

class TeamsGridPosterViewHolder(val posterView: TeamsGridPosterView): RecyclerView.ViewHolder(posterView)
