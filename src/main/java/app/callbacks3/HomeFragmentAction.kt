/*
 * Runs one of several home-screen actions on a HomeFragment when invoked as a plain function,
 * chosen by kind. Kind 0 reloads home content, 1 resumes and 2 pauses the active showcase progress
 * animation, and any other value requests home with an empty genre. Kinds 1 and 2 share the
 * showcase's finished flag, which marks the paused state between them.
 */
package app.callbacks3

import app.binding.HomeFragmentBinding
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.core.home.HomeFragment

class HomeFragmentAction(
    val fragment: HomeFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Reload the home content
            0 -> with(fragment) {
                updateLoadingState(
                    useShimmer = false,
                    isLoaded = true
                )
                // The genre is looked up from the selected category and the upper-cased selected
                // genre, the same request HomeRefreshListener.onRefresh sends.
                viewModel.getHome(
                    HomeMenuRequestModel(
                        viewModel.findGenreByDisplayName(
                            viewModel.selectedCategory, viewModel.selectedGenre.toUpperCase()
                        )
                    ), forceRequest = true
                )
            }

            // Resume the active showcase progress animation
            1 -> {
                // If the binding is absent or of another type, nothing happens.
                val binding = fragment.binding as? HomeFragmentBinding
                if (binding != null) {
                    with(binding.showcaseProgress) {
                        if (finished)  {
                            // Only the first view with an active animation is resumed; if none is
                            // active, finished stays true and a later call can try again.
                            progressViews.firstOrNull { localItem ->
                                localItem.animationActive
                            }?.let { activeView ->
                                activeView.animatorSet.resume()
                                finished = false
                            }
                        }
                    }
                }
            }

            // Pause the active showcase progress animation
            2 -> {
                val binding = fragment.binding as? HomeFragmentBinding
                if (binding != null) {
                    with(binding.showcaseProgress) {
                        if (finished.not()) {
                            progressViews.firstOrNull { localItem ->
                                localItem.animationActive
                            }?.let { activeView ->
                                activeView.animatorSet.pause()
                                finished = true
                            }
                        }
                    }
                }
            }

            else -> fragment.viewModel.getHome(HomeMenuRequestModel(""), forceRequest = true)
        }
    }
}
