/*
 * Shows a season list under a header, and the standing model assigned to it controls their
 * visibility. The constructor inflates the layout, requires both children and builds the binding.
 * It then attaches the public adapter with a vertical layout manager, all before any model
 * arrives. Assigning a model only toggles visibility. The rows themselves reach the list through
 * adapter.
 */
package com.zalvara.connect.presentation.player.base.eventPage.view

import app.binding.HeaderContentBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.R
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView

import com.zalvara.connect.presentation.poster.vertical.adapter.CompetitionAdapter
import com.zalvara.connect.presentation.utils.DiffUtilCallback

class SeasonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Created with the view and attached in init, so callers can submit data to it at any time
     * after construction.
     */
    val adapter = CompetitionAdapter(DiffUtilCallback(0), 2)

    private val binding: HeaderContentBinding

    /**
     * There is no equality check, so every assignment, even of the same model, applies visibility
     * again.
     */
    var sportBillyStandingModel: SportBillyStandingModel? = null
        set(value) {
            field = value
            // A null model or an empty item list hides both the list and its header. A model with
            // items shows them again.
            if (value?.Items.isNullOrEmpty()) {
                (binding.rvThisSeason as RecyclerView).makeMeGone()
                (binding.btvHeader as BeinTextView).makeMeGone()
            } else {
                (binding.rvThisSeason as RecyclerView).visibility = View.VISIBLE
                (binding.btvHeader as BeinTextView).visibility = View.VISIBLE
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_season, this)
        val btvHeader = ViewBindings.findChildViewById<BeinTextView>(this, R.id.btvHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.btvHeader)
            )
        val rvThisSeason = ViewBindings.findChildViewById<RecyclerView>(this, R.id.rvThisSeason)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.rvThisSeason)
            )
        binding = HeaderContentBinding(this, btvHeader, rvThisSeason, 17)
        // The adapter and layout manager are set once here, so the list is ready when a model with
        // items makes it visible.
        rvThisSeason.adapter = adapter
        rvThisSeason.setVerticalLayoutManager()
        // Fills the width and wraps the height, unless params were already set.
        layoutParams = layoutParams ?: LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
