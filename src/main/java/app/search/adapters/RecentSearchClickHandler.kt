/*
 * Turns a row tap into a call to one of the adapter's two recent search callbacks.
 */
package app.search.adapters

import com.zalvara.connect.domain.models.search.RecentSearchUi

internal class RecentSearchClickHandler(
    private val adapter: RecentSearchAdapter,
    private val type: Int // 0 = open, 1 = remove
) : (RecentSearchUi) -> Unit {

    override fun invoke(item: RecentSearchUi) {
        // Any type other than 0 goes to remove.
        when (type) {
            0 -> adapter.onRecentSearchClick?.invoke(item)
            else -> adapter.onRemoveClick?.invoke(item)
        }
    }
}
