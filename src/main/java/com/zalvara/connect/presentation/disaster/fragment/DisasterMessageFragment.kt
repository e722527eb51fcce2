/*
 * Shows a disaster message screen whose title and text come from the view model, with string
 * resources used when either is missing or blank. Before that, stored init JSON is read
 * synchronously: with a current country, the country list is hidden and the action button enabled
 * at once; without one, a list built from countryNames is shown and picking an entry records its
 * code and enables the button. countryCode is the state both paths write and selectedCountry
 * exposes. The adapter must be assigned before onViewCreated.
 */
package com.zalvara.connect.presentation.disaster.fragment

import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerControlViewClickListener
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.databinding.FragmentDisasterMessageBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.google.gson.reflect.TypeToken
import app.region.CountryCodes.countryNames
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DisasterMessageFragment :
    Hilt_DisasterMessageFragment<FragmentDisasterMessageBinding, DisasterViewModel>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDisasterMessageBinding {
        return FragmentDisasterMessageBinding.inflate(inflater, container, false)
    }

    private val viewModel: DisasterViewModel by viewModels()

    /**
     * Read without a check in onViewCreated and showOrHideCountrySelection, so it must be set
     * before the view is created or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var disasterMessageAdapter: SelectCountryAdapter

    var initUi: InitUi? = null
    /**
     * Stays empty until a stored country or a list pick sets it.
     */
    var countryCode: String = ""

    /** The country the action opens (stored or picked), as the action's dispatchers read it. */
    val selectedCountry: String get() = countryCode

    companion object {
        /**
         * Key of the preference whose string value is parsed as InitUi in
         * showOrHideCountrySelection.
         */
        val INIT_KEY = stringPreferencesKey("bein_init")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvCountry?.apply {
            adapter = disasterMessageAdapter
            setVerticalLayoutManager()
        }

        // The action stays disabled until a country is known or picked
        binding?.btnAction?.apply {
            // The disaster graph's next screen is the fallback channel list of the chosen country.
            setOnClickListener(PlayerControlViewClickListener(this@DisasterMessageFragment, 18))
            // This must run after setOnClickListener, which makes the view clickable again, and
            // before the country check below, which enables the action.
            makeMeNotFocusable()
            makeMeNotClickable()
        }

        // Runs after the button is disabled, so the enabling done here is not undone.
        showOrHideCountrySelection()

        fetchAndObserveDisasterMessage()
    }

    private fun fetchAndObserveDisasterMessage() {
        viewModel.fetchDisasterMessage()

        // Collection is tied to the view lifecycle, and collectLatest cancels a pending update
        // when a newer message arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.disasterMessage.collectLatest {
                val title = it?.Title
                val message = it?.Text
                binding?.apply {
                    // Blank or missing texts fall back to the bundled defaults
                    tvTitle.text = title?.takeIf { text -> text.isNotBlank() } ?: getString(R.string.general_customer_support)
                    tvMessage.text = message?.takeIf { text -> text.isNotBlank() } ?: getString(R.string.sorry_something_went_wrong)
                }
            }
        }
    }

    // Reads the stored init data synchronously to decide whether the country list is needed
    private fun showOrHideCountrySelection() = runBlocking {
        // runBlocking holds the main thread until this read returns, so the selection state is
        // settled before onViewCreated goes on.
        val storedInitValue = viewModel.readStringFromDataStore(INIT_KEY)

        initUi = gSon.fromJson(
            storedInitValue,
            object : TypeToken<InitUi>() {}.type
        )

        if (!initUi?.CurrentCountry.isNull()) {
            // A country whose Code is null leaves countryCode empty, yet the button is still
            // enabled.
            countryCode = initUi?.CurrentCountry?.Code ?: ""
            binding?.apply {
                rvCountry.makeMeGone()
                btnAction.makeMeFocusable()
                btnAction.makeMeClickable()
            }
        } else {
            binding?.rvCountry?.makeMeVisible()
            // Each pick overwrites countryCode, so the last pick wins; a null Code becomes the
            // text "null" through toString.
            disasterMessageAdapter.onClick = { model ->
                countryCode = model.Code.toString()
                binding?.apply {
                    btnAction.makeMeFocusable()
                    btnAction.makeMeClickable()
                }
            }
            val list = mutableListOf<AvailableCountry>()
            // Each map key becomes the first constructor argument and each value the sixth; the
            // other fields get empty strings, false flags and an empty list.
            countryNames.forEach { entry ->
                list.add(
                    AvailableCountry(
                        entry.key,
                        "",
                        false,
                        false,
                        emptyList(),
                        entry.value,
                        "",
                    )
                )
            }
            disasterMessageAdapter.submitList(list)
        }
    }

}
