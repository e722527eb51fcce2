/*
 * Screen where the user links or unlinks social media accounts. onCreate loads the stored user and
 * init data, asks the view model for the social accounts available in the user's country, and
 * collects three states: available accounts, link result and unlink result. Available accounts are
 * tagged with the user's linked accounts and shown through the injected adapter, whose clicks go
 * to a SocialMediaActionHandler built with this fragment. Link success only navigates back, while
 * a failed or thrown link and every settled unlink sign out of both the Google and Facebook
 * helpers first, and each of these settled states hides the loading frame.
 */
package com.zalvara.connect.presentation.core.account.social

import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import ads.creatingBannerAd
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.databinding.FragmentLinkSocialAccountBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logging.logIt
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import navigation.navigateBack
import navigation.navigateToSubscription
import com.zalvara.connect.presentation.utils.PreferenceKeys

class LinkSocialAccount : Hilt_LinkSocialAccount<FragmentLinkSocialAccountBinding, LinkSocialAccountViewModel>() {

    @Inject
    lateinit var linkSocialAdapter: OnAirAdapter

    @Inject
    lateinit var googleLoginManager: GoogleLoginHelper

    @Inject
    lateinit var facebookLoginManager: FacebookLoginHelper
    /**
     * Stays null until onViewCreated registers it, so any caller must null-check before launching.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Decoded once in onCreate, then used to mark already linked accounts and passed to the banner
     * ad.
     */
    private var user: User? = null
    /**
     * Becomes an empty string when the init data or its current country is missing, so it is
     * non-null once onCreate returns.
     */
    private var countryCode: String? = null

    val viewModel: LinkSocialAccountViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLinkSocialAccountBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored user and country are needed before the view is built, so they are read synchronously
        runBlocking {
            val userJson = viewModel.readStringFromDataStore(PreferenceKeys.userKey)
            // The anonymous TypeToken subclass carries the full generic type to Gson, which a
            // plain class literal would lose.
            user = gSon.fromJson(userJson, object : TypeToken<User>() {}.type)
            val initJson = viewModel.readStringFromDataStore(PreferenceKeys.initKey)
            val initUi: InitUi? = gSon.fromJson(initJson, object : TypeToken<InitUi>() {}.type)
            // Example: init data without CurrentCountry gives initUi?.CurrentCountry == null, so
            // the elvis yields "".
            countryCode = initUi?.CurrentCountry?.Code ?: ""
        }
        //Get Country Available Social Accounts
        viewModel.getCountryAvailableSocialAccounts()
        // The available accounts are collected with the resumed-scoped helper, whereas the link
        // and unlink results below use the created-scoped one.
        viewModel.socialAccountsState.collectWhenResumed(this) {
            when (it.state) {
                Status.Success -> {
                    // Every item receives the same linked list, which lets the adapter compare
                    // each entry against what the user already has; a null user sets it to null on
                    // every item.
                    it.data?.SocialMediaInfos?.forEach { item -> item.userLinkedSocialMedias = user?.SocialMediaList }
                    linkSocialAdapter.submitList(it.data?.SocialMediaInfos)
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "Get Social Account Success ${it.data}").logIt()
                }

                Status.Failed -> {
                    // The failure's own IconType picks the dialog icon, and a null message also
                    // gives a null icon type.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = it.messege?.IconType
                    )
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "Get Social Account Failed ${it.messege}").logIt()
                }

                Status.Exception -> {
                    // Exceptions go to the shared handler rather than the message dialog, since
                    // there is no server message to show.
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "Get Social Account Exception ${it.exception}").logIt()
                }

                else -> Unit
            }
        }
        viewModel.linkSocialAccountState.collectWhenCreated(this) {
            when (it.state) {
                Status.Success -> {
                    // Navigation happens before the loading frame is hidden, and the null-safe
                    // binding access keeps this from crashing if the view is already gone.
                    navigateBack()
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "Link Social Account Exception ${it.data}").logIt()
                }

                Status.Failed -> {
                    // Both providers are signed out whichever one started the attempt, so a retry
                    // begins from a signed-out state.
                    googleLoginManager.signOut()
                    facebookLoginManager.logOut()
                    dialogHelper.get().showErrorDialog(requireContext(), it.messege, findNavController(), requireActivity(), false, failureType = it.messege?.IconType)
                    binding?.loading?.loadingFrame?.makeMeGone()
                    // Unlike the other branches, this log formats the state through failed()
                    // instead of printing the message directly.
                    Log.d("LinkSocialAccount", "Link Social Account Failed ${it.failed()}").logIt()
                }

                Status.Exception -> {
                    googleLoginManager.signOut()
                    facebookLoginManager.logOut()
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "Link Social Account Exception ${it.exception}").logIt()
                }
                else -> Unit
            }
        }
        viewModel.unlinkSocialAccountState.collectWhenCreated(this) {
            when (it.state) {
                Status.Success -> {
                    // Unlike link success, unlink success also signs out of both providers before
                    // leaving the screen.
                    googleLoginManager.signOut()
                    facebookLoginManager.logOut()
                    navigateBack()
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "UnLink Social Account Success ${it.data}").logIt()
                }

                Status.Failed -> {
                    googleLoginManager.signOut()
                    facebookLoginManager.logOut()
                    dialogHelper.get().showErrorDialog(requireContext(), it.messege, findNavController(), requireActivity(), false, failureType = it.messege?.IconType)
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "UnLink Social Account Failed ${it.messege}").logIt()
                }

                Status.Exception -> {
                    googleLoginManager.signOut()
                    facebookLoginManager.logOut()
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    binding?.loading?.loadingFrame?.makeMeGone()
                    Log.d("LinkSocialAccount", "UnLink Social Account Exception ${it.exception}").logIt()
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            adapter = linkSocialAdapter
            // The adapter is attached here because the RecyclerView exists only once the view is
            // created, whereas data may already have been submitted in onCreate.
            setVerticalLayoutManager()
        }
        binding?.topBar?.apply {
            setHeaderText(getString(R.string.moduleAccountSocialMedia))
            setOnBackClickListener { navigateBack() }
        }
        // The handler holds this fragment, so adapter clicks can reach its view model and helpers.
        linkSocialAdapter.onReminderClick = SocialMediaActionHandler(this)

        // Registration runs before the fragment is started, which the Activity Result API
        // requires; only a RESULT_OK result closes the screen, and any other code leaves it open.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { portraitResult ->
            if (portraitResult.resultCode == Activity.RESULT_OK) {
                navigateBack()
            }
        }

        // The banner receives the user and country code loaded in onCreate, plus two callbacks,
        // one navigating back and one opening the subscription screen.
        creatingBannerAd(
            requireContext(),
            user,
            UserMapper(),
            binding?.bannerContainer,
            { navigateBack() },
            countryCode,
            { navigateToSubscription() }
        )
    }
}
