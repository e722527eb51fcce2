/*
 * Routes a category tap: an unselected item sends its id to onItemClick, and a selected one sends
 * true to onSelectionChanged, since that branch runs only when isSelected is true.
 */
package app.home.viewholders

import app.home.adapter.CallbackDispatcher
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class CategoryClickHandler(
    val onItemClick: CallbackDispatcher,
    val onSelectionChanged: CallbackDispatcher
) : (Boolean, CategoryUiItem) -> Unit {

    override fun invoke(isSelected: Boolean, item: CategoryUiItem) {
        if (!isSelected) {
            onItemClick.invoke(item.id)
        } else {
            onSelectionChanged.invoke(isSelected)
        }
    }

}
