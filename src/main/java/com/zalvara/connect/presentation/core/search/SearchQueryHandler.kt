/*
 * Handles each change of the search text in SearchFragment. It stores the keyword in the view
 * model, hides the placeholder, and for a keyword longer than two characters either requests
 * suggestions and shows the suggestion list with a loading view, or just shows the data container.
 * It then shows or hides the back button, and on phones shifts the search bar's left margin,
 * depending on whether the keyword is empty.
 */
package com.zalvara.connect.presentation.core.search

import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import device.DeviceUtils

class SearchQueryHandler(val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(keyword: String) {
        fragment.viewModel.query = keyword
        val currentDataBinding = fragment.binding
        currentDataBinding?.searchPlaceholder?.makeMeGone()
        // Length counts spaces, but the trim check drops blank text: "   " has length 3 yet is
        // rejected, while "ab " passes.
        if (keyword.length > 2 && keyword.trim().isNotEmpty()) {
            if (fragment.viewModel.isInitial) {
                fragment.viewModel.isSearchingShowOn = false
                val myRequest = SearchSuggestionRequest(keyword)
                fragment.viewModel.getSearchSuggestion(myRequest)
            }

            if (fragment.viewModel.isInitial) {
                currentDataBinding?.rvSearchSuggestion?.makeMeVisible()
                currentDataBinding?.datacontainer?.makeMeGone()
                currentDataBinding?.beinPager?.makeMeGone()
                currentDataBinding?.llContent?.makeMeGone()
                currentDataBinding?.layoutLoading?.loading?.makeMeVisible()
                currentDataBinding?.llNoContent?.makeMeGone()
            } else {
                // When isInitial is false no request is sent; this call shows the results
                // container and sets isInitial, so the next qualifying keyword fetches
                // suggestions.
                currentDataBinding?.rvSearchSuggestion?.makeMeGone()
                currentDataBinding?.datacontainer?.makeMeVisible()
                fragment.viewModel.isInitial = true
            }
        }

        if (currentDataBinding != null) {
            // Tablets only toggle the back button and keep the search bar's margin.
            if (!DeviceUtils.isTablet(fragment.requireContext())) {
                // On phones the search bar gives up its left margin while the back button is shown
                if (keyword.none()) {
                    currentDataBinding.cSearchBar.let { searchBar ->
                        val params = searchBar.layoutParams as ConstraintLayout.LayoutParams
                        // 20 dp is converted to pixels for this device's density.
                        params.leftMargin = fragment.requireContext().dpToPx(20)
                        searchBar.layoutParams = params
                        currentDataBinding.ivBackButton.makeMeGone()
                    }
                } else {
                    currentDataBinding.cSearchBar.let { searchBar ->
                        val params = searchBar.layoutParams as ConstraintLayout.LayoutParams
                        params.leftMargin = 0
                        searchBar.layoutParams = params
                        currentDataBinding.ivBackButton.makeMeVisible()
                    }
                }
            } else {
                if (keyword.isEmpty()) {
                    currentDataBinding.ivBackButton.makeMeGone()
                } else {
                    currentDataBinding.ivBackButton.makeMeVisible()
                }
            }
        }
    }
}
