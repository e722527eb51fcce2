/*
 * Covers the player with a bottom sheet that hosts the account navigation graph as a nested
 * fragment. The PlayerView constructor first delegates to the (Context, AttributeSet) one, which
 * inflates and binds the layout, so the fragment container exists before the nav host is committed
 * into it. The first layout pass while visible opens the sheet exactly once, tracked by
 * pendingLayout. When the view leaves the window, the player fills its full height only in
 * landscape.
 */
package com.zalvara.connect.presentation.player.base.options

import base.ui.AccountNavFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import app.ui.callbacks.CallbackDispatcher
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.home.HomeFragment
import app.binding.SheetContainerBinding
import app.player.listeners.PlayerOptionsAction

class PlayerAccountView : ConstraintLayout {

    var lastVisible: Boolean? = null
    lateinit var binding: SheetContainerBinding
    /**
     * Set in the inflating constructor and cleared after the sheet is first shown, so later layout
     * passes never reopen it.
     */
    var pendingLayout: Boolean = false
    private var playerView: PlayerView? = null

    constructor(playerView: PlayerView, beginDirection: NavDirections, isLive: Boolean, closeOptionsListener: () -> Unit) : this(
        playerView.context,
        null
    ) {
        // Player controls are hidden while this sheet covers the player; in portrait the player
        // takes the whole screen meanwhile, so that the account screens get room below its 16:9 area.
        playerView.setControlsVisible(false)
        this.playerView = playerView
        playerView.fillPlayerHeight(true)

        // Add the nav host fragment into the fragment container
        (playerView.context as? PlayerActivity)?.supportFragmentManager?.let { fm ->
            val bundle = Bundle()
            // Passes the account graph resource under the navigation library's graph-id argument
            // key.
            bundle.putInt("android-support-nav:fragment:graphId", R.xml.account_nav_graph)
            AccountNavFragment().also { navHost ->
                navHost.arguments = bundle
                navHost.setOnDestroyListener(CallbackDispatcher(this, 5))
                // These static fields are set before the commit, which runs asynchronously, so
                // they are in place before the account fragments are created.
                HomeFragment.forceReload = true
                AccountFragment.beginDirection = beginDirection
                // replace drops any fragment already in the container, and the primary navigation
                // fragment gets back navigation first.
                fm.beginTransaction()
                    .replace(binding.fragmentContainer.id, navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commit()
            }
        }

        val closeAction = PlayerOptionsAction(
            this,
            isLive,
            playerView,
            closeOptionsListener
        )
        // The sheet's close callback runs the close action built above.
        binding.bottomSheet.closeOptionsListener = { closeAction.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_card_container, this)
        binding =  SheetContainerBinding.bind(this)
        pendingLayout = true
        // Keeps layout params that are already set; otherwise the view fills its parent.
        val lparams = (this.layoutParams ?: FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
        this.layoutParams = lparams
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerView?.fillPlayerHeight(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The layout editor preview and hidden states are skipped, because the sheet needs a real
        // laid-out parent to show.
        if (pendingLayout && !isInEditMode && visibility == VISIBLE) {
            binding.bottomSheet.show(null)
            pendingLayout = false
        }
    }
}
