/*
 * Shows a bottom sheet asking the player's user to log in, with login and close buttons. The init
 * block inflates and binds the layout and attaches both buttons to one listener class, told apart
 * by index. The constructor that takes a player records it and its landscape state, hides the
 * player's controls, sets the title and message from string resources, and wires the sheet's close
 * action. The sheet is shown after each layout pass outside edit mode.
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
import com.zalvara.connect.presentation.databinding.PlayerLoginViewBinding
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.google.android.material.button.MaterialButton
import app.player.listeners.PlayerLoginClickListener

class PlayerLoginView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    // Binding
    val binding: PlayerLoginViewBinding

    // Player
    var playerView: PlayerView? = null

    /**
     * Defaults to true. Only the player constructor changes it, copying
     * playerControlsView.landscape.
     */
    var isLandscape: Boolean = true

    init {
        // inflate view
        LayoutInflater.from(context)
            .inflate(2131558791, this)

        // throws when the inflated layout lacks a required child
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup throws NullPointerException, naming the resource, if the inflated layout
        // lacks that child.
        val bottomSheet = findRequiredView<BeinBottomSheet>(2131361996)
        val closeButton = findRequiredView<MaterialButton>(2131362258)
        val messageView = findRequiredView<TextView>(2131362808)
        val loginButton = findRequiredView<MaterialButton>(2131363223)
        val titleView = findRequiredView<TextView>(2131363348)

        binding = PlayerLoginViewBinding(this, bottomSheet, closeButton, messageView, loginButton, titleView)
        isLandscape = true

        // default to match_parent frame layout params when none are set
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Index 0 marks the login button and index 1 the close button for the shared listener
        // class.
        loginButton.setOnClickListener(PlayerLoginClickListener(this, 0))

        closeButton.setOnClickListener(PlayerLoginClickListener(this, 1))
    }

    /**
     * The primary constructor and init block run first, so binding exists before the text and
     * close action are set here.
     */
    constructor(
        playerView: PlayerView,
        closeOptionsListener: () -> Unit
    ): this(context = playerView.context, attributeSet = null) {
        this.playerView = playerView
        isLandscape = playerView.playerControlsView.landscape

        // Controls are hidden as soon as the sheet is built, before it is attached or shown.
        playerView.setControlsVisible(false)

        this.binding.title.text = context.getString(2132017670)
        this.binding.messageText.text = context.getString(2132017660)

        // close listener
        binding.beinBottomSheet.closeOptionsListener = closeOptionsListener
    }

    /**
     * Calls show after every layout pass, not just the first. In the layout editor's preview,
     * isInEditMode is true, so show is skipped.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!isInEditMode) {
            binding.beinBottomSheet.show(null)
        }
    }
}
