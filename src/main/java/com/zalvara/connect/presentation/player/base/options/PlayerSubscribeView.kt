/*
 * Shows a bottom sheet asking the user to subscribe, with subscribe and close buttons. The init
 * block inflates and binds the layout and attaches both buttons to one listener class, told apart
 * by index. Unlike the login sheet, it has only the two-argument constructor, so playerView stays
 * null and isLandscape stays true until something sets them after construction. The sheet is shown
 * after each layout pass outside edit mode.
 */
package com.zalvara.connect.presentation.player.base.options

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.PlayerSubscribeViewBinding
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.google.android.material.button.MaterialButton
import app.player.listeners.PlayerSubscribeClickListener

class PlayerSubscribeView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    // Player
    var playerView: PlayerView? = null

    // Binding
    val binding: PlayerSubscribeViewBinding

    /**
     * Stays true unless set from outside, since no constructor here reads the player's
     * orientation.
     */
    var isLandscape: Boolean = true

    init {
        // inflate view
        LayoutInflater.from(context)
            .inflate(2131558792, this)

        // throws when the inflated layout lacks a required child
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup throws NullPointerException, naming the resource, if the inflated layout
        // lacks that child.
        val bottomSheet = findRequiredView<BeinBottomSheet>(2131361996)
        val closeButton = findRequiredView<MaterialButton>(2131362258)
        val messageView = findRequiredView<TextView>(2131362808)
        val titleView = findRequiredView<TextView>(2131363348)
        val subscribeButton = findRequiredView<MaterialButton>(2131363501)

        binding = PlayerSubscribeViewBinding(this, bottomSheet, closeButton, messageView, titleView, subscribeButton)
        isLandscape = true

        // default to match_parent frame layout params when none are set
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Index 0 marks the subscribe button and index 1 the close button for the shared listener
        // class.
        subscribeButton.setOnClickListener(PlayerSubscribeClickListener(this, 0))

        closeButton.setOnClickListener(PlayerSubscribeClickListener(this, 1))
    }

    /**
     * Calls show after every layout pass. In the layout editor's preview, isInEditMode is true, so
     * show is skipped.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!isInEditMode) {
            binding.beinBottomSheet.show(null)
        }
    }
}
