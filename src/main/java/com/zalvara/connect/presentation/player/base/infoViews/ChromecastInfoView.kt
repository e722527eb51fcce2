/*
 * Fills its parent with a single info text inflated from a shared layout. Construction fails if
 * that text view is absent.
 */
package com.zalvara.connect.presentation.player.base.infoViews

import includes.IncludedLayoutBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.R

class ChromecastInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Public, so callers set the info text through it.
     */
    val binding: IncludedLayoutBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.included_layout, this)
        val tvChromecastInfo = ViewBindings.findChildViewById<TextView>(this, R.id.tvChromecastInfo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tvChromecastInfo)
            )
        binding = IncludedLayoutBinding(this, tvChromecastInfo)
        // FrameLayout params make both dimensions match the parent. Params that were set earlier
        // are kept.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
