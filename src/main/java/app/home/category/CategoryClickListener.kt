/*
 * Forwards a poster's CategoryUiItem to one adapter callback chosen by type. Type 0 goes to
 * onItemClick, type 1 to onItemAction, and any other value to onItemFocus. The callback is read at
 * call time and skipped when null.
 */
package app.home.category

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class CategoryClickListener(
    val adapter: CategoryAdapter,
    val type: Int
) : Function1<CategoryUiItem, Unit> {

    override fun invoke(item: CategoryUiItem) {
        when(type){
            0 -> {
                adapter.onItemClick?.invoke(item)
            }
            1 -> {
                adapter.onItemAction?.invoke(item)
            }
            else -> {
                adapter.onItemFocus?.invoke(item)
            }
        }
    }
}
