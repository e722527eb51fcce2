/*
 * Shows a short results screen and then leaves it without user input. createBinding inflates the
 * layout and checks that two required child views exist before wrapping the root in
 * ContainerBinding. onViewCreated waits one second, then navigates to the home destination with
 * showLoading set to true and pops this screen off the back stack.
 */
package com.zalvara.connect.presentation.core.favorites

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import com.airbnb.lottie.LottieAnimationView
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.util.navigateToActionPopUpTo
import androidx.fragment.app.activityViewModels

class FavoritesResultFragment : BaseViewModelFragment<ContainerBinding, FavoritesViewModel>() {
    private val viewModel: FavoritesViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContainerBinding {
        val view = inflater.inflate(2131558537, container, false)
        // missingId is reassigned before each lookup, so if a check fails the exception names the
        // first required view that was not found.
        var missingId = 2131361968
        var binding: ContainerBinding? = null
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
            missingId = 2131362124
            if (ViewBindings.findChildViewById<BeinTextView>(view, missingId) != null) {
                binding = ContainerBinding(view as ConstraintLayout)
            }
        }
        return binding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

      lifecycleScope.launch {
            // The delay runs in lifecycleScope, so if the fragment is destroyed within that second
            // the coroutine is cancelled and the navigation does not run.
            delay(1000L)
            findNavController().navigateToActionPopUpTo(
                actionId = R.id.action_favoritesResultFragment_to_homeFragment,
                bundle = bundleOf(
                    "showLoading" to true
                ),
                popUpToActionId = R.id.favoritesResultFragment
            )
        }
    }
}
