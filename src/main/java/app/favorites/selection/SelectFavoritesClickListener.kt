package app.favorites.selection

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment
import navigation.util.NavigationHelper

/**
 * Click listener of the favorites selection screen: mode 0 confirms the picks and pops the
 * screen, any other mode opens the favourites search.
 */
class SelectFavoritesClickListener(
    private val fragment: SelectFavoritesFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Confirm: the picks join the favourites being managed, and the selection screen
            // closes (inclusive), back to the manage screen.
            0 -> {
                fragment.viewModel.confirmSelection()
                fragment.findNavController().popBackStack(R.id.selectFavoritesFragment, true)
            }
            else -> NavigationHelper.navigate(fragment.findNavController(), 2131361923, null)
        }
    }
}
