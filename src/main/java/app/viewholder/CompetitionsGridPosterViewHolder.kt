/*
 * Holds one CompetitionsGridPosterView as a RecyclerView row, exposed through posterView for
 * binding.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.grid.CompetitionsGridPosterView

class CompetitionsGridPosterViewHolder(val posterView: CompetitionsGridPosterView) : RecyclerView.ViewHolder(posterView)
