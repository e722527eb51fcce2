/*
 * Click listener for the sign-up complete screen with subscriptions: kind 0 shows a loading
 * overlay and adds the offer held in viewModel.dismissCallback to the basket, and any other kind
 * navigates to plan selection.
 */
package app.signup

import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteWithSubsFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import navigation.util.NavigationHelper

class SignUpCompleteClickHandler(
    private val fragment: SignUpCompleteWithSubsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Without a binding the overlay is skipped, but the basket request is still sent.
                fragment.binding?.let { (it.loading.loadingView as FrameLayout).makeMeVisible() }
                val viewModel = fragment.viewModel
                // When dismissCallback is null every field of the request is null; the click is
                // not ignored.
                val myOfferUi = viewModel.dismissCallback
                // The fifth constructor parameter keeps its default value.
                val addToBasketRequest = AddToBasketRequest(
                    myOfferUi?.offerToId,
                    myOfferUi?.offerFromId,
                    myOfferUi?.frequency,
                    myOfferUi?.frequencyType,
                    IsIntroOffer = myOfferUi?.isIntroOffer,
                    IsSubscriptionOffer = myOfferUi?.isSubscriptionOffer,
                    IsFreeTrial = myOfferUi?.isFreeTrial
                )
                viewModel.addBasket(addToBasketRequest)
                Unit
            }

            else -> {
                val navController = fragment.findNavController()
                val bundle = android.os.Bundle()
                // The enum travels as a Serializable under the "openfrom" key of the navigation
                // arguments.
                bundle.putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_SIGN_UP_COMPLETED)
                NavigationHelper.navigateToAction(
                    navController,
                    com.zalvara.connect.R.id.action_signUpCompleteWithSubsFragment_to_selectAPlanFragment,
                    bundle
                )
            }
        }
    }
}
