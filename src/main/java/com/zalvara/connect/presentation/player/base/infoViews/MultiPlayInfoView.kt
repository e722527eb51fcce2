/*
 * Shows a multi-play notice with an optional back button, inflated and bound at construction. The
 * binding is private and this class attaches no listener, so the back button gets no click
 * handling from here.
 */
package com.zalvara.connect.presentation.player.base.infoViews

import app.binding.HeaderContentBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.R

class MultiPlayInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: HeaderContentBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.info_view_multi_play, this)
        val backButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.backButton)
        // The notice text is required. If it is absent, construction stops with a
        // NullPointerException that names the missing ID.
        val tvMultiPlayInfo = ViewBindings.findChildViewById<TextView>(this, R.id.tvMultiPlayInfo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tvMultiPlayInfo)
            )
        binding = HeaderContentBinding(this, backButton, tvMultiPlayInfo, 8)
        // Fills the parent unless params were already set.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val initialValue = 0
    }

}
