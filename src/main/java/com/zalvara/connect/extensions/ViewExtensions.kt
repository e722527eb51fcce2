/*
 * Provides extension functions on views, text fields, buttons, activities and contexts for
 * toggling visibility and interaction flags, applying padding and margins from dimension
 * resources, animating height and alpha, showing and hiding the soft keyboard, and resolving
 * resources. The height animations drive layoutParams.height through a ValueAnimator and request a
 * layout on every frame. fadeIn, fadeOut and animateView keep their running ObjectAnimator in a
 * file-level map keyed by the receiver's hash code and a name. A new call first cancels the
 * animator stored under the same name, and the end listener removes the entry again.
 */
package com.zalvara.connect.extensions

import android.animation.Animator
import com.zalvara.connect.R
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton

/**
 * Joins the two strings with one space between them, so "Total" and "5" shows "Total 5"; an empty
 * second string still leaves a trailing space.
 */
fun TextView.mergeText(firstText: String,secondText:String){
    val mergedText = "$firstText $secondText"
    text = mergedText
}
/**
 * When the caller omits the tints, the defaults are resolved from the button's own context; a null
 * tint is passed straight to backgroundTintList.
 */
fun MaterialButton.setButtonActivity(
    boolean: Boolean,
    buttonEnabledTint: ColorStateList? = ContextCompat.getColorStateList(
        context,
        R.color.button_active_color
    ),
    buttonDisabledTint: ColorStateList? = ContextCompat.getColorStateList(
        context,
        R.color.button_passive_color
    )
) {
    // True sets both the clickable and focusable flags and false clears them; isEnabled is not
    // touched, only these two flags and the tint change.
    if (boolean) {
        makeMeClickable()
        makeMeFocusable()
        backgroundTintList = buttonEnabledTint
    } else {
        makeMeNotFocusable()
        makeMeNotClickable()
        backgroundTintList = buttonDisabledTint
    }
}
fun View.makeMeVisible() {
    visibility = View.VISIBLE
}
/**
 * Replaces the text and ORs the strike-through bit into paintFlags; nothing here clears the bit,
 * so it stays on for later texts set on this view.
 */
fun TextView.strikeThrough(text:String?) {
    this.text = text
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
fun View.makeMeGone() {
    visibility = View.GONE
}

/** The same, called with the view as argument. */
@JvmName("makeMeGoneView")
fun makeMeGone(view: View) = view.makeMeGone()

fun View.makeMeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeMeNotClickAbleAndFocusable() {
    isFocusable = false
    isClickable = false
}

fun View.makeMeClickAbleAndFocusable() {
    isFocusable = true
    isClickable = true
}

fun View.makeMeNotClickable() {
    isClickable = false
}

fun View.makeMeNotFocusable() {
    isFocusable = false
}

fun View.makeMeClickable() {
    isClickable = true
}

fun View.makeMeFocusable() {
    isFocusable = true
}

/**
 * Each argument is a dimension resource id, not a pixel value, and is converted with
 * getDimensionPixelSize. A null side becomes 0, so omitted sides are reset rather than kept:
 * setPaddings(top = someDimen) leaves left, right and bottom padding at 0.
 */
fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val padLeft = left?.let { resources.getDimensionPixelSize(it) } ?: 0
    val padTop = top?.let { resources.getDimensionPixelSize(it) } ?: 0
    val padRight = right?.let { resources.getDimensionPixelSize(it) } ?: 0
    val padBottom = bottom?.let { resources.getDimensionPixelSize(it) } ?: 0

    setPadding(
        padLeft,
        padTop,
        padRight,
        padBottom
    )
}

/**
 * Follows the same rules as setPaddings: resource ids, with null meaning 0. The cast requires
 * layoutParams to be a MarginLayoutParams, so a null or other kind of params makes it throw.
 */
fun View.setMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    val params = (layoutParams as ViewGroup.MarginLayoutParams)
    params.setMargins(
        start?.let { resources.getDimensionPixelSize(it) } ?: 0,
        top?.let { resources.getDimensionPixelSize(it) } ?: 0,
        end?.let { resources.getDimensionPixelSize(it) } ?: 0,
        bottom?.let { resources.getDimensionPixelSize(it) } ?: 0
    )
    // Assigning layoutParams back makes the view request a new layout with the changed margins.
    layoutParams = params
}

