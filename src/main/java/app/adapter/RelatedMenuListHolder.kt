package app.adapter

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.RecentlyLiveAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class RelatedMenuListHolder(
    val binding: MultiLayoutBinding
) : BaseViewHolder(binding) {
    /**
     * The adapter is private and this class never submits a list to it.
     */
    private val adapter = RecentlyLiveAdapter()

    init {
        (binding.teamName as RecyclerView).apply {
            this.adapter =
                this@RelatedMenuListHolder.adapter
            // Decoration is added before the layout manager here, the reverse of the category
            // holder.
            linearHomeItemDecoration()
            setHorizontalLayoutManager()
        }
    }
}
