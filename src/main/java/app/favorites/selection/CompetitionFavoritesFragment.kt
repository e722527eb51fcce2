package app.favorites.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerBinding
import callbacks.CallbackDispatcher
import device.DeviceUtils
import app.favorites.adapter.FavoritesSelectionAdapter
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.selection.FavoriteItemClickHandler

class CompetitionFavoritesFragment :
    BaseFragment<RecyclerBinding, FavoritesViewModel>() {

    val viewModel: FavoritesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FavoritesViewModel::class.java)
    }

    lateinit var favoritesSelectionAdapter: FavoritesSelectionAdapter

    @JvmField
    var onItemSelected: ((Any?) -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return RecyclerBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding the list setup is skipped, but the list submission and observer below
        // still run.
        this.binding?.let { binding: RecyclerBinding ->
            binding.list.apply {
                // favoritesSelectionAdapter is lateinit and must be set before the view is
                // created, or this access throws.
                this.adapter = favoritesSelectionAdapter
                setVerticalLayoutManager()
                val paddingLeft = paddingLeft
                val paddingTop = paddingTop
                val paddingRight = paddingRight

                // Bottom padding is 190 dp on TV and 170 dp elsewhere. The other three sides keep
                // their current values.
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
                // Lets rows scroll into the bottom padding instead of being cut off at it.
                clipToPadding = false
            }
        }

        // Activity-scoped view model, so this selection list is shared with sibling fragments of
        // the same activity.
        favoritesSelectionAdapter.submitList(viewModel.getSelectionList("competition"))

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.favoritesState.observe(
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