/**
 * Shrinks the view from its current height to 0 over duration ms, then sets it to GONE. Only TOP
 * and BOTTOM are handled and any other direction does nothing. A view that is not VISIBLE returns
 * at once.
 */
fun View.collapseToDirection(direction: Direction, duration: Long = 400) {
    if (visibility != View.VISIBLE) return
    val toHeight = height
    val toWidth = width

    when (direction) {
        Direction.TOP, Direction.BOTTOM -> {
            ValueAnimator.ofInt(toHeight, 0).apply {
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    when (direction) {
                        Direction.TOP, Direction.BOTTOM -> {
                            // Each frame writes the interpolated height into layoutParams, and
                            // requestLayout makes the parent apply it on that frame.
                            this@collapseToDirection.layoutParams.height = animatedValue
                            this@collapseToDirection.requestLayout()
                        }
                    }
                }
                this.duration = duration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After the view is GONE its height is reset to WRAP_CONTENT, so a later
                        // show measures the content again instead of staying at 0.
                        visibility = View.GONE
                        when (direction) {
                            Direction.TOP, Direction.BOTTOM -> layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                })
                start()
            }
        }
    }
}

/**
 * Does the reverse of collapseToDirection. It measures the content at the parent's exact width
 * with an unspecified height, then grows the view from 0 to that height. Example: a parent 1080 px
 * wide and content measuring 240 px animates 0→240, then the height becomes WRAP_CONTENT. The
 * parent must be a View or the cast fails.
 */
fun View.expandFromDirection(direction: Direction, duration: Long = 400) {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    // Alpha stays 0 between making the view VISIBLE and the animator starting, so the full-height
    // content is not drawn first; onAnimationStart restores alpha to 1.
    alpha = 0f
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val toHeight = measuredHeight
    val toWidth = measuredWidth

    when (direction) {
        Direction.TOP, Direction.BOTTOM -> {
            // Height is set to 0 before the animator starts, so the first layout matches the
            // animator's start value.
            layoutParams.height = 0
            requestLayout()

            when (direction) {
                Direction.TOP, Direction.BOTTOM -> {
                    ValueAnimator.ofInt(0, toHeight).apply {
                        addUpdateListener { valueAnimator ->
                            val animatedValue = valueAnimator.animatedValue as Int
                            when (direction) {
                                Direction.TOP, Direction.BOTTOM -> {
                                    this@expandFromDirection.layoutParams.height = animatedValue
                                    this@expandFromDirection.requestLayout()
                                }
                            }
                        }
                        this.duration = duration
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                alpha = 1f
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                when (direction) {
                                    Direction.TOP, Direction.BOTTOM -> layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                        })
                        start()
                    }
                }
            }
        }
    }
}

/**
 * Runs fadeOut and shrinks the height from fromHeight (context.dpToPx(72) when null) to 0 with
 * accelerate-decelerate timing. Visibility becomes GONE through fadeOut's own end listener, not
 * here.
 */
fun View.hideWithAnim(fromHeight: Int? = null, completion: (() -> Unit)? = null) {
    if (visibility != View.VISIBLE) return
    val toHeight = fromHeight ?: context.dpToPx(72)

    fadeOut()

    val valueAnimator = ValueAnimator.ofInt(toHeight, 0)

    valueAnimator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }

    val animatorSet = AnimatorSet()
    animatorSet.interpolator = AccelerateDecelerateInterpolator()
    animatorSet.play(valueAnimator)
    animatorSet.start()
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        override fun onAnimationEnd(p0: Animator) {
            // Puts the start height back once the view has collapsed, so a later showWithAnim,
            // which grows toward layoutParams.height, has a target again.
            layoutParams.height = toHeight
            requestLayout()
            completion?.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {

        }

    })
}
/**
 * Grows the height from 0 to the current layoutParams.height while fading in, and only for views
 * that are not VISIBLE. onComplete is handed to fadeIn, so it runs when the fade ends, not when
 * the height animation ends.
 */
fun View.showWithAnim(onComplete: (() -> Unit)? = null) {
    if (visibility == View.VISIBLE) return

    val valueAnimator = ValueAnimator.ofInt(0, layoutParams.height)
    valueAnimator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }

    val animatorSet = AnimatorSet()
    animatorSet.interpolator = AccelerateDecelerateInterpolator()
    animatorSet.play(valueAnimator)
    animatorSet.start()
    fadeIn(completion = onComplete)
}



