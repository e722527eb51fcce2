/*
 * Shows a competition logo or, when seeAll is true, a see-all view in its place. The item setter
 * only loads the logo and the seeAll setter only swaps visibility, so the two can be set in any
 * order.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CompetitionPosterBinding
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import app.poster.CompetitionPosterViewHolder

class CompetitionPosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        CompetitionPosterBinding.inflate(LayoutInflater.from(context),this)

    val viewHolder by lazy {
        CompetitionPosterViewHolder(this)
    }

    var categoryItem : CategoryUiItem? = null
    set(value) {
        field = value
        // A null item or a null logo leaves the image showing whatever was loaded before.
        field?.logo?.let { with(binding){
            ivCompetition.loadImageFromUrl(it)
        } }
    }

    var seeAll: Boolean = false
    set(value) {
        field = value
        when (value) {
            false -> binding.run {
                ivCompetition.makeMeVisible()
                btvSeeAll.makeMeGone()
            }
            true -> binding.run {
                ivCompetition.makeMeGone()
                btvSeeAll.makeMeVisible()
            }
        }
    }

    init {
        // Both dimensions fall back to wrap content here.
        layoutParams = layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

}
