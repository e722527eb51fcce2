/*
 * Once the title text changes, moves the time bar's start past the channel view, then unregisters
 * itself from the title view after the title has a nonzero width.
 */
package app.player.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import player.PlayerNavigator

class TitleWidthWatcher(
    private val controls: PlayerControlsView,
    private val context: Context,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val titleWidth = controls.binding.titleView().width
        val channelWidth = controls.binding.channelView().width

        // Width is 0 before the title is laid out, so the watcher stays registered and retries on
        // the next text change.
        if (titleWidth > 0) {
            val marker = controls.binding.timeBar()
            val lp = marker.layoutParams as ConstraintLayout.LayoutParams
            // E.g. 20 dp as 50 px, a 120 px channel view and a 16 px channel start margin give a
            // 186 px margin.
            lp.marginStart =
                PlayerNavigator.dpToPx(context, 20) +
                        channelWidth +
                        ((controls.binding.channelView()
                            .layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                            ?: 0)
            marker.layoutParams = lp

            controls.binding.titleView().removeTextChangedListener(this)
        }
    }
}
