package app.home.viewholders

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LiveNowAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class SimpleListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    /**
     * Unlike the sibling holders, this adapter is built without a diff callback.
     */
    val adapter: LiveNowAdapter = LiveNowAdapter()

    init {
        with(binding.listView as RecyclerView) {
            adapter = this@SimpleListViewHolder.adapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

}
