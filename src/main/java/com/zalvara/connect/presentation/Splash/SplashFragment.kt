/*
 * Splash screen that loads the cached init data and logged-in user from the view model's data
 * store, builds an init request from device details and the chosen language, and sends it through
 * the view model. onCreate does the local load and the request synchronously, then collects the
 * view model's uiState. A failed or exception state shows a dialog and stops. On success the
 * fragment saves support links, stores init data and the access token, and then either opens
 * MainActivity (forwarding any "deeplink" extra) or moves to country selection.
 */
package com.zalvara.connect.presentation.Splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import binding.FrameRootBinding
import com.airbnb.lottie.LottieAnimationView
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.calculateTimeDifference
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.google.gson.reflect.TypeToken
import device.DeviceUtils
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import navigation.util.navigateToDirections
import com.zalvara.connect.presentation.utils.PreferenceKeys

/**
 * Keeps the cached InitUi and LoginUserUi in fields so that the uiState collector can compare them
 * with each new response.
 */
class SplashFragment : Hilt_SplashFragment<FrameRootBinding, SplashViewModel>() {

    private val viewModelLazy: SplashViewModel by viewModels()
    fun getViewModel(): SplashViewModel = viewModelLazy
    var initUi : InitUi? = null
    var loginUser : LoginUserUi? = null
    var languageCode : String? = null

