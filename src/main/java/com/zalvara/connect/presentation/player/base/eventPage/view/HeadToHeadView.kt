/*
 * Shows a header, a divider and a vertical list backed by a TeamsAdapter, and hides all three when
 * the assigned head-to-head model has no items. The adapter is created as a property, so it exists
 * before init inflates the layout and attaches it to the list. Callers reach the list contents
 * through the public adapter field. The setter only stores the model and handles the empty case;
 * it does not pass items to the adapter.
 */
package com.zalvara.connect.presentation.player.base.eventPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiModel
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.zalvara.connect.presentation.utils.DiffUtilCallback
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import app.binding.DividerHeaderListBinding

class HeadToHeadView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: DividerHeaderListBinding
    /**
     * Declared before the init block, so it is already initialized when inflateBinding assigns it;
     * placed below init, the RecyclerView would receive null.
     */
    val adapter = TeamsAdapter(
        DiffUtilCallback(0), 2
    )

    var headToHeadUiItem: SportBillyHead2HeadUiModel? = null
        set(value) {
            field = value
            // A null model and a null or empty item list both count as empty. Only that case
            // changes visibility.
            if (value?.Items.isNullOrEmpty()) {
                binding.recyclerView.makeMeGone()
                binding.btvHeader.makeMeGone()
                binding.beinDivider.makeMeGone()
            }
        }

    init {
        binding = inflateBinding()
        // Existing layout params are kept; otherwise the view gets full width and content height.
        setLayoutParams(
            layoutParams ?: ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun inflateBinding(): DividerHeaderListBinding {
        LayoutInflater.from(context).inflate(2131558584, this)
        val beinDivider = ViewBindings.findChildViewById(this, 2131361999) as BeinDivider?
            ?: throw missingView(2131361999)
        val btvHeader = ViewBindings.findChildViewById(this, 2131362096) as BeinTextView?
            ?: throw missingView(2131362096)
        val rvHeadToHead = ViewBindings.findChildViewById(this, 2131363113) as RecyclerView?
            ?: throw missingView(2131363113)
        val mediaEventBinding = DividerHeaderListBinding(
            5,
            this,
            beinDivider,
            btvHeader,
            rvHeadToHead
        )
        // The list gets its adapter and vertical layout manager here, once, during construction.
        rvHeadToHead.adapter = adapter
        rvHeadToHead.setVerticalLayoutManager()
        return mediaEventBinding
    }

    private fun missingView(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
