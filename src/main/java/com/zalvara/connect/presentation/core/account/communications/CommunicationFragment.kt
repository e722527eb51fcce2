/*
 * Shows the account communication settings screen as a list of three rows, backed by a
 * fragment-scoped view model. onCreate blocks to read the stored user, init data and language,
 * then subscribes to profile-update and user states. A successful user state rebuilds the rows and
 * hands them to the injected adapter, and every handled state hides the loader. onViewCreated
 * wires the list, top bar and adapter handlers, then builds the subscription view from the user
 * and country code read in onCreate, so onCreate must run before it.
 */
package com.zalvara.connect.presentation.core.account.communications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentCommunicationBinding
import R.CallbackDispatcher
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.user.UserUi
import app.communication.CommunicationModel
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationType
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationAdapter
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import com.zalvara.connect.presentation.utils.PreferenceKeys
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import views.setupSubscriptionView
import device.DeviceUtils

@AndroidEntryPoint
class CommunicationFragment :
    Hilt_CommunicationFragment<FragmentCommunicationBinding, CommunicationViewModel>() {
    private var communicationLanguage: String? = null
    /**
     * Set in onCreate and later passed to setupSubscriptionView; it stays null when the stored
     * JSON yields no user.
     */
    private var user: User? = null
    /**
     * Becomes an empty string rather than null when the init data, its current country or that
     * country's code is missing.
     */
    private var countryCode: String? = null

    @Inject
    lateinit var communicationAdapter: CommunicationAdapter

    val viewModel: CommunicationViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommunicationBinding {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // framework.
        return FragmentCommunicationBinding.inflate(
            inflater, container, false
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored values are needed before the view is built, so they are read synchronously
        runBlocking {
            // The anonymous TypeToken subclass keeps the generic type, so Gson can build a User
            // from the stored string.
            user = gSon.fromJson(viewModel.readStringFromDataStore(PreferenceKeys.USER),
                object : TypeToken<User>() {}.type)
            // The safe-call chain turns any missing level into null, and orEmpty then turns that
            // null into "".
            countryCode = gSon.fromJson<InitUi?>(
                viewModel.readStringFromDataStore(PreferenceKeys.initUi),
                object : TypeToken<InitUi>() {}.type
            )?.CurrentCountry?.Code.orEmpty()
        }
        // This also blocks the calling thread until the stored language has been read.
        runBlocking {
            communicationLanguage = viewModel.readStringFromDataStore(PreferenceKeys.LOCAL_DATA)
        }
        // Observers are registered in onCreate, before any view exists, so each handler reaches
        // the loader only through binding?.let and does nothing when there is no view.
        viewModel.updateProfileState.listen(this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    binding?.let { makeMeGone(it.includedLayout.loader) }
                }

                // A failure shows the message in an error dialog first and then hides the loader.
                Status.Failed -> {
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.let { makeMeGone(it.includedLayout.loader) }
                }

                // The exception itself is passed on to handleException, which receives the nav
                // controller along with it.
                Status.Exception -> {
                    dialogHelper.get().handleException(requireContext(), uiState.exception, findNavController())
                    binding?.let { makeMeGone(it.includedLayout.loader) }
                }

                else -> {}
            }
        }

        // Only Success is handled here, so for any other state the loader and the list are left as
        // they are.
        viewModel.userState.listen(this) { uiState ->
            if (uiState.state == Status.Success) {
                binding?.let { makeMeGone(it.includedLayout.loader) }
                // The data must be a UserUi or null, because any other type makes this cast throw.
                communicationAdapter.submitList(communicationItems(uiState.data as UserUi?))
            }
        }
    }

    /**
     * The screen's rows for the loaded user: the phone's app notifications, the communication
     * language (the user's), and the marketing-email switch (the user's first preference).
     */
    private fun communicationItems(user: UserUi?) = listOf(
        CommunicationModel(getString(R.string.communication_notifications),
            getString(R.string.communication_notifications_desc), CommunicationType.LANGUAGE),
        CommunicationModel(getString(R.string.communication_language_title),
            getString(R.string.communication_language_desc), CommunicationType.UPDATES, lang = user?.language),
        CommunicationModel(getString(R.string.communication_marketing), getString(R.string.communication_marketing_desc),
            CommunicationType.EMAIL, commPreference = user?.commPreferences?.firstOrNull()?.isEnabled),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The injected adapter is attached first, and the vertical layout manager is set
        // afterwards.
        binding?.recyclerView?.apply {
            adapter = communicationAdapter
            setVerticalLayoutManager()
        }


        binding?.topBar?.apply {
            val title: String = getString(R.string.communication)
            setHeaderText(title)
            setOnBackClickListener { findNavController().navigateUp() }
            // Only tablets get a different container color, so phones keep the default one.
            if (DeviceUtils.isTablet(requireContext())) {
                setContainerColor(R.color.black_20_tablet)
            }
        }

        // Switch changes go to MarketingEmailToggleHandler (profile update); row clicks go to
        // CallbackDispatcher kind 26 (OS notification settings or the mail screen).
        communicationAdapter.communicationsViewModel = MarketingEmailToggleHandler(this)
        // Both handlers hold a reference to this fragment.
        communicationAdapter.callbackDispatcher = CallbackDispatcher(this, 26)

         // Both callbacks send the chosen target to handleNavigation with this screen's
         // destination id, and each one runs only while the binding still has a root view.
         requireContext().setupSubscriptionView(
            user, UserMapper(), binding?.layout,{
                binding?.root?.let { s->
                    dialogHelper.get().handleNavigation(s, it, R.id.communicationFragment)
                }
            },countryCode,{
                binding?.root?.let { s->
                    dialogHelper.get().handleNavigation(s, it, R.id.communicationFragment)
                }
            }
        )
    }
}
