/*
 * Shows the competition list of favorites for selection in a vertical RecyclerView and keeps it
 * tied to the activity-wide FavoritesViewModel. onViewCreated first sets up the adapter and bottom
 * padding. It then loads the first list from getSelectionList("competition"), observes
 * favoritesSelectionState and installs the item click handler, in that order. The view model comes
 * from the activity, so this page shares its state with the other favorites pages in the same
 * activity.
 */
package app.favorites.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.binding.RecyclerBinding
import callbacks.CallbackDispatcher
import device.DeviceUtils
import app.favorites.adapter.FavoritesSelectionAdapter
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.selection.FavoriteItemClickHandler

class CompetitionFavoritesFragment :
    BaseViewModelFragment<RecyclerBinding, FavoritesViewModel>() {

    /**
     * Resolved on first use from the activity's ViewModelProvider, so the fragment must already be
     * attached; reading it earlier makes requireActivity throw.
     */
    val viewModel: FavoritesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FavoritesViewModel::class.java)
    }

    var favoritesSelectionAdapter: FavoritesSelectionAdapter = FavoritesSelectionAdapter()

    @JvmField
    var onItemSelected: ((Any?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RecyclerBinding {
        return RecyclerBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding?.let { binding: RecyclerBinding ->
            binding.list.apply {
                // favoritesSelectionAdapter is built with the page; a host may replace it before
                // the view is created.
                this.adapter = favoritesSelectionAdapter
                setVerticalLayoutManager()
                // The current left, top and right padding are read first because setPadding
                // replaces all four sides; only the bottom changes.
                val paddingLeft = paddingLeft
                val paddingTop = paddingTop
                val paddingRight = paddingRight

                // Bottom space in dp is 190 on TV and 170 elsewhere; the number goes through the
                // adapter's dpToPx before it reaches setPadding.
                val safeEnd = DeviceUtils.isTv(requireContext()).let {
                    if (it) {
                        190
                    } else {
                        170
                    }
                }

                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    favoritesSelectionAdapter.dpToPx(requireContext(), safeEnd),
                )
                // Lets list items scroll into the bottom padding instead of being cut off at its
                // edge.
                clipToPadding = false
            }
        }

        favoritesSelectionAdapter.submitList(viewModel.getSelectionList("competition"))

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view does not stack a second one.
        viewModel.favoritesSelectionState.observe(
            viewLifecycleOwner,
            FunctionObserver(CallbackDispatcher(this, 1)),
        )
        this.favoritesSelectionAdapter.onViewClick =
            FavoriteItemClickHandler(
                this@CompetitionFavoritesFragment,
                0,
            )
    }
}
