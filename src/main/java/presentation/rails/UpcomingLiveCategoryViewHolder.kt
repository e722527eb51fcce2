/*
 * Builds, once per row, the vertical list that shows one day's upcoming live items. It creates the
 * nested UpcomingLiveAdapter, sets up decorations and the layout manager, and clears backgrounds
 * on tablets. It then attaches the adapter and fixes the header text size. The category adapter
 * later only submits lists and click handlers to this nested adapter.
 */
package presentation.rails

import activity.BaseViewHolder
import android.graphics.Color
import android.util.TypedValue
import com.zalvara.connect.presentation.databinding.ItemUpcomingLiveCategoryBinding
import app.poster.list.UpcomingLiveAdapter
import app.ui.components.DividerDecoration
import device.DeviceUtils
import com.zalvara.connect.extensions.railsVerticalItemDecoration
import com.zalvara.connect.extensions.setVerticalLayoutManager

class UpcomingLiveCategoryViewHolder(val binding: ItemUpcomingLiveCategoryBinding) :
    BaseViewHolder(binding) {
    lateinit var upcomingLiveHorizontalAdapter: UpcomingLiveAdapter

    init {
        if (!::upcomingLiveHorizontalAdapter.isInitialized) {
            upcomingLiveHorizontalAdapter = UpcomingLiveAdapter()
        }
        binding.apply {
            // Decorations are added once here, because addItemDecoration appends, and calling it
            // on each bind would stack another divider every time.
            rvContent.apply {
                railsVerticalItemDecoration(true)
                setVerticalLayoutManager()
                addItemDecoration(DividerDecoration(context, 1, true))
            }
            // On tablets the rail is drawn without its own backgrounds
            if (DeviceUtils.isTablet(rootView.context)) {
                rvContent.apply {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }
                clCategoryContainer.apply {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }
                primaryView.apply {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }
                btvHeader.apply {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }
                quaternaryView.apply {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            rvContent.apply {
                adapter = upcomingLiveHorizontalAdapter
            }
            // Set in scaled pixels, so the 14sp size follows the user's font scale setting.
            btvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }
}
