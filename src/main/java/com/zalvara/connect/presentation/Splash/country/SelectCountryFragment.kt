package com.zalvara.connect.presentation.Splash.country

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.ui.PlayerControlViewClickListener
import app.binding.SelectCountryBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.StateFlow
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.presentation.utils.PreferenceKeys

@AndroidEntryPoint
class SelectCountryFragment() : Hilt_SelectCountryFragment<SelectCountryBinding, SelectCountryViewModel>() {

    val viewModel: SelectCountryViewModel by viewModels()

    // Set by the Hilt base when the fragment attaches.
    lateinit var selectCountryAdapter: SelectCountryAdapter

    private val navArgs: SelectCountryFragmentArgs by navArgs()

    /**
     * Empty until a country is selected; the continue card (PlayerControlViewClickListener kind 6) sends it as
     * the init request's country.
     */
    var code: String = ""

    /** The chosen country's code, as the continue card's dispatcher reads it. */
    val selectedCountry: String get() = code

    /** Follows one init request for the chosen country: each state goes to handleAppConfig. */
    fun observeData(states: StateFlow<UIState<out InitUi?>>) = states.listen(this) { handleAppConfig(it) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SelectCountryBinding {
        return SelectCountryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            adapter=selectCountryAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // A tapped row selects its country; the continue card becomes usable once one is chosen.
        selectCountryAdapter.onClick = { selectedCountry->
            code = selectedCountry.Code ?: ""
            binding?.cardContainer?.card?.apply {
                isFocusable = true
                isClickable = true
            }
        }
        selectCountryAdapter.submitList(navArgs.initUiData?.AvailableCountries)

        binding?.cardContainer?.card?.setOnClickListener(PlayerControlViewClickListener(this, 6))

        // This must run after setOnClickListener, which makes the view clickable again.
        binding?.cardContainer?.card?.apply {
            makeMeNotFocusable()
            makeMeNotClickable()
        }

        // The end color has alpha 00, so the footer fades from opaque at the bottom to transparent
        // at the top.
        binding?.footerView?.background = createGradientDrawable(
            "#110C17",
            "#00241930",
            GradientDrawable.RECTANGLE,
            GradientDrawable.LINEAR_GRADIENT,
            GradientDrawable.Orientation.BOTTOM_TOP
        )

        binding?.cardContainer?.card?.backgroundTintList =
            requireContext().getColorStateList(R.color.dark_purple)

        binding?.cardContainer?.title?.text = getString(R.string.select_country)

    }

    // Called through observeData with each state of the init request for the chosen
    // country.
    fun handleAppConfig(data: UIState<out InitUi?>) {
        when (data.state) {
            Status.Success -> {

                // both values are stored before the activity is finished
                runBlocking {
                    // Blocking here makes both writes finish before the activity is finished and
                    // MainActivity starts, so it never starts without the stored init data and
                    // token.
                    viewModel.saveStringToDataStore( data.data.toJson(), PreferenceKeys.initUi, null)
                    // A missing access token is stored as an empty string, so the token key is
                    // always written.
                    val token=data.data?.AccessToken ?:""
                    viewModel.saveStringToDataStore( token, AuthInterceptor.tokenKey, null)
                }
                activity?.finish()
                // open MainActivity
                val context = requireContext()

                // --- DEEPLINK LOGIC START ---

                // 1. Retrieve the deep link URI string from the intent extra.
                //    The intent of the current Activity is used here.
                val deeplinkUri = requireActivity().intent.getStringExtra("deeplink")

                // 2. Create the Intent for the MainActivity.
                val intent = Intent(context, MainActivity::class.java).apply {
                    // 3. If a deep link URI was found, add it to the new intent as an extra.
                    deeplinkUri?.let {
                        // The extra is copied only when present, under the same "deeplink" key it
                        // was read from.
                        putExtra("deeplink", it)
                    }
                }
                // --- DEEPLINK LOGIC END ---

                context.startActivity(intent)

            }
            Status.Failed -> {
                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        data.messege,
                        findNavController(),
                        requireActivity(),
                        true,
                        onHandleAction = {}
                    )
            }
            Status.Exception -> {
                getDialogHelper().get().handleException(
                    requireContext(),
                    data.exception,
                    findNavController()
                )
            }
            else -> {}
        }
    }

}
