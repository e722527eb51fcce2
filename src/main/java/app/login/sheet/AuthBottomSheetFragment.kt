/*
 * Hosts the sign-in, sign-up and purchase flows in a bottom sheet. onCreate reads the requested
 * NavigationAction from the arguments, and the show listener sizes the sheet by that action.
 * onViewCreated places a nested navigation host for the auth graph in the sheet's container and
 * sets AccountFragment.accountDirections for that action. The host's three events are wired to
 * DismissCallback, so each one closes the sheet; login and purchase then also run this sheet's own
 * listener if one is set.
 */
package app.login.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding.SheetContainerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.account.AccountFragmentDirections
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom

class AuthBottomSheetFragment: BottomSheetDialogFragment() {

    var binding: SheetContainerBinding? = null
    lateinit var navigationAction: NavigationAction
    var onLoginListener: (() -> Unit)? = null
    var onPurchaseListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        val arguments = arguments
        // With no arguments or no key the sheet opens for LOGIN; a name that matches no
        // NavigationAction makes valueOf throw IllegalArgumentException.
        val navigationActionArgument = (arguments?.getString("navigationAction") ?: "LOGIN")
        navigationAction = NavigationAction.valueOf(navigationActionArgument)
        // Home reloads once after the sheet, not each time its view is made again.
        HomeFragment.forceReload = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener reads navigationAction, so onCreate must have set it before the dialog
        // is shown.
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SheetContainerBinding.inflate(inflater, container, false)

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(childFragmentManager) {
            val authNavHostFragment = AuthNavHostFragment().apply {
                // NavHostFragment reads the graph it inflates from this argument key.
                arguments = bundleOf("android-support-nav:fragment:graphId" to R.xml.nav_auth)
            }
            when(navigationAction) {
                NavigationAction.LOGIN -> AccountFragment.accountDirections =
                    AccountFragmentDirections.actionAccountFragmentToLoginSelectionFragment()
                NavigationAction.PURCHASE -> AccountFragment.accountDirections =
                    AccountFragmentDirections.actionAccountFragmentToSelectAPlan(
                        openFrom = SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT
                    )
                NavigationAction.SIGNUP -> AccountFragment.accountDirections =
                    AccountFragmentDirections.actionAccountFragmentToSignUpFragment()
                // A reminder needs a signed-in user, so the reminder gate opens the login choice.
                NavigationAction.REMINDER -> AccountFragment.accountDirections =
                    AccountFragmentDirections.actionAccountFragmentToLoginSelectionFragment()
            }
            // The destroy event only dismisses; login and purchase dismiss first and then call
            // onLoginListener or onPurchaseListener.
            authNavHostFragment.onDestroyListener = DismissCallback(this@AuthBottomSheetFragment, 1)
            authNavHostFragment.onLoginListener = DismissCallback(this@AuthBottomSheetFragment, 0)
            authNavHostFragment.onPurchaseListener = DismissCallback(this@AuthBottomSheetFragment, 2)

            // binding is set in onCreateView, which runs before this. Making the host the primary
            // navigation fragment lets it handle the system Back press inside the sheet.
            beginTransaction().replace(binding!!.fragmentContainer.id, authNavHostFragment)
                .setPrimaryNavigationFragment(authNavHostFragment)
                .commit()
        }
    }
}
