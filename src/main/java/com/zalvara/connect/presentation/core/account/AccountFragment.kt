package com.zalvara.connect.presentation.core.account

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.TaskRunner
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.binding.AccountBinding
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.uiModel.account.AccountUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.account.biometric.BiometricPromptManager
import com.zalvara.connect.presentation.core.home.showcase.ShowCaseAdapter
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The account tab (jobs.md 4.1): the user card and the settings menu from account/account, or the
 * guest call to action. As the start of nav_auth and account_nav_graph it is only a router: a
 * pending accountDirections (auth sheet) or beginDirection (player) is followed at once.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment<AccountBinding, AccountViewModel>() {

    companion object {
        // Set by AuthBottomSheetFragment before nav_auth starts; used once.
        var accountDirections: NavDirections? = null

        // Set by PlayerAccountView before account_nav_graph starts; used once.
        var beginDirection: NavDirections? = null
    }

    val viewModel: AccountViewModel by viewModels()

    /** The TV login reads a code with the camera: granted, it opens (TaskRunner kind 25). */
    @Suppress("UNCHECKED_CAST")
    val cameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), TaskRunner(this, 25) as ActivityResultCallback<Boolean>
    )

    lateinit var accountAdapter: ShowCaseAdapter
    lateinit var googleloginManager: GoogleLoginHelper
    lateinit var facebookLoginManager: FacebookLoginHelper
    lateinit var biometricPromptManager: BiometricPromptManager

    var user: User? = null
    var countryCode: String = ""
    var deeplinkCountry: String? = null
    var subMenuLabel: String? = null
    var communicationFlag: Boolean? = null
    var isPermissionRequested: Boolean? = null
    var accountTitle: String? = null
    var phoneFallbackText: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountBinding =
        AccountBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.accountStateFlow.collectWhenCreated(this) { AccountStateHandler(this)(it) }
        viewModel.logoutStateFlow.collectWhenCreated(this) { AccountLogoutHandler(this)(it) }
        viewModel.passwordStateFlow.collectWhenCreated(this) { ChangePasswordHandler(this)(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pending route wins: the auth sheet and the player open this screen only to be sent on.
        val pending = accountDirections ?: beginDirection
        if (pending != null) {
            accountDirections = null
            beginDirection = null
            findNavController().navigate(pending)
            return
        }
        binding?.apply {
            rvAccount.adapter = accountAdapter
            rvAccount.setVerticalLayoutManager()
            btnChangePassword.setOnClickListener(PasswordClickListener(this@AccountFragment))
            loadingOverlay.container.makeMeVisible()
        }
        lifecycleScope.launch {
            loadDataStoreData(this@AccountFragment)
            handleDeeplink(this@AccountFragment)
            viewModel.getAccount(EmptyRequest())
        }
    }

    /** Binds the user card: the card opens edit profile, its menu the profile sheet. */
    fun bindAccountDetails(data: AccountUi, cardContainer: View, multiLayout: View) {
        cardContainer.setOnClickListener(app.account.ui.AccountClickListener(this, 2))
        multiLayout.setOnClickListener(app.account.ui.AccountClickListener(this, 0))
    }

    /**
     * Shows the user or guest card: in the host's side container where its layout has one
     * (tablets), else in this screen's own cardContainer above the settings list.
     */
    fun showCard(card: View) {
        val host = activity as? com.zalvara.connect.presentation.MainActivity
        if (host?.binding?.extraContainer != null) host.setExtraView(card)
        else binding?.cardContainer?.apply { removeAllViews(); addView(card) }
    }

    /** Shown for guests: the sign-up call to action. */
    fun userTypeCoroutine(): suspend () -> Unit = { configureViewForUserType(this) }

    suspend fun clearUserDataCoroutine() = clearUserData(this)

    fun logoutUser() = com.zalvara.connect.presentation.core.account.logoutUser(this)

    fun getPlaybackSettings() {
        viewModel.removeObservable()
    }
}
