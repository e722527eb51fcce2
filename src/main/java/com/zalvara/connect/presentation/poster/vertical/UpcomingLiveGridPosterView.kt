/*
 * Renders one upcoming-live grid poster: the view inflates its own binding into itself and redraws
 * from a CategoryUiItem each time categoryItem is assigned. The formatted start date is set first;
 * then tablets show poster, subtitle and footer, while phones pick between two team logos with
 * names and a single title, based on homeTeamName. The init block adds wrap-content layout params
 * only when none exist yet.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.formatUpcomingLiveDate
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.databinding.UpcomingLiveGridPosterBinding
import com.zalvara.connect.extensions.isTablet
import app.poster.UpcomingLiveGridPosterViewHolder

class UpcomingLiveGridPosterView @JvmOverloads constructor(
   context: Context,
   attributeSet: AttributeSet? = null,
   ) : ConstraintLayout(context, attributeSet) {
   /**
    * Passing this as the parent attaches the inflated layout directly to this view; the nullable
    * views exist only in some layout variants.
    */
   val binding = UpcomingLiveGridPosterBinding.inflate(LayoutInflater.from(context), this)
   /**
    * Built only on first access.
    */
   val viewHolder: UpcomingLiveGridPosterViewHolder by lazy { UpcomingLiveGridPosterViewHolder(this) }
   /**
    * Null is accepted: the date title is cleared, and on phones a null item takes the no-home-team
    * path because isNullOrEmpty is true for null.
    */
   var categoryItem: CategoryUiItem? = null
      set(value) {
         field = value
         with(binding) {
            title.text = value?.eventStartTime?.formatUpcomingLiveDate()
            // Tablet layout shows the poster, phone layout shows the team logos
            if (context.isTablet()) {
               // On tablets each field is written only when non-null, so a missing value leaves
               // what an earlier item displayed.
               value?.poster?.let { imagePremiumIcon?.loadImageFromUrl(it) }
               value?.subtitle?.let { subTitle?.text = it.toUpperCase() }
               value?.title?.let {footer?.text = it }
            } else {
               frame?.text = value?.subtitle?.toUpperCase()
               // Example: homeTeamName "" takes the title-only path, with both logos and the
               // away-name view hidden.
               if (value?.homeTeamName.isNullOrEmpty()) {
                  // The title may wrap to two lines because the team rows it would share space
                  // with are gone.
                  subtitle?.maxLines = 2
                  ivFirstTeam.makeMeGone()
                  ivSecondTeam.makeMeGone()
                  content?.makeMeGone()
                  subtitle?.text = value?.title
               } else {
                  subtitle?.maxLines = 1
                  subtitle?.text =  value?.homeTeamName
                  content?.text = value?.awayTeamName
                  // Both branches set visibility explicitly, so a view reused after the title-only
                  // state becomes complete again.
                  ivFirstTeam.makeMeVisible()
                  subtitle?.makeMeVisible()
                  ivSecondTeam.makeMeVisible()
                  content?.makeMeVisible()
                  // A missing logo URL is passed as an empty string rather than null.
                  ivFirstTeam.loadImageFromUrl(value?.homeTeamLogo ?: "")
                  ivSecondTeam.loadImageFromUrl(value?.awayTeamLogo ?: "")
               }
            }
         }
      }

   init {
      // Keeps any params already present; otherwise wraps content in both directions.
      layoutParams = layoutParams ?: ConstraintLayout.LayoutParams(
         ConstraintLayout.LayoutParams.WRAP_CONTENT,
         ConstraintLayout.LayoutParams.WRAP_CONTENT
      )
   }
}
