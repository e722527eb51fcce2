/*
 * Builds the closing screen of sign-up. The top bar is emptied and its back and skip controls
 * hidden. The footer button gets a confirmation label and a click dispatcher. The title changes to
 * phone-verified text when the shared SignUpViewModel reports a phone verification. The view model
 * and the skip listener both come from SignUpCompleteActions, with kinds 0 and 1.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.FragmentSignUpCompleteBinding
import app.signup.SignUpCompleteActions
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import com.zalvara.connect.R
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import app.callbacks.OnClickDispatcher

class SignUpCompleteFragment  : BaseViewModelFragment<FragmentSignUpCompleteBinding,SignUpViewModel>(){

    /**
     * The kind passed here is the companion's defaultValue, 0. lazy runs the initializer only
     * once, on the first read of value at the title check.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelLazy = lazy(
        SignUpCompleteActions(this,defaultValue)
    ) as Lazy<SignUpViewModel>

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSignUpCompleteBinding =
        FragmentSignUpCompleteBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.topBar?.apply{
            setHeaderText("")
            setBackButtonVisible(false)
            setSkipVisible(false)
            // The listener is registered while skip stays hidden, so it can only fire if skip is
            // made visible again.
            setOnSkipClickListener(
                SignUpCompleteActions(
                    fragment = this@SignUpCompleteFragment,
                    kind = 1
                )::invoke
            )
        }

        // The cast throws ClassCastException if btnInstance is not a TextView, and the text comes
        // from string resources.
        binding?.btnFooter?.apply {
            (btnInstance as TextView).text = getString(R.string.confirmation)
        }

        binding?.btnFooter?.apply {
            (btnInstance as TextView).setOnClickListener(
                OnClickDispatcher(
                    this@SignUpCompleteFragment,
                    17
                )
            )
        }

        // For any other verifiedType the title keeps its text from the layout.
        if(viewModelLazy.value.verifiedType == VerifiedType.PHONE_NUMBER){
            binding?.title?.text = getString(R.string.confirmation_text_phone_verified).toUpperCase()
        }
    }

    companion object{
        const val defaultValue = 0
    }
}
