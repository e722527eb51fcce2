package app.home.viewholders

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LatestVideosAdapter
import app.home.posters.RecentlyLiveAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration

class HomeSectionViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    var sectionAdapter: RecentlyLiveAdapter? = null

    var itemAdapter: LatestVideosAdapter? = null

    /**
     * Only the item decoration is set here. Both adapter fields start null.
     */
    init {
        val list = binding.listView as RecyclerView
        list.linearHomeItemDecoration()
    }

}
