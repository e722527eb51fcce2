package app.favorites.selection

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment
import navigation.util.NavigationHelper

/**
 * Click listener of the favorites selection screen: mode 0 pops the back stack,
 * any other mode navigates to another destination.
 */
class SelectFavoritesClickListener(
    private val fragment: SelectFavoritesFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // With inclusive false the back stack is popped down to selectFavoritesFragment, which
            // stays on top.
            0 -> fragment.findNavController().popBackStack(R.id.selectFavoritesFragment, false)
            else -> NavigationHelper.navigate(fragment.findNavController(), 2131361923, null)
        }
    }
}
