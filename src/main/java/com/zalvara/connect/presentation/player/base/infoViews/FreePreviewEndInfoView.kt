/*
 * Shows the end-of-free-preview screen with a login button and an optional back button. The
 * two-argument constructor only inflates and binds. The constructor that takes a PlayerView builds
 * on it: it reads the free-preview flag from the player's video data and wires both buttons to
 * that player.
 */
package com.zalvara.connect.presentation.player.base.infoViews

import app.binding.HeaderContentBinding
import app.renvetro.ClickDispatcher
import com.zalvara.connect.presentation.player.base.BaseVideoData

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.google.android.material.button.MaterialButton

class FreePreviewEndInfoView : ConstraintLayout {

    private val binding: HeaderContentBinding

    /**
     * Starts true and stays true unless the PlayerView constructor overrides it.
     */
    var freePreview: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.info_view_free_preview_end, this)
        // The back button is optional in this layout, the login button is required
        val backButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.backButton)
        val btnLogin = ViewBindings.findChildViewById<MaterialButton>(this, R.id.btnLogin)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.btnLogin)
            )
        binding = HeaderContentBinding(this, backButton, btnLogin, 7)
        freePreview = true
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Delegating first means the binding exists before the listeners are attached. freePreview is
     * then taken from the video data (its free-preview flag).
     */
    constructor(playerView: PlayerView) : this(playerView.context, null) {
        // This is false when the video data is null or is not a BaseVideoData. Only a
        // BaseVideoData whose isFreePreview is true gives true.
        freePreview = (playerView.videoData as? BaseVideoData)?.isFreePreview == true

        (binding.rvThisSeason as MaterialButton).setOnClickListener(ClickDispatcher(1, playerView, this))

        (binding.btvHeader as ImageButton?)?.setOnClickListener {
            // Runs on back taps. It is never set when the layout has no back button, because the
            // cast above allows null.
            playerView.adapter.close()
        }
    }

    companion object {
        const val initialValue = 0
    }

}
