package app.home.viewholders

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.CompetitionPosterAdapter
import app.text.GeneralUtils
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class HorizontalListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    /**
     * Created once per holder with a diff callback and attached to the list in init.
     */
    val adapter = CompetitionPosterAdapter(GeneralUtils.newDiffCallback("diffCallback"))

    init {
        with(binding.listView as RecyclerView) {
            adapter = this@HorizontalListViewHolder.adapter
            setHorizontalLayoutManager()
            // Passes true here, while the other home lists call linearHomeItemDecoration with no
            // argument.
            linearHomeItemDecoration(true)
        }
    }

}
