/*
 * Shows a fallback channel list while the service is in a disaster state, and re-checks that state
 * each time the screen resumes. On resume it picks a country code from the stored init data, or
 * else from the "country" argument, and asks the view model for the disaster URLs. The uiState
 * listener set up in onCreate handles the reply. While the disaster lasts it loads CDN or EPG data
 * from the returned URLs; once it has ended, a dialog offers a way back home. Channels emitted by
 * the view model fill the adapter, and the message flow collected in onViewCreated fills the
 * header texts.
 */
package com.zalvara.connect.presentation.disaster.fragment

import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.utils.DiffUtilCallback
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.binding.TopBarListBinding2
import R.CallbackDispatcher
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.smoothScrollToTop
import com.zalvara.connect.extensions.toObject
import app.ui.components.DividerDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys
import ui.NavigateHomeAction

class DisasterChannelFragment :
    Hilt_DisasterChannelFragment<TopBarListBinding2, DisasterViewModel>() {

    val viewModel: DisasterViewModel by viewModels()

    private var countryCode: String? = null

    /**
     * Created once per fragment instance rather than per view, so the same adapter and its list
     * are reattached whenever the view is recreated in onViewCreated.
     */
    private val adapter = OnAirAdapter(DiffUtilCallback(0), 5)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TopBarListBinding2 {
        return TopBarListBinding2.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The country has to be resolved before the disaster request is built
        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to an empty string when no argument was passed; it is only used if the
            // stored init data gives no current country code.
            val argumentCountry = arguments?.getString("country") ?: ""
            val initUi = PreferenceKeys.initUi
            val json = viewModel.readStringFromDataStore(initUi)
            val initObject = json.toObject<InitUi>()
            // The stored country wins over the argument. If the JSON does not parse to an object
            // or has no CurrentCountry code, the argument value is used instead.
            countryCode = initObject?.CurrentCountry?.Code ?: argumentCountry

            Log.d(TAG, "Disaster Current Country $countryCode")
            // This runs on every resume, after the read above has set countryCode, so each
            // return to the screen re-checks the disaster state.
            viewModel.getDisasterUrl(DataLoader(), DisasterRequest(countryCode ?: ""))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment itself rather than its view lifecycle, so this listener is
        // set up once per fragment instance, not on every view recreation.
        viewModel.uiState.listen(this)
        { state ->
            when (state.state) {
                Status.Success -> {
                    if (state.isDisaster == true) {
                        Log.d(TAG, "Disaster : ${state.isDisaster}")
                        // Only the first two URLs are examined and null entries match neither
                        // branch. Because cdnLink is tested first, a URL containing both "cdnLink"
                        // and "EPG" triggers only getCDN, and a URL matching neither is ignored.
                        state.data?.Urls?.take(2).orEmpty().forEach { url ->
                            when {
                                url?.contains("cdnLink", ignoreCase = true) == true -> {
                                    viewModel.getCDN(url)
                                }
                                url?.contains("EPG", ignoreCase = true) == true -> {
                                    viewModel.getEPG(url)
                                }
                            }
                        }
                    } else {
                        // Reached when isDisaster is false or null, since the check above requires
                        // exactly true.
                        Log.d(TAG, "Disaster : ${state.isDisaster}")
                        val context = requireContext()
                        dialogHelper.get().showSimpleDialog(requireContext()
                            , "Good news! Our services are back online and fully operational. You will be automatically redirected to the main service. Thank you for your patience during this interruption.",
                            "Open now",
                            cancelable = true,
                            positiveButtonAction = NavigateHomeAction(context, 0))
                    }
                }
                Status.Failed -> {
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        state.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    Log.d(TAG, "Failed : ${state.messege?.Text}")

                }

                Status.Exception -> {
                    dialogHelper.get().handleException(requireContext(), state.exception, findNavController())
                    Log.d(TAG, "Exception : $state")

                }

                else -> Unit
            }
        }

        viewModel.mutableChannels.listen(this) { list ->
            Log.d(TAG, "disasterChannelList observed")
            // The loading overlay is hidden only for a non-null, non-empty list; an empty or null
            // list is still submitted but leaves the overlay showing.
            list?.takeIf { it.isNotEmpty() }?.let { binding?.overlay?.root?.makeMeGone() }
            adapter.submitList(list)
            // Waits 300 ms so the submitted list can be applied before scrolling the list back to
            // its first item.
            delay(300)
            binding?.list?.smoothScrollToTop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.topBar?.setHeaderText(getString(R.string.str_disaster))
        binding?.topBar?.setBackButtonVisible(false)

        binding?.list?.apply {
            setVerticalLayoutManager()
            adapter = this@DisasterChannelFragment.adapter
            addItemDecoration(DividerDecoration(requireContext(), 1, true))
        }

        adapter.onReminderClick = CallbackDispatcher(this, 5)

        // The fetch is started before collection begins. Collection runs in the view lifecycle
        // scope, so it stops when the view is destroyed and restarts with the next onViewCreated.
        viewModel.fetchDisasterMessage()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.disasterMessage.collectLatest { msg ->
                val title = msg?.Title?.takeIf { it.isNotBlank() } ?: getString(R.string.str_disaster_message_title)
                val text = msg?.Text?.takeIf { it.isNotBlank() } ?: getString(R.string.str_disaster_message)
                binding?.apply {
                    subtitle.text = title
                    this.title.text = text
                }
            }
        }


    }

    companion object {
        private const val TAG = "DisasterChannelFragment"
    }
}
