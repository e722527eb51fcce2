package app.player.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the rows of the related tab's top list: a gap below every row but the last. */
class RelatedItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(0, 0, 0, if (position in 0 until last) gap else 0)
    }
}
