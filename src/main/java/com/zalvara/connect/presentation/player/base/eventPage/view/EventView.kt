/*
 * Renders one match event as a row. The event setter rebinds the background, the player names or
 * kick-off label, a formatted minute, a side-specific icon and a watch indicator from an Event.
 * The layout is inflated and its children are collected into a binding during construction, before
 * the init block sets a 56dp default height and a themed touch-feedback foreground. Icons come
 * from getEventDrawable, which maps event types to drawables and swaps goal and card icons when
 * the event was cancelled by VAR. A view holder wrapping this view is created on first access to
 * viewHolder.
 */
package com.zalvara.connect.presentation.player.base.eventPage.view

import eventbinding.EventViewBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.domain.models.sportbilly.event.Event
import com.zalvara.connect.domain.models.sportbilly.event.Event.EventPeriod
import com.zalvara.connect.domain.models.sportbilly.event.Event.EventTeamSide
import com.zalvara.connect.domain.models.sportbilly.event.Event.EventType
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.fade
import app.eventview.EventViewHolder

/**
 * Represents a game event view.
 *
 */
class EventView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    /* context = */
    context,
    /* attrs = */
    attrs
) {
    /**
     * Initialized as a property, so inflation finishes before the init block runs and before any
     * event is assigned; the setter relies on every child being present.
     */
    private val binding: EventViewBinding = inflateBinding()

    /**
     * Created on the first read of viewHolder and reused afterwards, so every caller gets the same
     * holder for this view.
     */
    private val viewHolderLazy =
        lazy(
            initializer = {
                EventViewHolder(
                    eventView = binding.root
                )
            }
        )

    /**
     * Assigning the same event again returns early without touching any view. Each branch resets
     * the views it may change before filling them, so a reused row keeps no names, icons or
     * visibility from an earlier event.
     */
    var event: Event? = null
        set(
            viewModel
        ) {

            if (field == viewModel)
                return
            field = viewModel
            // The watch indicator is shown only when watchable is true; a null event and a false
            // flag both hide it.
            binding.watchView.fade(viewModel?.watchable == true)
            // From here on, event reads the new value through the getter, because the field has
            // already been assigned. A null event is not KickOff, so it takes the player-name
            // branch with every name blank.
            if (event?.findEventType() == EventType.KickOff) {
                binding.backgroundView.setBackgroundColor(
                    resources.getColor(
                        2131099685,
                        context.theme
                    )
                )
                // Show kick-off label
                binding.homePlayerLayout.visibility = View.GONE
                binding.awayPlayerLayout.visibility = View.GONE
                binding.kickOffTextView.visibility = View.VISIBLE
                binding.kickOffTextView.text = event?.getKickOffLabel()
            } else {
                binding.backgroundView.setBackgroundColor(
                    resources.getColor(
                        2131099686,
                        context.theme
                    )
                )
                // Show player name
                binding.homePlayerLayout.visibility = VISIBLE
                binding.awayPlayerLayout.visibility = VISIBLE
                binding.kickOffTextView.visibility = View.GONE
                // Names are cleared and secondary names hidden first, so a change of side or a
                // missing secondary name leaves nothing from the previous bind.
                binding.awayMainPlayerName.text = ""
                binding.secondaryAwayPlayerName.text = ""
                binding.homeMainPlayerName.text = ""
                binding.secondaryHomePlayerName.text = ""
                binding.secondaryHomePlayerName.visibility = View.GONE
                binding.secondaryAwayPlayerName.visibility = View.GONE
                // Only the main name on the event's own side is filled, and the other side stays
                // empty; with no team side both sides stay blank.
                when (event?.findEventTeamSide()) {
                    EventTeamSide.Home -> {
                        binding.homeMainPlayerName.text = event?.getMainPlayerName()
                        // set secondary player name if exists
                        event?.getSecondaryPlayerName()?.also {
                            binding.secondaryHomePlayerName.text = it
                            binding.secondaryHomePlayerName.visibility = VISIBLE
                        }
                    }

                    EventTeamSide.Away -> {
                        binding.awayMainPlayerName.text = event?.getMainPlayerName()
                        // set secondary player name if exists
                        event?.getSecondaryPlayerName()?.also {
                            binding.secondaryAwayPlayerName.text = it
                            binding.secondaryAwayPlayerName.visibility = VISIBLE
                        }
                    }

                    else -> null
                }
            }

            // Set minute
            event?.also { event ->
                val minuteToShow =
                    if (event.findEventType() == EventType.KickOff) event.minute else event.officialTime
                // Kick-off events use minute and all others officialTime. Added time is written
                // from the end of the period: first half 47 gives 45+2, second half 93 gives 90+3,
                // exactly 45 or 90 prints plainly, 7 is padded to 07, and a minute in any other
                // period, such as 105, prints as is. A null minute gives an empty string.
                val additionalTime: String = when {
                    minuteToShow != null && event.findPeriod() == EventPeriod.FirstHalf && minuteToShow > 45 -> "45+${minuteToShow - 45}"
                    minuteToShow != null && event.findPeriod() == EventPeriod.SecondHalf && minuteToShow > 90 -> "90+${minuteToShow - 90}"
                    minuteToShow != null -> minuteToShow.toString().padStart(2, '0')
                    else -> ""
                }

                // The formatted minute is placed into a string resource template; this update runs
                // only when event is non-null.
                binding.minuteText.text = resources
                    .getString(
                        2132017676,
                        additionalTime
                    )
            }

            // Both icons are hidden before one side's icon is shown, so an event without a team
            // side shows no icon.
            binding.eventHomeIconImageView.visibility = View.GONE
            binding.eventAwayIconImageView.visibility = View.GONE
            when (event?.findEventTeamSide()) {
                // getEventDrawable returns null for kick-off, VAR or a missing type, which leaves
                // the shown icon view empty.
                EventTeamSide.Home -> {
                    // Set event icon
                    binding.eventHomeIconImageView.setImageDrawable(getEventDrawable(event))
                    binding.eventHomeIconImageView.visibility = VISIBLE
                }

                EventTeamSide.Away -> {
                    // Set event icon
                    binding.eventAwayIconImageView.setImageDrawable(getEventDrawable(event))
                    binding.eventAwayIconImageView.visibility = VISIBLE
                }

                else -> {

                }
            }
        }

    /**
     * Runs after binding and viewHolderLazy are initialized, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {

        // Layout params from the parent are kept; only a view without any gets full width and a
        // fixed height of 56dp.
        setLayoutParams(
            /* params = */
            layoutParams ?: ConstraintLayout.LayoutParams(
                /* width = */
                ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */
                context.dpToPx(56)
            )
        )

        // Clickable and focusable are set so that the selectable-item foreground below can show
        // pressed and focused states.
        isClickable = true
        isFocusable = true

        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground attribute to a drawable resource id,
        // following references, so the foreground matches the current theme.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        val foregroundDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(
            context.resources,
            outValue.resourceId,
            context.theme
        )
        foreground = foregroundDrawable
    }

    private fun inflateBinding(): EventViewBinding {
        // Inflating with this view as root attaches the children directly to it; each lookup below
        // throws a NullPointerException that names the resource if the child is absent.
        LayoutInflater.from(context).inflate(2131558785, /* root= */ this)
        val awayPlayerLayout = ViewBindings.findChildViewById(this, 2131361983) as LinearLayout?
            ?: throw missingView(2131361983)
        val backgroundView = ViewBindings.findChildViewById<View>(this, 2131361989)
            ?: throw missingView(2131361989)
        val divider = ViewBindings.findChildViewById<View>(this, 2131362478)
            ?: throw missingView(2131362478)
        val eventAwayIconImageView = ViewBindings.findChildViewById(this, 2131362535) as ImageView?
            ?: throw missingView(2131362535)
        val eventHomeIconImageView = ViewBindings.findChildViewById(this, 2131362536) as ImageView?
            ?: throw missingView(2131362536)
        val homePlayerLayout = ViewBindings.findChildViewById(this, 2131362659) as LinearLayout?
            ?: throw missingView(2131362659)
        val kickOffTextView = ViewBindings.findChildViewById(this, 2131362746) as TextView?
            ?: throw missingView(2131362746)
        val awayMainPlayerName =
            ViewBindings.findChildViewById(this, 2131362817) as TextView?
                ?: throw missingView(2131362817)
        val homeMainPlayerName = ViewBindings.findChildViewById(this, 2131362819) as TextView?
            ?: throw missingView(2131362819)
        val secondaryAwayPlayerName = ViewBindings.findChildViewById(this, 2131363168) as TextView?
            ?: throw missingView(2131363168)
        val secondaryHomePlayerName =
            ViewBindings.findChildViewById(this, 2131363169) as TextView?
                ?: throw missingView(2131363169)
        ViewBindings.findChildViewById(this, 2131363338) as LinearLayout?
            ?: throw missingView(2131363338)
        val minuteText = ViewBindings.findChildViewById(this, 2131363342) as TextView?
            ?: throw missingView(2131363342)
        val watchView = ViewBindings.findChildViewById(this, 2131363518) as TextView?
            ?: throw missingView(2131363518)
        // The binding's root is this view itself, which is also what the view holder receives.
        val binding = EventViewBinding(
            root = this,
            awayPlayerLayout = awayPlayerLayout,
            backgroundView = backgroundView,
            divider = divider,
            eventAwayIconImageView = eventAwayIconImageView,
            eventHomeIconImageView = eventHomeIconImageView,
            homePlayerLayout = homePlayerLayout,
            kickOffTextView = kickOffTextView,
            awayMainPlayerName = awayMainPlayerName,
            homeMainPlayerName = homeMainPlayerName,
            secondaryAwayPlayerName = secondaryAwayPlayerName,
            secondaryHomePlayerName = secondaryHomePlayerName,
            minuteText = minuteText,
            watchView = watchView
        )
        return binding
    }

    /**
     * Creates the exception without throwing it, so each caller can throw it inline;
     * getResourceName itself throws if the id is unknown to the resources.
     */
    private fun missingView(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Gets the related event drawable based on [event] details.
     */
    private fun getEventDrawable(event: Event?): Drawable? =
        when (event?.findEventType()) {
            // The when is an expression over every EventType plus null, so a new event type needs
            // a branch here. Goal events choose between two icons by cancelledByVAR, and a null
            // flag counts as not cancelled.
            EventType.Goal -> {

                val iconRes = if (event?.cancelledByVAR == true) {
                    2131231197
                } else {
                    2131231196
                }

                ResourcesCompat.getDrawable(
                    resources,
                    iconRes,
                    context.theme
                )
            }

            EventType.Substitution -> ResourcesCompat.getDrawable(
                resources,
                2131231426,
                context.theme
            )

            EventType.VotMinuteOfSilence -> ResourcesCompat.getDrawable(
                resources,
                2131231457,
                context.theme
            )

            // Card, Yellow and Red share one pair of icons, again chosen by cancelledByVAR.
            EventType.Card, EventType.Yellow, EventType.Red -> {
                val iconRes =
                    if (event?.cancelledByVAR == true)
                        2131231403
                    else
                        2131231402

                ResourcesCompat.getDrawable(
                    resources,
                    iconRes,
                    context.theme
                )
            }

            EventType.PenaltyMissed -> ResourcesCompat.getDrawable(
                resources,
                2131231235,
                context.theme
            )

            // Kick-off, VAR and a null type yield no drawable, which clears the icon view.
            EventType.KickOff, EventType.Var,
            null -> null
        }

    /**
     * Gets the event view holder associated with this view.
     */
    val viewHolder: EventViewHolder
        get() = viewHolderLazy.value

    /**
     * Uses GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
     */
    fun setDividerVisibility(isVisible: Boolean) {
        binding.divider.visibility = if (isVisible) VISIBLE else GONE
    }
}
