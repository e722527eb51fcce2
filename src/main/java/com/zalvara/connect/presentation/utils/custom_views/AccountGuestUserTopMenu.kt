/*
 * A guest-user header view that inflates its layout into itself and forwards each tap on the
 * sign-up card to the signUpClickListener given at construction.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.databinding.LayoutSettingsGuestUserTopMenuBinding

@SuppressLint("ViewConstructor")
class AccountGuestUserTopMenu(context: Context, val signUpClickListener: () -> Unit) :
    ConstraintLayout(context, null) {


    init {
        // The layout is inflated without attaching so that addView can add it as a single child of
        // this ConstraintLayout.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_settings_guest_user_top_menu, this, false)
        addView(rootView)

        with(LayoutSettingsGuestUserTopMenuBinding.bind(rootView)) {
            cvSignUp.setOnClickListener {
                signUpClickListener.invoke()
            }
        }
    }
}
