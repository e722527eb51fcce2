/*
 * Holds a ShowcasePosterView as a RecyclerView row; ShowcasePosterAction mode 0 builds it.
 */
package app.poster

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView

class ShowcasePosterViewHolder(
    val poster: ShowcasePosterView
) : RecyclerView.ViewHolder(poster)
