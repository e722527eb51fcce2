/*
 * A bottom sheet container that moves its XML children into a card from the sheet layout, then
 * opens and closes by sliding that layout's root vertically while fading a background view. open
 * and show slide it in. hide, and its wrappers destroy and endNotice, slide it out and call
 * closeOptionsListener once the slide ends. resetState snaps it back after a drag. Drags on the
 * vertical constraint go to SheetDragListener, which shares two mutable holders with this view.
 * Styled attributes decide at construction whether the sheet fills the height and whether each
 * layout pass replays the slide-in.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import app.main.StyleableIds
import app.ui.components.SheetDragListener
import com.zalvara.connect.R
import com.zalvara.connect.extensions.animateView
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.hideKeyboard
import kotlin.jvm.internal.Ref
import sheets.SheetBinding

@SuppressLint("ClickableViewAccessibility")
class BeinBottomSheet(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(
    context,
    attributeSet,
) {

    /**
     * Called when the slide-out in hide completes and when the root is tapped;
     * setCloseOptionsListener and endNotice also assign it.
     */
    var closeOptionsListener: (() -> Unit)? = null

    var contentBinding: ViewBinding? = null

    /** Runs when the sheet's close control dismisses it, right after the sheet starts to hide. */
    var onDismiss: (() -> Unit)? = null

    /**
     * Read once from styled attribute index 0; when true, onLayout calls show(null) on each layout
     * pass.
     */
    val animateOnLayout: Boolean

    val viewBinding: SheetBinding

    val verticalConstraint: ConstraintLayout get() = viewBinding.verticalConstraint

    init {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableIds.bottomSheet,
            defaultValue,
            defaultValue,
        )
        val fullHeight: Boolean
        try {
            fullHeight = styledAttrs.getBoolean(1, false)
            animateOnLayout = styledAttrs.getBoolean(0, false)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            styledAttrs.recycle()
        }
        // Inflated with this view as parent, so the sheet layout's views are already children when
        // onFinishInflate later moves the XML content into the card.
        viewBinding = SheetBinding.inflate(LayoutInflater.from(context), this)
        // Skipped when isInEditMode, so the layout preview renders without resizing, drag handling
        // or click handling.
        if (!isInEditMode) {
            // Full height stretches both the vertical constraint and the card inside it.
            if (fullHeight) {
                val params = verticalConstraint.layoutParams as ConstraintLayout.LayoutParams
                params.height = MATCH_PARENT
                verticalConstraint.layoutParams = params

                val rootCardView = viewBinding.rootCardView
                val paramsCard = rootCardView.layoutParams as ConstraintLayout.LayoutParams
                paramsCard.height = MATCH_PARENT
                rootCardView.layoutParams = paramsCard
            }
            // Params given by a parent are kept; a sheet created without any gets full-size frame
            // params.
            layoutParams = layoutParams ?: FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // Created once and handed to the listener, so the expanded flag and the starting touch
            // Y persist across the touch events of a drag and between drags.
            val isExpanded = Ref.BooleanRef()
            val initialY = Ref.FloatRef()
            verticalConstraint.setOnTouchListener(
                SheetDragListener(
                    this,
                    initialY,
                    isExpanded,
                ),
            )
            // A tap on the root calls closeOptionsListener directly, without the slide-out that
            // hide runs.
            viewBinding.root.setOnClickListener {
                closeOptionsListener?.invoke()
            }
        }
    }

     /**
      * isHidden only decides whether the keyboard is dismissed. In both cases the background
      * fades, the root's y animates between its current position and the vertical constraint's
      * height, and closeOptionsListener runs once that animation completes.
      */
     fun hide(isHidden: Boolean) {
        if (isHidden) {
            viewBinding.root.hideKeyboard()
        }
        viewBinding.backgroundView.fadeOut()
        viewBinding.root.animateView(
            "y",
            viewBinding.verticalConstraint.height.toFloat(),
            viewBinding.root.y,
            onCompleteListener = {
                closeOptionsListener?.invoke()
            },
        )
    }

    /**
     * A sheet that is not yet visible is only made visible here, because show returns early unless
     * the view is VISIBLE; its slide-in can then come from onLayout when animateOnLayout is set.
     * An already visible sheet slides up from its hidden offset.
     */
    fun open(){
        viewBinding.backgroundView.fadeIn()
        if (visibility != VISIBLE){
            visibility = VISIBLE
        }else{
            show(null)
        }
    }

     /**
      * animX is the starting y; null starts from the vertical constraint's height, so an 800 px
      * tall sheet animates its root from 800 to 0 while the background's alpha rises from its
      * current value to 1. Does nothing while the view is not VISIBLE.
      */
     fun show(animX: Float?) {
        if (visibility == VISIBLE) {
            viewBinding.backgroundView.animateView(
                "alpha",
                1f,
                viewBinding.backgroundView.alpha,
            )
            viewBinding.root.animateView(
                "y",
                0f,
                animX ?: viewBinding.verticalConstraint.height.toFloat(),
            )
        }
    }

    /** Sets the listener that runs when the sheet closes; what the listener returns is ignored. */
    @JvmName("assignCloseOptionsListener")
    fun setCloseOptionsListener(listener: (() -> Any?)?) {
        // Wraps the listener so its result is dropped and it fits the Unit-returning field; a null
        // listener clears closeOptionsListener.
        closeOptionsListener = listener?.let { close -> { close(); Unit } }
    }

    /** Closes the sheet the way hide does; closeOptionsListener then lets the owner remove it. */
    fun destroy(isHidden: Boolean) = hide(isHidden)

    /** Ends the notice the sheet shows: closes it (keyboard dismissed), then runs listener when given. */
    fun endNotice(listener: (() -> Any?)?) {
        // A null listener keeps whatever closeOptionsListener is already set.
        if (listener != null) setCloseOptionsListener(listener)
        hide(true)
    }

    /**
     * Sizes the vertical constraint to height (px) and drops any drag offset: the sheet goes back
     * to y 0 with its background fully shown.
     */
    fun resetState(height: Float) {
        val params = verticalConstraint.layoutParams
        params.height = height.toInt()
        verticalConstraint.layoutParams = params
        viewBinding.root.y = 0f
        viewBinding.backgroundView.alpha = 1f
    }

    /**
     * Runs after the XML children are added, so it sees both the views from the sheet layout and
     * the caller's content.
     */
    override fun onFinishInflate() {
        // Iterate over a snapshot, children are moved into the card while looping
        children.toList().forEach { kotlin.run {
            // The drag section and the background view stay direct children. Every other child
            // moves into the card with a 24 dp bottom margin. The cast relies on the card giving
            // the moved child FrameLayout params.
            if (it.id != R.id.drag_section && it.id != R.id.background_view) {
                removeView(it)
                viewBinding.rootCardView.addView(it)
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = context.dpToPx(24)
                it.layoutParams = params
            }
        }
        }
        super.onFinishInflate()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)

        if (animateOnLayout) {
            // Runs on each layout pass, so every relayout while the sheet is visible restarts the
            // slide-in from the vertical constraint's height.
            show(null)
        }
    }

    private companion object {
        /**
         * Passed to obtainStyledAttributes as both the default style attribute and the default
         * style resource; 0 means neither is used.
         */
        private const val defaultValue = 0
    }
}
