/*
 * Shows the related tab's programmes and videos as one list of bare text rows holding each item's
 * title. createView builds the row in code and bindView fills it on every (re)bind, choosing the
 * text and the tap action from the item's runtime type. A tap hands the item and the fragment to a
 * ClickActionListener, whose mode number tells programme rows from video rows.
 */
package app.player.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.subscription.ClickActionListener
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.VodUi
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.utils.DiffUtilCallback

/**
 * Top list of the related tab: programmes (EpgUi) and videos (VodUi). A tap plays the row in the
 * fragment's player (ClickActionListener modes 24 and 25).
 */
class RelatedAdapter(private val fragment: RelatedFragment) : BaseAdapter(DiffUtilCallback(0)) {
    /**
     * The row is a plain TextView made in code with no layout inflated, so viewType is ignored and
     * every item shares this one holder shape.
     */
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        val row = holder.itemView as TextView
        // Holders are recycled, so each branch sets both the text and the click listener; an
        // unknown item clears both so the row keeps no earlier item's title or tap.
        when (item) {
            is EpgUi -> {
                row.text = item.title
                row.setOnClickListener(ClickActionListener(24, item, fragment))
            }
            is VodUi -> {
                row.text = item.title
                // The argument order differs from the programme branch (fragment before item
                // here), so keep each call's order as written when changing either one.
                row.setOnClickListener(ClickActionListener(25, fragment, item))
            }
            else -> {
                row.text = null
                row.setOnClickListener(null)
            }
        }
    }
}
