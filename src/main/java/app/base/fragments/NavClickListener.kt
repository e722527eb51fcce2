/*
 * Click listener for the favorites search screen whose kind picks the destination. Kind 0 pops
 * this screen off the back stack and then navigates to the tags selection destination. Any other
 * value navigates to the favorites selection destination without popping.
 */
package app.base.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import navigation.util.NavigationHelper

class NavClickListener(
    private val fragment: SearchFavoritesFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Popping first means the tags screen replaces this one instead of stacking on top
                // of it.
                fragment.findNavController().popBackStack()
                NavigationHelper.navigateToAction(
                    fragment.findNavController(),
                    R.id.tagsSelectionFragment,
                    null,
                )
            }
            else -> NavigationHelper.navigateToAction(
                fragment.findNavController(),
                R.id.favoritesSelectionFragment,
                null,
            )
        }
    }
}
