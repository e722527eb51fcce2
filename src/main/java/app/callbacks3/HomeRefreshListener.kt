/*
 * Serves a HomeFragment both as an activity result callback and as a swipe-to-refresh listener.
 */
package app.callbacks3

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.core.home.HomeFragment
import app.proxy.StringUtils

class HomeRefreshListener(val fragment: HomeFragment) : ActivityResultCallback<Boolean>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: Boolean) {
        // Adds a reminder for the fragment's current event whatever the Boolean result is; with no
        // event set, nothing is added.
        fragment.epgUi?.let { event ->
            StringUtils.addReminder(fragment.requireContext(), event)
        }
    }

    override fun onRefresh() {
        with(fragment) {
            // Sends the same forced home request as kind 0 of HomeFragmentAction, without its
            // loading-state update.
            viewModel.getHome(
                HomeMenuRequestModel(
                    viewModel.findGenreByDisplayName(
                        viewModel.selectedCategory, viewModel.selectedGenre.toUpperCase()
                    )
                ), forceRequest = true
            )
        }
    }
}
