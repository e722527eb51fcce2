/*
 * Lets the user pick a live channel, catch-up or match channel from a dialog and plays it in
 * PlayerFragment. Each button asks FavoritesViewModel for a list, and the view model calls back
 * with a State once its coroutine finishes. Only a SuccessState opens the dialog, so loading,
 * error and exception results leave the screen unchanged. The dialog lists the items' names, and
 * the tapped position picks the item that is wrapped in a player Intent and launched into the main
 * navigation container.
 */
package com.zalvara.connect.presentation.core.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.catchups.CatchUpsRequest
import com.zalvara.connect.domain.uiModel.catchups.CatchUpsUi
import com.zalvara.connect.domain.uiModel.channels.ChannelsUi
import com.zalvara.connect.presentation.databinding.FragmentFavoritesBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment<FragmentFavoritesBinding, FavoritesViewModel>() {
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * while the fragment lives; the request callbacks run from its viewModelScope.
     */
    private val viewModel: FavoritesViewModel by viewModels()

    /**
     * Inflates without attaching (false), since the fragment manager adds the returned root view
     * to the container itself; the second parameter is only the parent used for layout params.
     */
    override fun layoutResource(inflater: LayoutInflater, usePrimaryBackGroundColor: ViewGroup?): ViewBinding {
        return FragmentFavoritesBinding.inflate(inflater, usePrimaryBackGroundColor, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable; when it is null no listener is set and the buttons do nothing.
        binding?.apply {
            buttonLive.setOnClickListener {
                // Live: fetches channels and plays the pick with OOB components.
                viewModel.requestChannels(onResponse = { state ->
                    if (state is State.SuccessState) {
                        // The cast holds because requestChannels maps a success through
                        // channelsMapper; channels can be null, and a null list gives the dialog
                        // no items to tap.
                        val channels = (state.data as ChannelsUi).channels
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Channels")
                            .setItems(channels?.map { it.name }?.toTypedArray()) { dialog, which ->
                                if (channels != null) {
                                    // which is the tapped row's index, and names and channels
                                    // share the same order, so tapping the third name (which = 2)
                                    // maps every channel to a media item and plays element 2. When
                                    // the isThisTablet resource is true, lnGuideFragment is passed
                                    // as notDetachView; otherwise imGuideFragment is.
                                    launchFragment(
                                        destinationFragment = PlayerFragment(
                                            intent = Intent(
                                                getFullScreen = false,
                                                mediaItem = State.SuccessState(channels.map { it.mapToMediaUi() }[which]),
                                                components = LiveStreamComponents.OOB,
                                                playFromBeginning = false
                                            )
                                        ), containerViewId = com.zalvara.connect.apac.R.id.mainActivityNavHostFragmentContainerView,
                                        detachViewId = com.zalvara.connect.apac.R.id.mainLayout,
                                        notDetachView = if (requireActivity().resources.getBoolean(com.zalvara.connect.apac.R.bool.isThisTablet)) com.zalvara.connect.apac.R.id.lnGuideFragment else com.zalvara.connect.apac.R.id.imGuideFragment
                                    )
                                }
                            }
                            .create().show()
                    }
                })
            }
            buttonVod.setOnClickListener {
                // A fresh CatchUpsRequest with its default values is built on every tap.
                val request = CatchUpsRequest()
                viewModel.requestCatchUps(request = request, onResponse = { state ->
                    if (state is State.SuccessState) {
                        // A catch-up without a name is listed as "CatchUp", so every row gets a
                        // label.
                        val catchUps = (state.data as CatchUpsUi).catchUps
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("CatchUps")
                            .setItems(catchUps?.map { it.name ?: "CatchUp" }?.toTypedArray()) { dialog, which ->
                                if (catchUps != null) {
                                    // Only the tapped catch-up is converted with mapToMediaItem,
                                    // unlike the channel buttons, which convert the whole list
                                    // before indexing.
                                    launchFragment(
                                        destinationFragment = PlayerFragment(
                                            intent = Intent(
                                                getFullScreen = false,
                                                mediaItem = State.SuccessState(catchUps[which].mapToMediaItem()),
                                                components = LiveStreamComponents.OOB,
                                                playFromBeginning = false
                                            )
                                        ),
                                        containerViewId = com.zalvara.connect.apac.R.id.mainActivityNavHostFragmentContainerView,
                                        detachViewId = com.zalvara.connect.apac.R.id.mainLayout,
                                        notDetachView = if (requireActivity().resources.getBoolean(com.zalvara.connect.apac.R.bool.isThisTablet)) com.zalvara.connect.apac.R.id.lnGuideFragment else com.zalvara.connect.apac.R.id.imGuideFragment
                                    )
                                }
                            }
                            .create().show()
                    }
                })
            }
            // Matches: the same channel list and flow as buttonLive, but titled "Matches" and
            // played with CHANNEL components instead of OOB.
            buttonEpg.setOnClickListener {
                viewModel.requestChannels(onResponse = { state ->
                    if (state is State.SuccessState) {
                        val channels = (state.data as ChannelsUi).channels
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Matches")
                            .setItems(channels?.map { it.name }?.toTypedArray()) { dialog, which ->
                                if (channels != null) {
                                    // Same launch target and tablet choice as the live button;
                                    // only the components differ.
                                    launchFragment(
                                        destinationFragment = PlayerFragment(
                                            intent = Intent(
                                                getFullScreen = false,
                                                mediaItem = State.SuccessState(channels.map { it.mapToMediaUi() }[which]),
                                                components = LiveStreamComponents.CHANNEL,
                                                playFromBeginning = false
                                            )
                                        ), containerViewId = com.zalvara.connect.apac.R.id.mainActivityNavHostFragmentContainerView,
                                        detachViewId = com.zalvara.connect.apac.R.id.mainLayout,
                                        notDetachView = if (requireActivity().resources.getBoolean(com.zalvara.connect.apac.R.bool.isThisTablet)) com.zalvara.connect.apac.R.id.lnGuideFragment else com.zalvara.connect.apac.R.id.imGuideFragment
                                    )
                                }
                            }
                            .create().show()
                    }
                })
            }
        }
    }
}
