/*
 * Builds a bottom sheet that lists Cast devices for a player and sizes itself for landscape or
 * portrait. The constructor that takes a player stores it weakly, adds a route listener to the
 * player's cast manager, and wires the sheet's close action. Each time the view becomes visible,
 * it rebuilds the manager's route list from the media router, keeping only remote routes that
 * match the manager's selector. It then runs the route listeners and reapplies the layout.
 * getAvailableDevicesOf exposes that list, or null once the player or its manager is gone.
 */
package com.zalvara.connect.presentation.player.base.options

import app.player.callbacks.PlayerViewAction
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.PlayerChromecastSelectorViewBinding
import app.callbacks3.DispatchedCallback
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import app.player.listeners.ChromecastSelectorAdapter
import java.lang.ref.WeakReference

class PlayerChromecastSelectorView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    // Binding
    val binding: PlayerChromecastSelectorViewBinding

    // Weak reference to player view
    var playerViewRef: WeakReference<PlayerView>

    // Adapter
    val adapter: ChromecastSelectorAdapter

    /**
     * Each lookup below throws NullPointerException, naming the missing resource, if the inflated
     * layout lacks that child, so a broken layout fails at construction.
     */
    init {
        // inflate view
        LayoutInflater.from(context)
            .inflate(2131558789, this)

        // throws when the inflated layout lacks a required child
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val bottomSheet = findRequiredView<BeinBottomSheet>(2131361996)
        val castView = findRequiredView<View>(2131362165)
        val recyclerView = findRequiredView<RecyclerView>(2131363068)
        val titleView = findRequiredView<TextView>(2131363344)
        // This child is fetched only to prove it exists; the result is not kept.
        findRequiredView<FrameLayout>(2131363491)

        binding = PlayerChromecastSelectorViewBinding(this, bottomSheet, castView, recyclerView, titleView)
        // Starts empty, so getPlayerView returns null until setPlayerView runs. A view built
        // through the two-argument constructor alone keeps it empty, so its device list and
        // landscape check stay null.
        playerViewRef = WeakReference(null)
        adapter = ChromecastSelectorAdapter(this)

        // default to match_parent frame layout params when none are set
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        // setup recycler view
        recyclerView.adapter = adapter
    }

    /**
     * Builds the sheet for a live player. The primary constructor and init block run first, so
     * binding and adapter already exist here.
     */
    constructor(playerView: PlayerView): this(context = playerView.context, attributeSet = null) {
        setPlayerView(playerView)

        val chromecastManager = playerView.adapter.chromecastManager
        chromecastManager?.let {
            // Each sheet built this way adds one more listener to the manager's routeListeners.
            chromecastManager.routeListeners.add { DispatchedCallback(16, playerView, this).invoke() }
        }

        // close listener
        binding.beinBottomSheet.closeOptionsListener = { PlayerViewAction(playerView, 9).invoke() }
    }

    /**
     * Returns null if any link is missing: the player is collected, it has no adapter, or there is
     * no cast manager.
     */
    private fun getAvailableDevices(): List<MediaRouter.RouteInfo>? =
        getPlayerView()?.adapter?.chromecastManager?.routes

    private fun getPlayerView(): PlayerView? = playerViewRef.get()

    private fun setPlayerView(playerView: PlayerView) {
        this.playerViewRef = WeakReference(playerView)
    }

    /**
     * Yields null when the player is gone. Callers test for == true, so null falls back to the
     * portrait sizes.
     */
    fun isControlsEnabled(): Boolean? = getPlayerView()?.playerControlsView?.landscape

    fun updateLayout() {
        // layout size
        val verticalConstraint = binding.beinBottomSheet.verticalConstraint
        (verticalConstraint.layoutParams as ConstraintLayout.LayoutParams).apply {
            // For example, in landscape the sheet is 375 dp converted to pixels wide; otherwise it
            // spans the parent.
            width = if (isControlsEnabled() == true) context.dpToPx(375) else ConstraintLayout.LayoutParams.MATCH_PARENT
        }.also {
            // Setting layoutParams again requests a new layout, so the width change takes effect.
            verticalConstraint.layoutParams = it
        }

        // text margin top
        val castView = binding.castView
        (castView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The top margin is 40 dp in landscape and 80 dp otherwise.
            topMargin = context.dpToPx(
                if (isControlsEnabled() == true) {
                    40
                } else {
                    80
                }
            )
        }.also {
            castView.layoutParams = it
        }

        // text size
        binding.textTitle.apply {
            // The title is 24 sp in landscape and 38 sp otherwise, in scaled pixels so it follows
            // the user's font size.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (isControlsEnabled() == true) {
                    24f
                } else {
                    38f
                }
            )
            text = text
        }
    }

    /**
     * Rotation arrives here, so the sheet resizes for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This also fires when an ancestor changes visibility, so the refresh runs whenever this
        // view ends up in a visible subtree.
        if (visibility == View.VISIBLE) {
            // refresh the remote routes matching the cast selector and notify device listeners
            val chromecastManager = getPlayerView()?.adapter?.chromecastManager
            if (chromecastManager != null) {
                // The safe cast skips the refresh when the router's routes are not a List.
                val routes = chromecastManager.mediaRouter.routes as? List<MediaRouter.RouteInfo>
                if (routes != null) {
                    val castRoutes = routes.filter {
                        it.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE &&
                            it.matchesSelector(chromecastManager.routeSelector)
                    }
                    // Clearing and refilling keeps the same list object, so anything holding the
                    // manager's routes sees the new contents.
                    chromecastManager.routes.clear()
                    chromecastManager.routes.addAll(castRoutes)
                    // Iterating over a copy lets a listener add or remove listeners without
                    // breaking the loop. Catching each exception lets one failing listener leave
                    // the rest still called.
                    for (listener in chromecastManager.routeListeners.toList()) {
                        try {
                            listener.invoke()
                        } catch (e: Exception) {
                            Log.e("ChromecastManager", "deviceChangeListener threw", e)
                        }
                    }
                }
            }
            updateLayout()
        }

        // Runs on every visibility change, hidden ones included, with null passed to show.
        binding.beinBottomSheet.show(null)
    }

    companion object {
        /** The devices the sheet lists, or null when the player or its manager is gone. */
        @JvmStatic
        fun getAvailableDevicesOf(view: PlayerChromecastSelectorView): List<MediaRouter.RouteInfo>? =
            view.getAvailableDevices()
    }
}
