/*
 * Lets the user pick a country from init data cached in a data store, then logs out and starts the
 * app fresh under the new choice. The cached init JSON is parsed into initUi and its
 * AvailableCountries fill the injected adapter. Tapping the card runs a logout. When the logout
 * succeeds, the user data is wiped and a new app config is requested, carrying device details and
 * deviceToken as the country. When that config succeeds, it and its access token are saved and
 * MainActivity is relaunched as a new task. Failures and exceptions on either flow open
 * non-cancelable error dialogs or the exception handler.
 */
package com.zalvara.connect.presentation.core.account.country

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.binding.AccountCountrySelectionBinding
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import R.CountryAdapter
import app.ui.callbacks.CallbackDispatcher
import device.DeviceUtils

@AndroidEntryPoint
class AccountCountrySelectionFragment :
    Hilt_AccountCountrySelectionFragment<AccountCountrySelectionBinding, AccountCountrySelectionViewModel>() {

    /**
     * Passing false for attachToParent returns the inflated view unattached; the container only
     * supplies layout params.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountCountrySelectionBinding {
        return AccountCountrySelectionBinding.inflate(inflater, container, false)
    }

    /**
     * The getter is renamed because the default JVM getter name would clash with the explicit
     * getViewModel below.
     */
    @get:JvmName("viewModelValue")
    val viewModel: AccountCountrySelectionViewModel by viewModels()

    fun getViewModel() = viewModel

    /**
     * Filled by Hilt; it gets its click handler and country list in onViewCreated.
     */
    @Inject
    lateinit var selectCountryAdapter: CountryAdapter

    /**
     * Filled by getInitFromLocalSource; it is null until that runs, and its AvailableCountries is
     * the list shown.
     */
    private var initUi: InitUi? = null

    /**
     * Set to the picked country's GeoLocationId when a country row is clicked.
     */
    var deviceToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the cache before the flows are observed, so initUi is set even before any view
        // exists.
        getInitFromLocalSource()
        // Each emission is switched on its state; any status other than Failed, Exception or
        // Success is ignored.
        viewModel.appConfigStateFlow.listen(this) { dataState ->
            when (dataState.state) {
                Status.Failed -> {
                    dialogHelper.get()
                        .showError(
                            context = requireContext(),
                            messege = dataState.messege,
                            iconType = dataState.messege?.IconType,
                            navController = findNavController(),
                            activity = requireActivity(),
                            isCancelable = false
                        )
                }

                Status.Exception -> {
                    dialogHelper.get().handleException(
                        requireContext(),
                        dataState.exception,
                        findNavController()
                    )
                }

                Status.Success -> {
                    binding?.includedLayout?.loaderFrame?.makeMeGone()
                    // runBlocking makes both writes finish before MainActivity starts, so the new
                    // activity finds the fresh config and token. It blocks the calling thread
                    // meanwhile.
                    runBlocking {
                        viewModel.saveStringToDataStore(
                            dataState.data.toJson(),
                            PreferenceKeys.initDataKey
                        )
                        // With no data or no AccessToken, an empty string is stored under the
                        // token key.
                        viewModel.saveStringToDataStore(
                            dataState.data?.AccessToken ?: "", AuthInterceptor.tokenKey
                        )

                    }
                    requireContext().apply {
                        val intent = Intent(this, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the current task's activities, so
                        // MainActivity becomes the only one in its task.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }

                else -> {}
            }
        }
        viewModel.logoutStateFlow.listen(this) { dataState ->
            when (dataState.state) {
                Status.Failed -> {
                    dialogHelper.get()
                        .showError(
                            context = requireContext(),
                            messege = dataState.messege,
                            iconType = dataState.messege?.IconType,
                            navController = findNavController(),
                            activity = requireActivity(),
                            isCancelable = false
                        )
                }

                Status.Exception -> {
                    dialogHelper.get().handleException(
                        requireContext(),
                        dataState.exception,
                        findNavController()
                    )
                }

                Status.Success -> {
                    // clearUserData blocks until its writes and its 700 ms delay are done, so the
                    // config request goes out only after the stored token is emptied.
                    clearUserData()
                    // Country comes from deviceToken, DeviceType is 5 on tablets and 4 otherwise,
                    // and Language falls back to "EN".
                    viewModel.getAppConfig(
                        InitRequest(
                            BuildNo = DeviceUtils.getAppVersionName(requireContext()),
                            ClientVersion = DeviceUtils.getAppVersionCode(requireContext()).toString(),
                            Country = deviceToken ?: "",
                            DeviceBrand = Build.BRAND.toString(),
                            DeviceId = Settings.Secure.getString(requireContext().contentResolver,"android_id").toString(),
                            DeviceModel = Build.MODEL.toString(),
                            DeviceType = if (DeviceUtils.isTablet(requireContext())) 5 else 4,
                            DeviceOsVersion = Build.VERSION.SDK_INT.toString()
                                ?: "",
                            Language = DeviceUtils.getLanguage() ?: "EN"
                        )
                    )
                }

                else -> {}

            }

        }
    }

    /**
     * This method can run again whenever the view is recreated, and each run re-reads the cache
     * and resubmits the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvCountries?.apply {
            adapter = selectCountryAdapter
            setVerticalLayoutManager()
        }

        // The logout listener is attached here, but the card is then made non-focusable and
        // non-clickable, so it starts out inert.
        binding?.cardContainer?.cvContainer?.apply {
            setOnClickListener(
                LogoutClickListener(
                    this@AccountCountrySelectionFragment
                )
            )
            makeMeNotFocusable()
            makeMeNotClickable()
        }
        // The background is a gradient built from these two colors, running from bottom to top.
        binding?.backgroundView?.background = createGradientDrawable(
            "#110C17", "#00241930", 0, 0,
            GradientDrawable.Orientation.BOTTOM_TOP
        )
        binding?.cardContainer?.cvContainer?.backgroundTintList =
            requireContext().getColorStateList(R.color.bg_cell_color)
        binding?.cardContainer?.tvTitle?.text = getString(R.string.location)
        // The cache is read again so the list reflects what is stored when the view is built, not
        // only what was read in onCreate.
        getInitFromLocalSource()
        binding?.includedLayout?.loaderFrame?.makeMeGone()
        // Each row click is logged and then the clicked item is passed to CallbackDispatcher.
        selectCountryAdapter.setOnViewClick {
            Log.d("Navigate", "Clicked From Native")
            // The picked country is kept for the new init and its card (log out) becomes tappable.
            CallbackDispatcher(this@AccountCountrySelectionFragment, 1)(it)
        }
        // If the cache could not be parsed, initUi is null and null is what gets submitted.
        selectCountryAdapter.submitList(initUi?.AvailableCountries)

    }


    /**
     * The read and the parse run synchronously on the caller's thread, and the parsed result
     * replaces initUi.
     */
    private fun getInitFromLocalSource() {
        runBlocking {
            initUi = viewModel.readStringFromDataStore(PreferenceKeys.initDataKey).toObject<InitUi>()
        }
    }

    /**
     * Empties the token and user id, resets the country code to "EN" and marks the user as logged
     * out. The 700 ms delay inside runBlocking holds the caller for at least that long after the
     * writes.
     */
    private fun clearUserData() {
        runBlocking {
            viewModel.saveStringToDataStore(
                "", AuthInterceptor.tokenKey
            )
            viewModel.saveStringToDataStore(
                "", PreferenceKeys.userIdKey
            )
            viewModel.saveStringToDataStore(
                "EN", PreferenceKeys.countryCodeKey
            )
            viewModel.saveBooleanToDataStore(
                false, PreferenceKeys.loggedInKey
            )
            delay(700)
        }

    }
}
