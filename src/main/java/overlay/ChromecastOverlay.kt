package overlay

import android.view.View
import android.view.ViewGroup

/**
 * The cast mini player shown over the main shell while a cast session runs: contentView is added
 * to the container on show and removed again in the closed state (3).
 */
class ChromecastOverlay(val container: ViewGroup, val contentView: View) {
    var state: Int = 0
        private set

    fun show() {
        if (contentView.parent == null) {
            container.addView(contentView)
        }
        contentView.visibility = View.VISIBLE
        state = 1
    }

    fun setState(state: Int) {
        this.state = state
        if (state == 3) {
            container.removeView(contentView)
        }
    }

    // Hidden while the full cast frame is open; shown again when it closes.
    fun hide() {
        contentView.visibility = View.GONE
        state = 2
    }
}
