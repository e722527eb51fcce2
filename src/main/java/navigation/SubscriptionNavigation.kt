package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R

// Opens the subscription overview (destination "subscription" of the account graphs) from a screen
// of the account flow, such as the banner of the social-accounts screen.
fun Fragment.navigateToSubscription() {
    findNavController().navigateTo(R.id.subscription)
}