/**
 * Picks fadeIn or fadeOut with no delay and with the visibility change turned on.
 */
fun View.fade(visible: Boolean, duration: Int = 300, onComplete: (() -> Unit)? = null) {
    if (visible) {
        fadeIn(duration, 0, completion = onComplete)
    } else {
        fadeOut(duration, 0, completion = onComplete)
    }
}
/**
 * Animates alpha to 1 from its current value. Any fade stored under "fadeAnimation" is cancelled
 * first, so a fadeIn after a half-done fadeOut starts from the partial alpha. A view that is
 * already VISIBLE at alpha 1 just runs completion and starts nothing.
 */
fun View.fadeIn(duration: Int = 300, startDelay: Int = 0, changeVisibility: Boolean = true, completion: (() -> Unit)? = null) {

    // Cancel an active animation
    this.getAssociatedObject<ObjectAnimator?>("fadeAnimation")?.cancel()

    if (visibility == View.VISIBLE && alpha == 1f && changeVisibility) {
        completion?.invoke()
        return
    }

    ObjectAnimator.ofFloat(this, "alpha", 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        // A duration below 1 becomes 1 ms, so both 0 and -50 give 1.
        this.duration = if (duration < 1) 1L else duration.toLong()
        this.startDelay = startDelay.toLong()

        if (changeVisibility) {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view only turns VISIBLE when the animator actually starts, which is
                    // after startDelay has passed.
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Android calls onAnimationEnd after a cancel as well, so a cancelled fade also clears
            // its map entry and runs its completion. The cancel happens before the new animator is
            // stored, so this removal cannot wipe the new entry.
            override fun onAnimationEnd(animation: Animator) {
                this@fadeIn.setAssociatedObject<ObjectAnimator?>("fadeAnimation", null)
                completion?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        start()
        // Stored after start() so that the next fade call on this view can find it and cancel it.
        this@fadeIn.setAssociatedObject("fadeAnimation", this)
    }
}


/**
 * Works like fadeIn but toward alpha 0. The early exit needs both GONE and alpha 0, so an
 * INVISIBLE view still animates. changeVisibility only decides whether GONE is set at the end.
 */
fun View.fadeOut(duration: Int = 300, startDelay: Int = 0, changeVisibility: Boolean = true, completion: (() -> Unit)? = null) {

    // Cancel an active animation
    this.getAssociatedObject<ObjectAnimator?>("fadeAnimation")?.cancel()

    if (visibility == View.GONE && alpha == 0f && changeVisibility) {
        completion?.invoke()
        return
    }

    ObjectAnimator.ofFloat(this, "alpha", 0f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        this.duration = duration.toLong()
        this.startDelay = startDelay.toLong()

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                this@fadeOut.setAssociatedObject<ObjectAnimator?>("fadeAnimation", null)

                if (changeVisibility) {
                    // GONE is set only after the fade finishes, so the view keeps its space while
                    // it fades.
                    visibility = View.GONE
                }
                completion?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        start()

        this@fadeOut.setAssociatedObject("fadeAnimation", this)
    }
}

/**
 * post runs the request later on the UI thread's message queue. The keyboard is shown only if
 * requestFocus succeeds, and the cursor then moves to the end: for "abc" the selection becomes 3.
 */
fun EditText.showKeyboard(context: Context) {
    post {
        if (requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            setSelection(text.length)
        }
    }
}




/**
 * Uses the focused view's window token; with no focused view nothing happens.
 */
fun Activity.hideKeyboard() {

    val currentFocus = currentFocus
    if (currentFocus != null) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

}


/**
 * Needs a window token, which exists only once the view is attached to a window; otherwise nothing
 * happens.
 */
fun View.hideKeyboard() {

    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (windowToken != null) {
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
}
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)
fun View.string(@StringRes stringRes: Int): String = this.resources.getString(stringRes)
fun View.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
fun Context.colorStateList(@ColorRes colorRes: Int) = ContextCompat.getColorStateList(this, colorRes)

/**
 * Null clears the image; otherwise the drawable is loaded through AppCompatResources.
 */
fun ImageView.setImageDrawableCompat(@DrawableRes drawableRes: Int?) {
    if (drawableRes == null) {
        setImageDrawable(null)
    } else {
        setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))
    }
}

// Extra objects attached to any instance, keyed by its hash code and a name
private val associatedObjects = HashMap<String, Any>()

