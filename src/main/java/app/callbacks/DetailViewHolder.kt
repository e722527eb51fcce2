/*
 * Holds a poster card binding and sets up its posterList RecyclerView once, when the holder is
 * created, with a vertical layout manager and a PlanIncludeAdapter that stays reachable as a
 * public field.
 */
package app.callbacks

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.PosterCardBinding
import app.planinclude.PlanIncludeAdapter
import com.zalvara.connect.extensions.setVerticalLayoutManager

class DetailViewHolder(val binding: PosterCardBinding) : BaseViewHolder(binding) {
    val adapter = PlanIncludeAdapter()

    init {
        (binding.posterList as RecyclerView).setVerticalLayoutManager()
        (binding.posterList as RecyclerView).adapter = adapter
    }
}
