/*
 * Scans a QR code with the camera and sends its text as a TV login request, then leaves the screen
 * once the result arrives. The view model's uiState flow is collected from onCreate, and
 * handleState turns every success, failure or exception into a pop of the back stack. The decoder
 * view is set up in onViewCreated, with this fragment as its read listener, so camera reads come
 * back through onSuccess.
 */
package com.zalvara.connect.presentation.core.account.tvLogin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.databinding.FragmentTvLoginFragmnetBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import qrcode.QRCodeReadListener

class TvLoginFragment : Hilt_TvLoginFragment<FragmentTvLoginFragmnetBinding, TvLoginViewModel>() ,
    QRCodeReadListener {
    // Only the first scanned code starts a login.
    private var loginPending = true

    val viewModel: TvLoginViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTvLoginFragmnetBinding =
        FragmentTvLoginFragmnetBinding.inflate(inflater, container, false)

    /**
     * A null read is passed on unchanged in TvLoginRequest. The flag is cleared after the call, so
     * repeated reads of the same code send no more requests, and nothing here sets it back, so
     * each fragment instance sends at most one login.
     */
    override fun onSuccess(data: String?) {
        if (loginPending){
            viewModel.loginTv(DataLoader(State.IdleState), TvLoginRequest(data));
            loginPending = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        observeData();
    }

    /**
     * Collection starts before the view exists, so any state that arrives early finds binding
     * null, and the safe calls skip the progress-bar updates.
     */
    private fun observeData() {
        viewModel.uiState.collectWhenCreated(this) { handleState(it) }
    }

    /**
     * Success, Failed and Exception all end by popping back. Any other status leaves the screen as
     * it is.
     */
    private fun handleState(uiState: UIState<out ResponseModel>){
        when(uiState.state){
            Status.Success ->{
                Log.d("TvLoginFragment", "Tv Login Fragment Success ${uiState.data?.Success}");
                binding?.mainProgressBar?.root?.makeMeVisible()
                findNavController().popBackStack();
            }
            Status.Failed -> {
                Log.d("TvLoginFragment", "Tv Login Fragment Failed ${uiState.messege?.Text}");
                binding?.mainProgressBar?.root?.makeMeGone()
                findNavController().popBackStack();
            }
            Status.Exception -> {
                // The exception handler gets the nav controller before popBackStack runs.
                dialogHelper.get().handleException(requireContext(), uiState.exception, findNavController())
                Log.d("TvLoginFragment","Tv Login Fragment Exception ${uiState.exception}");
                binding?.mainProgressBar?.root?.makeMeGone()
                findNavController().popBackStack();
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        binding?.bnLogin?.setOnClickListener {
            findNavController().popBackStack()
        }

        // Autofocus repeats every 3000 ms, and the read listener is set before the camera starts.
        binding?.qrdecoderview?.run {
            setAutofocusInterval(3000L);
            setOnQRCodeReadListener(this@TvLoginFragment);
            setPreviewCameraId(0);
            startCamera();
        }

    }
}
