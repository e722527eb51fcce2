/*
 * Top bar compound view whose back, skip and close controls, header text, header width and
 * background colour are all set from code after construction. Each visibility setter toggles one
 * control through makeMeVisible or makeMeInvisible, and each click setter wraps the caller's
 * lambda in that control's click listener, replacing any earlier one. Colour and width arguments
 * are resource ids, resolved against this view's context or resources.
 */
package com.zalvara.connect.presentation.utils.custom_views

import app.binding.ViewCustomTopBarBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible

class CustomTopBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val binding: ViewCustomTopBarBinding =
        ViewCustomTopBarBinding.inflate(
            LayoutInflater.from(context),
            this, false
        )

    init {
        // Added here because inflate was told not to attach the root to this view.
        addView(binding.root)
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        binding.ivBackButton.run {
            if (isVisible)
                makeMeVisible()
            else
                makeMeInvisible()
        }
    }

    fun setSkipVisible(isVisible: Boolean) {
        binding.cvSkip.run {
            if (isVisible)
                makeMeVisible()
            else
                makeMeInvisible()
        }
    }

    fun setCloseButtonVisible(isVisible: Boolean) {
        binding.ivCloseButton.run {
            if (isVisible)
                makeMeVisible()
            else
                makeMeInvisible()
        }
    }

    fun setHeaderText(header: String) {
        binding.headerText.text = header
    }

    fun getHeaderText() = binding.headerText.text.toString()

    /** Fixes the header's width to a dimension resource (the wider header of foldables). */
    fun setHeaderWidth(width: Int) {
        // Changes the existing params object and assigns it back so the new width takes effect;
        // width must be a dimension resource id, not a pixel count.
        binding.headerText.layoutParams = binding.headerText.layoutParams.apply { this.width = resources.getDimensionPixelSize(width) }
    }

    fun setContainerColor(color: Int) {
        // color is a colour resource id, not an ARGB value.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setOnSkipClickListener(click: () -> Unit) {
        binding.cvSkip.setOnClickListener { click.invoke() }
    }

    fun setOnCloseClickListener(click: () -> Unit) {
        binding.ivCloseButton.setOnClickListener { click.invoke() }
    }

    fun setOnBackClickListener(click: () -> Unit) {
        binding.ivBackButton.setOnClickListener { click.invoke() }
    }

    companion object
    {
      const val DEFAULT_VALUE = 0
    }
}