/**
 * The lookup key is "<hashCode>:<name>", so a receiver with hash 12345 and the name
 * "fadeAnimation" uses "12345:fadeAnimation".
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.getAssociatedObject(key: String): T? {
    val lookup = "${hashCode()}:$key"
    return associatedObjects[lookup] as? T
}

/**
 * Null removes the entry so finished animators are not kept; a non-null value replaces any earlier
 * value under the same key.
 */
private fun <T> Any.setAssociatedObject(key: String, value: T?) {
    val lookup = "${hashCode()}:$key"
    if (value != null) {
        associatedObjects[lookup] = value
    } else {
        associatedObjects.remove(lookup)
    }
}

/**
 * Animates any float property by name from startValue to endValue. The previous animator under
 * "viewAnimation" is cancelled first, and setAutoCancel(false) leaves conflicts to that map. Both
 * values default to 0f, so a call without them produces no motion.
 */
fun View.animateView(
    propertyName: String,
    endValue: Float = 0f,
    startValue: Float = 0f,
    duration: Long = 300,
    onCompleteListener: (() -> Unit)? = null
) {
    // Cancel an active animation
    val currentAnimation = this.getAssociatedObject<ObjectAnimator?>("viewAnimation")
    currentAnimation?.cancel()

    ObjectAnimator.ofFloat(this, propertyName, startValue, endValue).apply {
        this.duration = duration
        this.setAutoCancel(false)
        start()

        addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator) {}
            override fun onAnimationEnd(p0: android.animation.Animator) {
                this@animateView.setAssociatedObject<ObjectAnimator?>("viewAnimation", null)
                onCompleteListener?.invoke()
            }
            override fun onAnimationCancel(p0: android.animation.Animator) {}
            override fun onAnimationRepeat(p0: android.animation.Animator) {}
        })

        // Storing the animator lets cancelViewAnimation or the next animateView call stop it.
        this@animateView.setAssociatedObject("viewAnimation", this)
    }
}

/**
 * Cancels and forgets the current "viewAnimation"; when none is stored, both steps do nothing.
 */
fun View.cancelViewAnimation() {
    val currentAnimation = this.getAssociatedObject<ObjectAnimator?>("viewAnimation")
    currentAnimation?.cancel()

    this.setAssociatedObject<ObjectAnimator?>("viewAnimation", null)
}

/**
 * Replaces any focus listener already set on the field. The tint only changes on later focus
 * changes, so the current tint stays until the first one.
 */
fun EditText.changeFocusBackgroundTint(unfocusedTint: android.content.res.ColorStateList?,
                                       focusedTint: android.content.res.ColorStateList?) {
    setOnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            view.backgroundTintList = unfocusedTint
        } else {
            view.backgroundTintList = focusedTint
        }
    }
}

/**
 * ResourcesCompat.getFont may return null, and in that case the typeface stays unchanged.
 */
fun TextView.setCustomFont(context: Context, fontRes: Int) {
    val font = ResourcesCompat.getFont(context, fontRes)
    font?.let { font1 -> typeface = font1 }
}
/**
 * When there are no layoutParams, new ones are created with MATCH_PARENT width and the given
 * height in pixels.
 */
fun View.setHeight(height: Int) {
    layoutParams = layoutParams?.also { it.height = height }
        ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
}
/**
 * Checks only the last line's ellipsis count, and returns false before the text has been laid out.
 */
fun TextView.isEllipsized(): Boolean {
    if (layout == null) {
        return false
    }

    val ellipsisCount = layout!!.getEllipsisCount(lineCount - 1)
    return ellipsisCount > 0
}
fun EditText.clearEdittext(){
    this.setText("")
}
/**
 * Compares the on-screen height with the full height as a percentage: 300 px visible of 600 px
 * gives 50, so isVisibleMoreThan(50) is true because the test is >=. A view that is off screen or
 * has zero height returns false.
 */
fun View.isVisibleMoreThan(percent: Int): Boolean {
    val rect = Rect()
    if (!this.getGlobalVisibleRect(rect)) {
        return false
    }

    val visibleHeight = rect.height()
    val totalHeight = height

    return if (totalHeight == 0) {
        false // Avoid division by zero
    } else {
        val visiblePercentage = (visibleHeight.toFloat() / totalHeight) * 100
        visiblePercentage >= percent
    }
}
