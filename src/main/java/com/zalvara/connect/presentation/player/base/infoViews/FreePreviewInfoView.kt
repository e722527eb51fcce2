/*
 * Shows the free-preview prompt with login and subscribe buttons and an optional back button. It
 * inflates and binds in init and attaches no click handling, so the owner wires the buttons
 * through the public binding.
 */
package com.zalvara.connect.presentation.player.base.infoViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.presentation.databinding.InfoViewFreePreviewBinding

import com.zalvara.connect.R
import com.google.android.material.button.MaterialButton

class FreePreviewInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: InfoViewFreePreviewBinding

    var freePreview: Boolean = true

    companion object {
        const val initialValue = 0

    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.info_view_free_preview, this)
        // Optional: a null back button passes straight into the binding, unlike the two buttons
        // below.
        val backButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.backButton)
        val btnLogin = ViewBindings.findChildViewById<MaterialButton>(this, R.id.btnLogin)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.btnLogin)
            )
        val btnSubscribe = ViewBindings.findChildViewById<MaterialButton>(this, R.id.btnSubscribe)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.btnSubscribe)
            )
        binding = InfoViewFreePreviewBinding(this, backButton, btnLogin, btnSubscribe)
        // Set to true again after binding, matching the initializer. Nothing in this class changes
        // it later.
        freePreview = true
        // Fills the parent unless params were already set.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
