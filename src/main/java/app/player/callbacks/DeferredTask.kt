package app.player.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment

/**
 * Deferred call whose three untyped arguments are cast according to id. Arguments of the wrong
 * type for an id throw ClassCastException when invoked; any other id does nothing.
 */
class DeferredTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val manager = arg2 as FragmentManager
                val overlay = arg3 as Fragment
                (arg1 as PlayerView).viewBinding.playerLayer.fragmentFrame.removeAllViews()

                // The overlay container's views are removed before the fragment removal is
                // committed. commit() is asynchronous, so the fragment leaves after this returns.
                manager.beginTransaction()
                    .remove(overlay)
                    .commit()

                Unit
            }
            1 -> {
                val result = arg1 as SearchResultUiModel
                val categoryUi = arg2 as SearchCategoryResultUi
                val fragment = arg3 as SearchFragment

                // Get the type value, default to 0 if null
                val typeValue = categoryUi.type ?: 0

                // Create a new SearchTabsFragment
                val searchTabFragment = SearchTabsFragment().apply {
                    // Both fields are set before the fragment is added to the adapter's list. A
                    // null category type becomes 0.
                    this.searchResult = result
                    this.categoryType = typeValue
                }

                // The new tab is appended to the adapter's fragment list, and the same fragment is
                // returned to the caller.
                fragment.tabsAdapter().fragments.add(searchTabFragment)

                searchTabFragment
            }
            else -> Unit
        }
}
