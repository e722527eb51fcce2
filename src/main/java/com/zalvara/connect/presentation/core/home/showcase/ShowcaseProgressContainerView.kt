/*
 * Lays out a horizontal row of progress segments, one per showcase page, and moves the active
 * segment between them. setup builds each segment, sets its margins and routes its finish callback
 * through the shared finished flag, then starts the first segment. setCurrentPage clears that
 * flag, fills earlier segments, empties later ones and restarts the current one. This means the
 * outer listener hears at most one finish per page change.
 */
package com.zalvara.connect.presentation.core.home.showcase

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.zalvara.connect.extensions.dpToPx

class ShowcaseProgressContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  val progressViews: MutableList<ShowcaseProgressView> = mutableListOf()
  var onPageFinishListener: ((page: Int) -> Unit)? = null
    private set
  /**
   * Once a finish has been reported, this stays true until setCurrentPage resets it, so further
   * segment ends are ignored.
   */
  var finished = false

  init {
    layoutParams =
      layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPx(3))
    orientation = HORIZONTAL
  }

  fun setOnPageFinishListener(listener: (page: Int) -> Unit) {
    onPageFinishListener = listener
  }

  /**
   * For example, index 1 with three segments stops segment 0 at 100 and segment 2 at 0, and
   * restarts segment 1 from 0.
   */
  fun setCurrentPage(index: Int) {
    finished = false
    progressViews.forEachIndexed { i, progress ->
      when {
        i < index -> {
          progress.stopAnimation()
          progress.setProgress(100)
        }
        i > index -> {
          progress.stopAnimation()
          progress.setProgress(0)
        }
        else -> progress.startAnimation()
      }
    }
  }

  fun setup(itemCount: Int) {
    for (i in 0 until itemCount) {
      val progressView = ShowcaseProgressView(context).apply {
        // This matches the segment's position in progressViews, and the segment passes it back
        // when it finishes.
        index = i
      }
      addView(progressView)

      val isFirst = i == 0
      val isLast = i == itemCount - 1
      // Outer edges get no margin, inner gaps are split between neighbours
      progressView.updateLayoutParams<LinearLayout.LayoutParams> {
        // With three items, the margins are first 0 and 0.66dp, middle 0.33dp and 0.33dp, and last
        // 0.66dp and 0, so each gap totals 0.99dp.
        leftMargin =
          if (isFirst) context.dpToPx(0)
          else if (isLast) context.dpToPx(0.66f)
          else context.dpToPx(0.33f)
        rightMargin =
          if (isFirst) context.dpToPx(0.66f)
          else if (isLast) context.dpToPx(0)
          else context.dpToPx(0.33f)
      }

      progressView.setOnPageFinishListener { index ->
        if (!finished) {
          onPageFinishListener?.invoke(index)
          finished = true
        }
      }
      progressViews += progressView
    }
    // itemCount must be at least 1, because first() throws on an empty list.
    startInitialAnimation()
  }

  private fun startInitialAnimation() {
    val view = progressViews.first()
    view.startAnimation()
  }
}
