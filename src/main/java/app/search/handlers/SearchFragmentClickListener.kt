/*
 * Handles clicks in SearchFragment by type: type 0 empties the recent-search cache and publishes
 * the cached list again, and any other type clears the search bar text and hides the keyboard.
 */
package app.search.handlers

import android.view.View
import com.zalvara.connect.presentation.core.search.SearchFragment

class SearchFragmentClickListener(
    private val fragment: SearchFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {

                // Any failure while reading, writing or submitting is swallowed, and the click
                // then does nothing more.
                try {

                    // empty the cached recent searches, then publish the cached list again
                    val viewModel = fragment.viewModel
                    val cache = viewModel.cache
                    // A null cache read starts from a new empty list, so the write below always
                    // stores an empty list.
                    val recentSearches = cache.read()?.toMutableList() ?: ArrayList()
                    recentSearches.clear()
                    cache.write(recentSearches)
                    viewModel.cachedData.submit(viewModel.cache.read() ?: emptyList())
                    val refreshedViewModel = fragment.viewModel
                    refreshedViewModel.cachedData.submit(refreshedViewModel.cache.read() ?: emptyList())


                } catch (e: Throwable) {
                } // similar to runCatching { ... }.getOrNull()
            }
            else -> {
                fragment.binding?.searchLayout?.clearText()
                fragment.hideKeyboard()
            }
        }
    }
}
