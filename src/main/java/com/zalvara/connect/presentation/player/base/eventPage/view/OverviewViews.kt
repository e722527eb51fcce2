package com.zalvara.connect.presentation.player.base.eventPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.zalvara.connect.presentation.utils.DiffUtilCallback
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import app.binding.DividerHeaderListBinding

/**
 * Shows a header, a divider and a vertical list backed by a TeamsAdapter, and hides all three when
 * the assigned stats model has no items. The adapter is a property initialized ahead of the init
 * block, so inflateBinding can attach it to the list during construction. Callers fill the list
 * through the public adapter field, because the setter only stores the model and handles the empty
 * case.
 */
class OverviewViews(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: DividerHeaderListBinding
    /**
     * Must stay declared before init; property initializers and init blocks run in declaration
     * order, and inflateBinding reads this field.
     */
    val adapter = TeamsAdapter(
        DiffUtilCallback(0), 3
    )

    var sportsBillyStatsModel: SportsBillyStatsModel? = null
        set(value) {
            field = value
            // Hiding happens when the model is null or its Items are null or empty; a non-empty
            // model leaves the current visibility unchanged.
            if (value?.Items.isNullOrEmpty()) {
                binding.recyclerView.makeMeGone()
                binding.btvHeader.makeMeGone()
                binding.beinDivider.makeMeGone()
            }
        }

    init {
        binding = inflateBinding()
        // Any layout params already present are kept; only a view without any falls back to full
        // width and content height.
        setLayoutParams(
            layoutParams ?: ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun inflateBinding(): DividerHeaderListBinding {
        LayoutInflater.from(context).inflate(2131558745, this)
        val beinDivider = ViewBindings.findChildViewById(this, 2131361999) as BeinDivider?
            ?: throw missingView(2131361999)
        val btvHeader = ViewBindings.findChildViewById(this, 2131362096) as BeinTextView?
            ?: throw missingView(2131362096)
        val rvOverView = ViewBindings.findChildViewById(this, 2131363123) as RecyclerView?
            ?: throw missingView(2131363123)
        val mediaEventBinding = DividerHeaderListBinding(
            14,
            this,
            beinDivider,
            btvHeader,
            rvOverView
        )
        // Wires the adapter and a vertical layout manager once, while the view is being
        // constructed.
        rvOverView.adapter = adapter
        rvOverView.setVerticalLayoutManager()
        return mediaEventBinding
    }

    private fun missingView(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
