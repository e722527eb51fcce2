/*
 * Inflates a layout with a button into this ConstraintLayout and forwards taps on that button to a
 * callback supplied later through setOnClick. The click listener is attached once during
 * construction and reads the callback only when a tap happens, so the callback can be set or
 * replaced at any time after the view exists.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.google.android.material.button.MaterialButton
import spoilerbinding.SpoilerAskViewBinding

class SpoilerAskView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        val binding = inflateBinding()

        // Layout params already assigned are kept; only a view without any gets full width and
        // content height.
        setLayoutParams(
            layoutParams ?: ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // A tap before setOnClick has been called does nothing, because the callback starts as
        // null.
        binding.stviewClick.setOnClickListener { onClickCallback?.invoke() }
    }

    private fun inflateBinding(): SpoilerAskViewBinding {
        // Passing this view as root attaches the inflated children directly to it; each required
        // child lookup below throws if the child is absent.
        LayoutInflater.from(context).inflate(2131558799, /* root= */ this)
        val sTViewClick = ViewBindings.findChildViewById(this, 2131362046) as MaterialButton?
            ?: throw missingView(2131362046)
        val tVTitle = ViewBindings.findChildViewById(this, 2131362131) as BeinTextView?
            ?: throw missingView(2131362131)
        val root = ViewBindings.findChildViewById(this, 2131362245) as ConstraintLayout?
            ?: throw missingView(2131362245)
        return SpoilerAskViewBinding(
            /* root= */
            this,
            sTViewClick
        )
    }

    /**
     * Builds the exception with the resource name of the missing id; the caller throws it.
     */
    private fun missingView(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    private var onClickCallback: (() -> Unit)? = null

    fun setOnClick(onViewClick: (() -> Unit)) {
        onClickCallback = onViewClick
    }
}
