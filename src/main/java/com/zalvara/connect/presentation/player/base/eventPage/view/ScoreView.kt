/*
 * Shows a match score inside a layout of two team logos and a score text. The constructor inflates
 * the layout into the view itself and builds the binding from the children it finds, so the
 * binding exists before anything is assigned to match. The setter of match writes the score text
 * through that binding. The team logos are held in the binding, but this class does not set them.
 */
package com.zalvara.connect.presentation.player.base.eventPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.zalvara.connect.presentation.databinding.MediaEventBinding

import com.zalvara.connect.R
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel

class ScoreView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Holds the inflated children and is public, so callers can reach the logos directly.
     */
    val binding: MediaEventBinding

    var match: SportBillyGetMatchModel? = null
        set(value) {
            // Assigning a model that is equal by equals changes nothing, so the text is not
            // rebuilt.
            if (field == value) return
            field = value
            // Both scores must be present. If either is null, the text keeps whatever it showed
            // before. For home 2 and away 1, the string resource is formatted with the arguments
            // "2" and "1".
            if (value?.score?.homeScore != null && value.score?.awayScore != null) {
                binding.tvScore.text =
                    resources.getString(
                        R.string.Player_MediaEvent_Board_text,
                        match?.score?.homeScore.toString(),
                        match?.score?.awayScore.toString()
                    )
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.media_event, this)
        // A required child missing from the inflated layout is a fatal layout error
        val awayTeamLogo = ViewBindings.findChildViewById<ImageView>(this, R.id.awayTeamLogo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.awayTeamLogo)
            )
        val homeTeamLogo = ViewBindings.findChildViewById<ImageView>(this, R.id.homeTeamLogo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.homeTeamLogo)
            )
        val tvScore = ViewBindings.findChildViewById<TextView>(this, R.id.tvScore)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tvScore)
            )
        binding = MediaEventBinding(this, awayTeamLogo, homeTeamLogo, tvScore)
        // This default applies only when no params exist yet. A parent that adds this view with
        // its own params replaces it.
        layoutParams = layoutParams ?: LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
