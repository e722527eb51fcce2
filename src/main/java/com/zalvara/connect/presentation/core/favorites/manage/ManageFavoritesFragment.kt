/*
 * Shows the user's favorite teams and competitions grouped by genre and lets them change the
 * selection. onCreate starts both loads on an activity-scoped view model. onViewCreated collects
 * the genres state and, once genres succeed, the favorites state. Each favorites result is mapped
 * into selectable items, compared with a first snapshot and written into every genre before the
 * list goes to the adapter. A third collector watches responseState for loading and errors only,
 * and every failure branch hides the loading frame and passes the message or exception to the
 * dialog helper.
 */
package com.zalvara.connect.presentation.core.favorites.manage

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentManageFavoritesBinding
import app.favorites.manage.FavoritesGenreAdapter
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.favorites.manage.ManageFavoritesCallback
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManageFavoritesFragment :
    Hilt_ManageFavoritesFragment<FragmentManageFavoritesBinding, FavoritesViewModel>() {

    /**
     * Scoped to the activity, so any fragment asking the same activity's provider gets this
     * instance, and originalFavorites and isInitialized outlive this fragment's view; lazy delays
     * requireActivity until first use in onCreate.
     */
    val viewModel: FavoritesViewModel by lazy {
        ViewModelProvider(requireActivity())[FavoritesViewModel::class.java]
    }

    @Inject
    lateinit var brazeManager: BrazeHelper

    @Inject
    var favoritesGenreAdapter: FavoritesGenreAdapter = FavoritesGenreAdapter(app.text.GeneralUtils.newF1Instance("diffCallback"))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads start here rather than in onViewCreated, so coming back from the back stack, which
        // only builds a new view, does not request them again.
        viewModel.loadUserFavorites()
        viewModel.loadGenres()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentManageFavoritesBinding {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentManageFavoritesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        binding?.resultsList?.apply {
            adapter = favoritesGenreAdapter
            setVerticalLayoutManager()
        }

        // Observe genres state
        collectWhenCreated(viewModel.genresState, viewLifecycleOwner) { state ->
            when (state.state) {
                Status.Success -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    Log.d(TAG, "Success : ${state.data}")
                    // Null when data is null; the forEach below then does nothing, but submitList
                    // still receives null.
                    val genres = state.data?.genres
                    // Favorites are collected only after genres succeed, because they are written
                    // into the genre items. Both collectors end with the view, so a view made again
                    // from the back stack does not add to them.
                    collectWhenCreated(viewModel.userFavoritesState, viewLifecycleOwner) { state ->
                        when (state.state) {
                            Status.Success -> {
                                binding?.run {
                                    contentSlot.loadingFrame.makeMeGone()
                                }
                                Log.d(TAG, "Success : ${state.data}")
                                // Map the user's saved favorites to selectable items
                                viewModel.currentFavorites = state.data?.favoriteItems.orEmpty().map {
                                    // Each saved item becomes a preselected entry; isTeam is true
                                    // for any type but 0, so type 0 gives false, type 1 gives
                                    // true, and a null item or type also gives true because null
                                    // != 0.
                                    FavCompetitionAndTeamUi(
                                        id = it?.value,
                                        genre = it?.categoryCd,
                                        code = it?.urlSlug,
                                        logo = it?.logoPath,
                                        name = it?.name,
                                        isTeam = it?.type != 0,
                                        isSelected = true
                                    )
                                }.toMutableList()
                                // The snapshot is taken only on the first favorites success;
                                // isInitialized stops a later emission from replacing it even when
                                // that first list was empty. With a first list [A, B] and a later
                                // one [A, B, C], the lists differ below and the button appears.
                                if (viewModel.originalFavorites.isEmpty() && !viewModel.isInitialized)
                                {
                                    // Holds the same list object as currentFavorites, not a copy,
                                    // until the next emission assigns a new list there.
                                    viewModel.originalFavorites = viewModel.currentFavorites
                                    viewModel.isInitialized = true
                                }
                                // Compares the whole lists, element by element and in order. Any
                                // added, removed, swapped or reordered favorite shows the button.
                                // Two empty lists are equal, which hides it.
                                if (viewModel.originalFavorites != viewModel.currentFavorites) {
                                    binding?.searchButton?.makeMeVisible()
                                }
                                else
                                {
                                    binding?.searchButton?.makeMeGone()
                                }
                                genres?.forEach {
                                    // Every genre gets the first snapshot, not the latest
                                    // favorites.
                                    it.userFavorites = viewModel.originalFavorites
                                }
                                favoritesGenreAdapter.submitList(genres)
                            }

                            // Handled like a genres failure, so either load failing ends the
                            // loading state.
                            Status.Failed -> {
                                binding?.run {
                                    contentSlot.loadingFrame.makeMeGone()
                                }
                                dialogHelper.get().showErrorDialog(
                                    requireContext(), state.messege,
                                    findNavController(), requireActivity(), false
                                )
                                Log.d(TAG, "Failed : ${state.messege?.text}")
                            }

                            Status.Exception -> {
                                binding?.run {
                                    contentSlot.loadingFrame.makeMeGone()
                                }
                                dialogHelper.get().handleException(
                                    requireContext(),
                                    state.exception,
                                    findNavController()
                                )
                                Log.d(TAG, "Exception : ${state.exception}")
                            }

                            else -> {}
                        }
                    }
                }

                Status.Failed -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    dialogHelper.get().showErrorDialog(
                        requireContext(), state.messege,
                        findNavController(), requireActivity(), false
                    )

                    Log.d(TAG, "Failed : ${state.messege?.text}")


                }

                Status.Exception -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    dialogHelper.get().handleException(
                        requireContext(),
                        state.exception,
                        findNavController()
                    )
                    Log.d(TAG, "Exception : ${state.exception}")
                }

                else -> {}
            }
        }

        // Only clears the loading frame and reports errors; a success changes nothing else on
        // screen.
        collectWhenCreated(viewModel.responseState, viewLifecycleOwner) { state ->
            when (state.state) {
                Status.Success -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    Log.d(TAG, "Success : ${state.data}")
                }

                Status.Failed -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    dialogHelper.get().showErrorDialog(
                        requireContext(), state.messege,
                        findNavController(), requireActivity(), false
                    )

                    Log.d(TAG, "Failed : ${state.messege?.text}")
                }

                Status.Exception -> {
                    binding?.run {
                        contentSlot.loadingFrame.makeMeGone()
                    }
                    dialogHelper.get().handleException(
                        requireContext(),
                        state.exception,
                        findNavController()
                    )
                    Log.d(TAG, "Exception : ${state.exception}")
                }

                else -> {}
            }
        }


        binding?.searchBar?.apply {
            updateHint(true)
            setBackgroundColors()
        }

        // The callback object is cast to a plain function type so it can serve as the text-change
        // handler, receiving each new text as its String argument.
        binding?.searchBar?.setOnTextChange(ManageFavoritesCallback(this, 1) as (String) -> Unit)


        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view registers one new callback instead of stacking them.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ManageFavoritesCallback(this, 0) as OnBackPressedCallback.() -> Unit

        )

        binding?.cardContainer?.setOnClickListener {
            // Going through the dispatcher runs the same enabled callbacks as a system back press,
            // including the one registered above.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The button is visible only while the favorites differ from the first snapshot, per the
        // comparison in the favorites collector.
        binding?.searchButton?.setOnClickListener(ManageFavoritesClickListener(this))
    }

    companion object {
        private const val TAG = "ManageFavoritesFragment"
    }
}
