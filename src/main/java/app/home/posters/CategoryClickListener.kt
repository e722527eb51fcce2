/*
 * Click listener for one competition poster: it sets the adapter's shared seeAll flag true only
 * for the last position, then passes that flag and the item to onItemClick.
 */
package app.home.posters

import android.view.View
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class CategoryClickListener(
    val adapter: CompetitionPosterAdapter,
    val position: Int,
    val item: CategoryUiItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.seeAll = position == adapter.currentList.size - 1
        adapter.onItemClick?.invoke(adapter.seeAll, item)
    }
}
