/*
 * Shows the current country's languages in a list and stores the tapped language's code as the
 * communication language. onCreate blocks while it reads the init data and the user data from the
 * data store into fields, because onViewCreated uses both to fill the list and to set up the
 * player. It also collects the view model's state. On success it hides the overlay and navigates
 * to the communications screen, clearing the account screen from the back stack. On failure or
 * exception it shows an error dialog instead.
 */
package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentCommunicationLanguageFragmentBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toObject
import kotlinx.coroutines.runBlocking
import player.PlayerNavigator
import com.zalvara.connect.presentation.utils.PreferenceKeys

class CommunicationLanguageFragment : Hilt_CommunicationLanguageFragment<FragmentCommunicationLanguageFragmentBinding, CommunicationLanguageViewModel>() {

    /**
     * Never assigned in the code shown here, so it must be set before onViewCreated runs;
     * otherwise accessing it throws UninitializedPropertyAccessException.
     */
    lateinit var communicationLanguageAdapter: LanguageAdapter
    private var user: User? = null
    private var initUi: InitUi? = null


    /**
     * Holds the Lazy from viewModels(); each .value call below returns the same view model, which
     * is created on first access.
     */
    val viewModelDelegate = viewModels<CommunicationLanguageViewModel>()


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommunicationLanguageFragmentBinding {
        return FragmentCommunicationLanguageFragmentBinding.inflate(inflater, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds the main thread until the read finishes, so initUi is set before
        // onViewCreated builds the list from it.
        runBlocking {
            val initString =
                viewModelDelegate.value.readStringFromDataStore(PreferenceKeys.INIT_DATA)
            initUi = initString.toObject<InitUi>()
        }
        viewModelDelegate.value.stateFlow.collectWhenCreated(this@CommunicationLanguageFragment) {
            // Every handled branch hides the overlay; any other status does nothing here.
            when (it.state) {
                Status.Success -> {
                    binding?.includedLayout?.let { it.overlayLayout.makeMeGone() }
                    try {

                        // Pops the back stack up to and including accountFragment, so pressing
                        // back after navigating returns to neither this screen nor the account
                        // screen.
                        val navOptions =
                            NavOptions.Builder()
                                .setEnterAnim(R.anim.nav_default_enter_anim)
                                .setExitAnim(R.anim.nav_default_exit_anim)
                                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                                .setPopUpTo(
                                    R.id.accountFragment,
                                    inclusive = true, saveState = false
                                )
                                .build()

                        findNavController().navigate(
                            Uri.parse("apac://app.example/communications"),
                            navOptions
                        )
                    } catch (e: Exception) {
                        // A navigation failure is only logged; the overlay is already hidden and
                        // the user stays on this screen.
                        Log.d("ErrorNavigation", e.toString())
                    }

                    Log.d("CommunicationLanguageFragment", "Data ${it.data}")
                }


                Status.Failed -> {
                    // The messege field is passed to the dialog as is, and the overlay is hidden
                    // after the dialog is shown.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.includedLayout?.let { it.overlayLayout.makeMeGone() }
                    Log.d("CommunicationLanguageFragment", "Failed ${it.messege}")
                }

                Status.Exception -> {
                    dialogHelper.get()
                        .handleException(requireContext(), it.exception, findNavController())
                    binding?.includedLayout?.let { it.overlayLayout.makeMeGone() }
                    Log.d("CommunicationLanguageFragment", "Exception ${it.exception}")
                }

                else -> Unit
            }
        }


        // Reads the user before onViewCreated, because setupPlayer there takes the user; if this
        // read or its parsing gives null, the player receives null.
        runBlocking {
            val userString =
                viewModelDelegate.value.readStringFromDataStore(PreferenceKeys.USER_DATA)
            user = userString.toObject<User>()

        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            // The adapter is attached before submitList, so the rows show as soon as the list is
            // submitted.
            adapter = communicationLanguageAdapter
            setVerticalLayoutManager()
        }

        binding?.customTopBar?.setHeaderText(getString(R.string.language))
        // Set click listener for the back button
        binding?.customTopBar?.setOnBackClickListener {
            findNavController().navigateUp()
        }

        // Submits null when the init data, its current country or its languages are missing.
        communicationLanguageAdapter.submitList(initUi?.CurrentCountry?.Languages)
        // Saves the code of the clicked language
        communicationLanguageAdapter.setOnViewClick { language ->
            runBlocking {
                // An empty code is stored when the language has none, so the key is always written
                // on a tap.
                viewModelDelegate.value.saveStringToDataStore(
                    language.Code ?: "",
                    PreferenceKeys.BEIN_COMMUNICATION_LANG
                )
            }
        }
        // Set after setOnViewClick, so the adapter holds both the lambda and this listener.
        communicationLanguageAdapter.clickListener = LanguageClickListener(this)

        PlayerNavigator.setupPlayer(
            requireContext(),
            user,
            UserMapper(),
            binding?.containerLayout,
            {},
            initUi?.CurrentCountry?.Code,
            {}
        )


    }

    /** Stores the tapped language's code as the communication language (the rows' chosen mark). */
    suspend fun saveCommunicationLanguage(language: Language) {
        // The arguments go key first and value second, the reverse of the saveStringToDataStore
        // call in onViewCreated, and the call goes straight to the repository.
        viewModelDelegate.value.dataStoreRepository.saveString(
            PreferenceKeys.BEIN_COMMUNICATION_LANG,
            language.Code ?: ""
        )
    }

}
