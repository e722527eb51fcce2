/*
 * Shows a bottom sheet while casting, naming the connected Cast device and offering close and stop
 * buttons. The init block inflates and binds the layout, attaches both buttons to one listener
 * class, and fills in the device name from the shared CastContext's current session. The full
 * constructor then stores the manager and three callbacks, sets the close action, adds an
 * upper-cased title and subtitle from the manager, and registers a session listener with it.
 * Detaching removes that listener from the manager's media listeners. Visibility changes call the
 * snack-bar callbacks: dismiss when shown, show when hidden.
 */
package com.zalvara.connect.presentation.player.base.options

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.cast.ChromecastManager
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.google.android.gms.cast.framework.CastContext
import app.ui.callbacks.CallbackDispatcher
import layouts.ActivityBinding
import app.player.listeners.ChromecastStopClickListener

class PlayerChromecastStopView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    // Binding
    val binding: ActivityBinding

    // Manager
    var manager: ChromecastManager? = null

    /**
     * Stored by the full constructor; may be null there as well.
     */
    var stopListener: (() -> Unit)? = null

    /**
     * Called when this view becomes visible.
     */
    var dismissSnackBarListener: (() -> Unit)? = null

    /**
     * Called when this view, or an ancestor, changes to any visibility other than VISIBLE.
     */
    var showSnackBarListener: (() -> Unit)? = null

    // The manager's session listener for this view; removed when the view leaves the window.
    private val sessionListener = CallbackDispatcher(this, 7)

    /**
     * Runs before any constructor body, so the device name is filled even for views inflated from
     * XML without a manager.
     */
    init {
        LayoutInflater.from(context)
            .inflate(2131558790, this)

        // throws when the inflated layout lacks a required child
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val bottomSheet = findRequiredView<BeinBottomSheet>(2131361996)
        val headerView = findRequiredView<View>(2131362209)
        val closeButton = findRequiredView<ImageButton>(2131362258)
        val deviceNameView = findRequiredView<TextView>(2131362466)
        // This child is fetched only to prove it exists; the result is not kept.
        findRequiredView<TextView>(2131363003)
        val stopButton = findRequiredView<View>(2131363277)
        val subtitleView = findRequiredView<TextView>(2131363287)
        val titleView = findRequiredView<TextView>(2131363348)

        binding = ActivityBinding(this, bottomSheet, headerView, closeButton, deviceNameView, stopButton, subtitleView, titleView)

        // default to match_parent frame layout params when none are set
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        // The close and stop buttons share one listener class; the second argument tells them
        // apart.
        closeButton.setOnClickListener(ChromecastStopClickListener(this, 0))

        stopButton.setOnClickListener(ChromecastStopClickListener(this, 1))

        // A null at any step of this chain, such as no current session, leaves the device name
        // null.
        val castSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        val selectedRoute = castSession?.castDevice
        // A null friendlyName sets the text to null, which TextView shows as empty.
        selectedRoute?.friendlyName.also {
            deviceNameView.text = it
        }
    }

    /**
     * Full constructor: the init block has already bound the views, so this only stores
     * collaborators and fills in text.
     */
    constructor(
        context: Context,
        chromecastManager: ChromecastManager?,
        closeChromecastListener: () -> Unit,
        dismissSnackBarListener: () -> Unit,
        showSnackBarListener: () -> Unit,
        stopListener: (() -> Unit)?
    ): this(context = context, attributeSet = null) {
        // With a null manager, the title and subtitle become the upper-cased form of null and no
        // session listener is registered.
        manager = chromecastManager

        this.dismissSnackBarListener = dismissSnackBarListener
        this.showSnackBarListener = showSnackBarListener
        this.stopListener = stopListener

        // close listener
        (binding.handler as BeinBottomSheet).closeOptionsListener = closeChromecastListener

        (this.binding.title as TextView).text = chromecastManager?.castTitle.toUpperCase()
        (this.binding.titleSub as TextView).text = chromecastManager?.castSubtitle.toUpperCase()

        // register callback with the manager
        this.manager?.addListener(sessionListener)
    }

    /**
     * With no manager this does nothing. The view can be detached more than once, and each detach
     * repeats the removal.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        manager?.mediaListeners?.remove(sessionListener)
    }

    /**
     * Shows the sheet after every layout pass. In the layout editor's preview, isInEditMode is
     * true, so show is skipped.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!isInEditMode) {
            (binding.handler as BeinBottomSheet).show(null)
        }
    }

    /**
     * Checks only whether the new value is VISIBLE, so INVISIBLE and GONE both call
     * showSnackBarListener.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            dismissSnackBarListener?.let { it() }

        } else {
            showSnackBarListener?.let { it() }
        }

        (binding.handler as BeinBottomSheet).show(null)
    }
}
