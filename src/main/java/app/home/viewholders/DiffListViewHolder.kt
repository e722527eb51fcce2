package app.home.viewholders

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.OnAirAdapter
import app.text.GeneralUtils
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class DiffListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    /**
     * Built with a diff callback, created once per holder and attached in init below.
     */
    val adapter = OnAirAdapter(GeneralUtils.newDiffCallback("diffCallback"))

    init {
        with(binding.listView as RecyclerView) {
            adapter = this@DiffListViewHolder.adapter
            // Sets the horizontal layout manager before the linear decoration, matching the other
            // linear home lists.
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

}
