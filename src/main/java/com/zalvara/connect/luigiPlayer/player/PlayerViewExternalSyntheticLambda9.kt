/*
 * Runs one of two unrelated actions picked by classId, casting first and second to types that
 * depend on the case, so mismatched arguments throw ClassCastException. Case 0 clears PlayerView's
 * fragment frame and removes the fragment. Any other id builds a SearchTabsFragment and registers
 * it with a SearchFragment's view model.
 */
package com.zalvara.connect.luigiPlayer.player

import android.widget.FrameLayout
import androidx.emoji2.text.MetadataRepo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment

class PlayerViewExternalSyntheticLambda9(
    private val first: Any,
    private val second: Any,
    private val fragment: Fragment,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                return run {
                    ((first as PlayerView).viewBinding.playerLayer.fragmentFrame as FrameLayout)
                        .removeAllViews()
                    (second as FragmentManager).beginTransaction()
                        .remove(fragment).commit()
                    Unit
                }
            }

            else -> {
                return run {
                    // A null category type falls back to 0, so the new tab then gets type 0.
                    val indexQuery = (second as SearchCategoryResultUi).type ?: 0
                    SearchTabsFragment().also {
                        it.searchResult = first as SearchResultUiModel
                        it.type = indexQuery
                        (fragment as SearchFragment).viewModel.lifecycleListeners.add(it)
                    }
                }
            }
        }
    }
}
