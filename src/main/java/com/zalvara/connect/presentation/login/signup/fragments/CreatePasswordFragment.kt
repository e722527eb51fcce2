/*
 * Sets up the password step of sign-up once the view exists. It titles the top bar, then wires the
 * back button, the text field and the create button to handlers. Each handler is a
 * CreatePasswordActions or ActionTextWatcher built from this fragment and a numeric kind. The
 * create button starts disabled. The field then gets focus, the keyboard and a visibility toggle.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import databinding.FragmentCreatePasswordBinding
import app.signup.CreatePasswordActions
import app.ui.watchers.ActionTextWatcher
import helpers.PlayerNavigator
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.R

class CreatePasswordFragment :
    Hilt_CreatePasswordFragment<FragmentCreatePasswordBinding, SignUpViewModel>(){
    @Suppress("UNCHECKED_CAST")
    val viewModelLazy = lazy(CreatePasswordActions(this, 2)) as Lazy<SignUpViewModel>

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCreatePasswordBinding =
        FragmentCreatePasswordBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every binding access is a safe call, so a null binding skips that step without an error.
        binding?.topBar?.setHeaderText(getString(R.string.sign_up_create_password))
        binding?.topBar?.setOnBackClickListener (
            CreatePasswordActions(
                this, 0
            )::invoke
        )
        binding?.editText?.addTextChangedListener(
            ActionTextWatcher(
                this, 3
            )
        )

        // Fills the header with a left-to-right gradient between the two hex colours.
        binding?.createPasswordGradiant?.background = createGradientDrawable(
            "#7F529E",
            "#3C3C8F",
            0,
            0,
            android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
        )
        binding?.btnCreate?.setOnClick(
            CreatePasswordActions(
                this,
                1
            )::invoke
        )
        // The click handler is attached first, so it is in place but cannot fire until the button
        // is enabled again.
        binding?.btnCreate?.disable()
        // requireContext throws if the fragment is detached, but it is attached while
        // onViewCreated runs.
        binding?.editText?.showKeyboard(this.requireContext())
        binding?.editText?.let { PlayerNavigator.setPasswordVisibilityToggle(it) }
    }

    companion object{
        const val defaultValue = 0
    }
}
