package tabs

import androidx.fragment.app.Fragment
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment

/**
 * Builds the page of one result category for the search screen's pager. Kind 1 (the only one the
 * code builds) is a SearchTabsFragment showing the category's type from the whole result; each
 * page is recorded in the view model so onResume can reload it.
 */
class SearchCategoryTabFactory(
    private val data: SearchResultUiModel,
    private val category: SearchCategoryResultUi,
    private val fragment: SearchFragment,
    private val kind: Int
) : () -> Fragment {

    override fun invoke(): Fragment {
        val tab = SearchTabsFragment()
        tab.searchResult = data
        tab.menuType = category.type
        fragment.viewModel.tabFragments.add(tab)
        return tab
    }
}
