/*
 * Routes a row tap to one adapter listener chosen by kind and casts the value: kinds 1, 2 and 4
 * expect a CategoryUiItem and all others a RelatedMenuUi, so a mismatched value throws
 * ClassCastException. Taking Any? lets one instance stand in for either callback type.
 */
package app.adapter

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class RelatedMenuCallback(
    val owner: RelatedMenuAdapter,
    val kind: Int
) : (Any?) -> Unit {
    // kind selects which of the adapter's click callbacks receives the item
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.onCategoryMenuClick?.invoke(p1 as RelatedMenuUi)
            1 -> owner.onCategoryRowClick?.invoke(p1 as CategoryUiItem)
            2 -> owner.onCategoryViewAllClick?.invoke(p1 as CategoryUiItem)
            3 -> owner.onCategoryItemClick?.invoke(p1 as RelatedMenuUi)
            4 -> owner.onMenuViewAllClick?.invoke(p1 as CategoryUiItem)
            else -> owner.onMenuItemClick?.invoke(p1 as RelatedMenuUi)
        }
    }
}
