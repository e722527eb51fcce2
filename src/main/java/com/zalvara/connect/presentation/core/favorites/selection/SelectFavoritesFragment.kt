/*
 * A screen where the user picks favorites for the genre given in its navigation arguments.
 * onCreate clears the view model's selection and requests that genre's data. onViewCreated wires
 * the top bar, both recyclers, the click handlers and the tab switches, then routes every
 * favoritesSelectionState emission through ObserveDataCollector. When a page's picks change,
 * updateSelection mirrors them into the bottom bar.
 */
package com.zalvara.connect.presentation.core.favorites.selection

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.binding.ListBinding
import app.favorites.selection.FavoriteSelectionHandler
import app.favorites.selection.SelectFavoritesAction
import app.favorites.selection.SelectFavoritesClickListener
import app.favorites.selection.SelectFavoritesFragmentArgs
import app.favorites.selection.TabSwitchClickListener
import device.DeviceUtils
import adapters.FavCompetitionHolder
import adapters.FavTeamHolder
import app.base.fragments.MultiTaskRunnable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.zalvara.connect.R
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelectFavoritesFragment : Hilt_SelectFavoritesFragment<ListBinding, FavoritesViewModel>() {

    val navArgs by navArgs<SelectFavoritesFragmentArgs>()

    /**
     * Created on first access; the lazy initializer is a SelectFavoritesAction cast to a
     * view-model factory function.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: FavoritesViewModel by lazy(
        SelectFavoritesAction(this, 1) as () -> FavoritesViewModel
    )

    /**
     * The default instance is replaced when Hilt performs field injection on the fragment.
     */
    @Inject
    var favoritesSelectionAdapter: FavTeamHolder = FavTeamHolder()

    @Inject
    var favoritesBottomAdapter: FavCompetitionHolder = FavCompetitionHolder()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListBinding.inflate(inflater, container, false)

    /**
     * Running this in onCreate rather than onViewCreated means the selection is reset and the
     * fetch issued once per fragment instance, not again when only the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let {
            it.beinPager.makeMeGone()
            it.beinPager.clearTabs()
        }
        viewModel.resetSelection()
        viewModel.getFavoritesSelection(FavSelectionRequest(navArgs.genre))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val headerText =
                navArgs.header.capitalizeEachWord()
            it.customTopBar.apply {
                setHeaderText(headerText)
                setOnBackClickListener(SelectFavoritesAction(this@SelectFavoritesFragment, 0) as () -> Unit)
                if (DeviceUtils.isTv(requireContext())){
                    setContainerColor(R.color.dark_1)
                }
            }
        }

        binding?.clSearch?.setOnClickListener(SelectFavoritesClickListener(this, 1))

        binding?.rvSelectFavorites?.apply {
            adapter = favoritesSelectionAdapter
            setVerticalLayoutManager()
            val left = paddingLeft
            val top = paddingTop
            val right = paddingRight

            // Bottom padding of 190 dp on TV or 170 dp elsewhere, with clipToPadding off, lets the
            // last rows scroll up past the padded area while items still draw into it.
            val baseBottom = favoritesSelectionAdapter.dpToPx(
                requireContext(),
                if (DeviceUtils.isTv(requireContext())) 190 else 170
            )

            setPadding(left, top, right, baseBottom)
            clipToPadding = false
        }

        binding?.rvBottomSelected?.apply {
            adapter = favoritesBottomAdapter
            setHorizontalLayoutManager()
        }

        favoritesSelectionAdapter.onViewClick =
            FavoriteSelectionHandler(this, 0)

        favoritesBottomAdapter.onViewClick =
            FavoriteSelectionHandler(this, 1)

        binding?.tvConfirm?.setOnClickListener(
            SelectFavoritesClickListener(
                this,
                0
            )
        )

        binding?.let {
            // TabSwitchClickListener receives the binding itself rather than the fragment, with 0
            // for the first tab and 1 for the second.
            it.tvFirstTab?.setOnClickListener(TabSwitchClickListener(it, 0))
            it.tvSecondTab?.setOnClickListener(TabSwitchClickListener(it, 1))
        }

        // Collection starts only after the listeners and adapters above are set, so the first
        // Success finds the views ready.
        viewModel.favoritesSelectionState.collectWhenCreated(this, ObserveDataCollector(this)::collect)
    }

    /** A page's picks changed (the updated selection list): the bottom bar mirrors them. */
    @Suppress("UNCHECKED_CAST")
    fun refreshAdapter(list: Any?) = updateSelection((list as List<FavCompetitionAndTeamUi>).toMutableList())

    // Mirrors the current selection in the bottom bar.
    fun updateSelection(tempList: MutableList<FavCompetitionAndTeamUi>) {
        // Copies keep the bottom adapter's items separate from the caller's list.
        favoritesBottomAdapter.submitList(tempList.map { it.copy() })
        binding?.let {
            // The count is written even when the list is empty: an empty list shows "0 " plus the
            // selected string while the bar fades out, and two picks show "2 " plus that string.
            it.tvSelectedCount.text = "${tempList.size} ${getString(R.string.selected)}"
            if (tempList.isNotEmpty()) {
                it.clBottomSelected.fadeIn()
                // MultiTaskRunnable is queued on the bottom recycler so it runs on the UI thread
                // after the new list has been submitted.
                it.rvBottomSelected.post(
                    MultiTaskRunnable(
                        1,
                        it,
                        tempList
                    )
                )
            } else {
                it.clBottomSelected.fadeOut()
            }
        }
    }
}
