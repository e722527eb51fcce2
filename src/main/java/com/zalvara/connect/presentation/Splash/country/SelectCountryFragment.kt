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
import androidx.viewbinding.ViewBinding
import R.BaseBindingFragment
import R.CountryAdapter
import R.SelectCountryFragmentArgs
import app.binding.SelectCountryBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

@AndroidEntryPoint
class SelectCountryFragment() : BaseBindingFragment<SelectCountryBinding, SelectCountryViewModel>() {

    override val viewModel: SelectCountryViewModel by viewModels()
    @Inject
    lateinit var selectCountryAdapter: CountryAdapter

    private val navArgs: SelectCountryFragmentArgs by navArgs()

    /**
     * Empty until a country is selected.
     */
    private var countryCode: String = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return SelectCountryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            adapter=selectCountryAdapter
            setVerticalLayoutManager()
        }
        // The init request uses the selected code directly, while countryCode is only updated
        // through the callback passed to setCountryCode.
        selectCountryAdapter.onCountrySelected = { selectedCountry->
            viewModel.setCountryCode(selectedCountry.code) { countryCode = selectedCountry.code }
            viewModel.getInitByCountryCode(selectedCountry.code)
        }
        selectCountryAdapter.submitList(navArgs.initUiData?.availableCountries)

        binding?.cardContainer?.card?.setOnClickListener(CountryCardClickListener(this))

        // This must run after setOnClickListener, which makes the view clickable again.
        binding?.cardContainer?.card?.apply {
            makeMeNotFocusable()
            makeMeNotClickable()
        }

        // The end color has alpha 00, so the footer fades from opaque at the bottom to transparent
        // at the top.
        binding?.footerView?.background = createGradientDrawable(
            startColor = "#110C17",
            endColor = "#00241930",
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )

        binding?.cardContainer?.card?.backgroundTintList =
            requireContext().getColorStateList(R.color.dark_purple)

        binding?.cardContainer?.title?.text = getString(R.string.select_country)

    }

    override fun observeData() {
        // Collection is tied to the view lifecycle, so results are not handled while the view is
        // gone.
        viewModel.collectResult(viewLifecycleOwner.lifecycle, viewModel.getInitUi, ::handleUiState)
    }

    private suspend fun handleUiState(data: UIState<InitUi>) {


        classify(data = data,
            loadingBlock = {

            }, successBlock = {

                // both values are stored before the activity is finished
                runBlocking {
                    // Blocking here makes both writes finish before the activity is finished and
                    // MainActivity starts, so it never starts without the stored init data and
                    // token.
                    viewModel.saveStringToDataStore( data.data.toJson(), PreferenceKeys.initUi, null)
                    // A missing access token is stored as an empty string, so the token key is
                    // always written.
                    val token=data.data?.accessToken ?:""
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

            }, errorBlock = {


                    dialogHelperProvider.get().handleMessage(
                        context = requireContext(),
                        messege = data.messege,
                        navController = findNavController(),
                        activity = requireActivity(),
                        finishActivity = true
                    )


            }, exceptionBlock = {
                dialogHelperProvider.get().handleException(
                    context = requireContext(),
                    exception = data.exception,
                    navController = findNavController()
                )
            }
        )
    }

}
