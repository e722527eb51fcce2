/*
 * Shows one page segment as a ProgressBar that an AnimatorSet drives linearly from 0 to 100 over
 * ten seconds. startAnimation and stopAnimation set animationActive before starting or cancelling.
 * The end listener reports index only while that flag is true. Because Android follows a cancel
 * with onAnimationEnd, a stopped segment does not count as finished. setProgress writes the bar
 * directly for segments that are not running.
 */
package com.zalvara.connect.presentation.core.home.showcase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.MergedViewBinding

class ShowcaseProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  val binding: MergedViewBinding
  var animationActive = false
    private set
  val animatorSet: AnimatorSet

  /**
   * This stays -1 until the container assigns the segment's position, and it is the value handed
   * to the finish listener.
   */
  var index = -1
  private var onPageFinishListener: ((index: Int) -> Unit)? = null

  init {
    // Inflate the progress layout and bind its progress bar
    LayoutInflater.from(context).inflate(2131558796, this)
    val bar = ViewBindings.findChildViewById<ProgressBar>(this, 2131363217)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(2131363217)
      )
    binding = MergedViewBinding(19, this, bar)

    // Zero width with weight 1 makes every segment in the container share the row equally.
    layoutParams =
      layoutParams ?: LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

    // Each frame writes the animated value straight into the bar, so every start begins the
    // visible fill at 0.
    val progress = ValueAnimator.ofInt(0, 100).apply {
      addUpdateListener { valueAnimator ->
        (binding.child as ProgressBar).progress = valueAnimator.animatedValue as Int
      }
    }
    animatorSet = AnimatorSet().apply {
      interpolator = LinearInterpolator()
      // Over 10000 ms at a constant rate, the bar gains one percent about every 100 ms.
      duration = 10000L
      play(progress)
      addListener(
        object : AnimatorListenerAdapter() {

          override fun onAnimationEnd(animation: Animator) {
            // stopAnimation clears the flag before cancel triggers this callback, so only a run
            // that reaches its natural end notifies the listener.
            if (animationActive) {
              onPageFinishListener?.invoke(index)
            }
          }

          override fun onAnimationCancel(animation: Animator) {
            animationActive = false
          }
        })
    }
  }

  fun startAnimation() {
    animationActive = true
    animatorSet.start()
  }

  fun stopAnimation() {
    animationActive = false
    animatorSet.cancel()
  }

  fun setOnPageFinishListener(listener: (index: Int) -> Unit) {
    onPageFinishListener = listener
  }

  /**
   * This does not stop a running animation, so the next animator frame would overwrite the value.
   */
  fun setProgress(progress: Int) {
    (binding.child as ProgressBar).progress = progress
  }
}