    /**
     * Uses the stored language when the helper finds it usable, and the device language otherwise;
     * the result goes into languageCode before the request is built.
     */
    private suspend fun getDeviceLanguageAndInitRequest() {
        languageCode = when (isNullOrEmptyOrContainsNull(getViewModel().readStringFromDataStore(PreferenceKeys.language))) {
            true -> {
                DeviceUtils.getDeviceLanguage()
            }

            false -> {
                getViewModel().readStringFromDataStore(PreferenceKeys.language)
            }
        }

        // Argument order follows the InitRequest constructor: version name, version code, cached
        // geolocation id (empty if no cached country), brand, ANDROID_ID, model, 5 for tablets and
        // 4 otherwise, SDK level, and the language upper-cased with Locale.ENGLISH so that "en"
        // becomes "EN" whatever the device locale, or "EN" when languageCode is null.
        val request = InitRequest(
            DeviceUtils.getAppVersionName(requireContext()),
            DeviceUtils.getAppVersionCode(requireContext()).toString(),
            initUi?.CurrentCountry?.GeoLocationId ?: "",
            Build.BRAND.toString(),
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID).toString(),
            Build.MODEL.toString(),
            if (DeviceUtils.isTablet(requireContext())) 5 else 4,
            Build.VERSION.SDK_INT.toString(),
            languageCode?.uppercase(Locale.ENGLISH) ?: "EN"
        )
        // The response does not return here; it arrives through uiState, which onCreate collects.
        getViewModel().getAppConfig(request)
    }

    /**
     * Deserializes the stored JSON strings with TypeTokens; both fields stay nullable and later
     * code reads them only through safe calls.
     */
    private suspend fun getInitFromLocalSource() {
        initUi = gSon.fromJson(
            getViewModel().readStringFromDataStore(PreferenceKeys.initUi),
            object : TypeToken<InitUi>() {}.type
        )
        loginUser = gSon.fromJson(
            getViewModel().readStringFromDataStore(PreferenceKeys.loginUser),
            object : TypeToken<LoginUserUi>() {}.type
        )
    }

    /**
     * Inflates the root layout and checks that its Lottie child exists before wrapping the root
     * FrameLayout in the binding, so a layout without that view fails right away with the resource
     * name in the message.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FrameRootBinding {
        val view = layoutInflater.inflate(2131558569, container, false)
        // the layout has to contain its Lottie animation view
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361968) == null) {
            val resourceName = view.resources.getResourceName(2131361968)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return FrameRootBinding(view as FrameLayout, 17)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // local data has to be loaded before the init request is built
        runBlocking {
            getInitFromLocalSource()
            getDeviceLanguageAndInitRequest()
        }

        // Only Status.Success falls through to the navigation below; every other state returns
        // from the lambda early.
        getViewModel().uiState.collectWhenCreated(this){
            when(it.state){
                Status.Success -> {
                    // the last language matching the response language wins
                    val name: SupportLinks? = it.data?.CurrentCountry?.Languages?.lastOrNull { language ->
                        language.Code == it.data?.Language
                    }?.SupportLinks
                    // When no language code matches, name is null and that null is still passed to
                    // toJson and saved.
                    getViewModel().saveStringToDataStore(name.toJson(),PreferenceKeys.supportLinks)

                }
                Status.Failed -> {
                    getDialogHelper().get().showErrorDialog(requireContext(),it.messege,findNavController(),requireActivity(),true, onHandleAction = {

                    })
                    Log.e("SplashFragment", "Failed : ${it.messege?.Text}")
                    return@collectWhenCreated
                }
                Status.Exception -> {
                    getDialogHelper().get().handleException(requireContext(),it.exception,findNavController())
                    Log.e("SplashFragment", "Failed : ${it.exception}")
                    return@collectWhenCreated
                }

                else->{
                    return@collectWhenCreated
                }
            }

            // A usable stored access token means a returning user, who goes straight to
            // MainActivity with the fresh init data.
            when(isNullOrEmptyOrContainsNull(loginUser?.accessToken)){
                false ->{
                    // Replaces the cached init data with the response, and saves its token under
                    // AuthInterceptor.tokenKey (an empty string if the response has none).
                    getViewModel().saveStringToDataStore(it.data.toJson(),PreferenceKeys.initUi)
                    getViewModel().saveStringToDataStore(it.data?.AccessToken ?: "",AuthInterceptor.tokenKey)

                    // Asks for the current user before this activity is finished and MainActivity
                    // is started.
                    getViewModel().getCurrentUser()

                    activity?.finish()
                    requireContext().startActivity(Intent(requireContext(),MainActivity::class.java) .apply {
                        // delegate deep link data to destination activity
                        requireActivity().intent.getStringExtra("deeplink")?.let { deeplink -> putExtra("deeplink", deeplink) }
                    })
                    LocalDateTime.now().calculateTimeDifference(it.requestTime.convertDateTo())
                }
                true ->{
                    // Only when neither the cache nor the response has a current country does the
                    // user have to pick one; the response data travels with the navigation action.
                    if (initUi?.CurrentCountry == null && it.data?.CurrentCountry == null) {
                        findNavController().navigateToDirections(SplashFragmentDirections.ActionSplashFragmentToSelectCountryFragment(it.data))

                        LocalDateTime.now().calculateTimeDifference(it.requestTime.convertDateTo())

                    } else {
                        // A country in the response overwrites the cached init data and token.
                        // Otherwise the cached initUi stays and its token is reused, e.g. cached
                        // country present and response country null gives the cached AccessToken.
                        when (it.data?.CurrentCountry != null) {
                            true -> {
                                getViewModel().saveStringToDataStore(it.data.toJson(),PreferenceKeys.initUi)
                                getViewModel().saveStringToDataStore(it.data?.AccessToken ?: "",AuthInterceptor.tokenKey)
                            }
                            false -> {
                                getViewModel().saveStringToDataStore(initUi?.AccessToken ?: "",AuthInterceptor.tokenKey)
                            }
                        }

                        // Same hand-off as the logged-in branch: finish this activity, then start
                        // MainActivity with the incoming "deeplink" extra copied over when
                        // present.
                        activity?.finish()
                        requireContext().startActivity(Intent(requireContext(),MainActivity::class.java) .apply {
                            requireActivity().intent.getStringExtra("deeplink")?.let { deeplink -> putExtra("deeplink", deeplink) }
                        })
                        LocalDateTime.now().calculateTimeDifference(it.requestTime.convertDateTo())
                    }
                }
            }

            // token values are masked, only their presence is logged
            Log.d("SplashFragment", "Token : ${it.data?.AccessToken?.let { "<hidden>" }}")
            Log.d("SplashFragment", "Init Response : ${it.data?.AccessToken?.let { "<hidden>" }}")
            Log.d("SplashFragment", "loggedUser Token : ${loginUser?.accessToken?.let { "<hidden>" }}")

            Log.d("SplashFragment", "initUiData : $initUi")

        }

        System.out.println("updated: deeplink uri: ${requireActivity().intent.getStringExtra("deeplink")}")

    }
}
