/*
 * Acts as a one-argument click callback tied to a RelatedMenuAdapter. The kind code fixed at
 * construction picks which of the adapter's nullable handler properties gets the argument, after
 * casting it to that handler's item type. The property is read at click time, so a null handler
 * drops the click.
 */
package app.epg

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class ClickHandler( private val owner: RelatedMenuAdapter,  private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                owner.onRelatedMenuViewClick?.invoke(p1 as RelatedMenuUi)
            }
            1 -> {
                owner.onCategoryViewClick?.invoke(p1 as CategoryUiItem)
            }
            2 -> {
                owner.onCategoryItemClick?.invoke(p1 as CategoryUiItem)
            }
            3 -> {
                owner.onRelatedMenuItemClick?.invoke(p1 as RelatedMenuUi)
            }
            4 -> {
                owner.onCategoryAllClick?.invoke(p1 as CategoryUiItem)
            }
            5 -> {
                owner.onRelatedMenuAllClick?.invoke(p1 as RelatedMenuUi)
            }
            6 -> {
                owner.onCategoryClick?.invoke(p1 as CategoryUiItem)
            }
            7 -> {
                owner.onRelatedMenuClick?.invoke(p1 as RelatedMenuUi)
            }
            8 -> {
                owner.onTitleClick?.invoke(p1 as String)
            }
            else -> {
                // Kinds outside 0 to 8, such as the adapter's 9 for countdown banners, all land
                // here.
                owner.onSubtitleClick?.invoke(p1 as String)
            }
        }

    }
}
