/*
 * Shows one showcase carousel card in one of three forms, chosen each time categoryItem is
 * assigned: an event with live or upcoming status, a countdown, or a promotional card with
 * optional title, subtitle and button. Init inflates showcase_poster_card into this view and keeps
 * its binding. Every setter branch works through binding?.apply, so once removeAllViews has
 * cleared the binding, later assignments change nothing. Each form shows its own container and
 * hides the other two.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalvara.connect.presentation.databinding.ShowcasePosterBinding
import app.network.callbacks.ChainedCallback
import app.poster.ShowcasePosterAction
import app.poster.ShowcasePosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.isEventStarted
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import viewanim.DelayedRunnable

class ShowcasePosterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    var binding: ShowcasePosterBinding? = null
    /**
     * Invoked with the item by the event badge, the countdown image and the promotional button,
     * each time before that form's own listener.
     */
    var primaryCallback: ChainedCallback? = null
    var secondaryCallback: ChainedCallback? = null
    var tertiaryCallback: ChainedCallback? = null
    // The showcase carousel's own click hooks, one per kind of showcase.
    var eventShowCaseListener: (() -> Unit)? = null
    var countdownClickListener: (() -> Unit)? = null
    var promotinalShowCaseListener: (() -> Unit)? = null
    private val viewHolderLazy = lazy { ShowcasePosterViewHolder(this) }
    val viewHolder: ShowcasePosterViewHolder by viewHolderLazy
    /**
     * Created on first read of timer from ShowcasePosterAction(this, 1); the cast is to a non-null
     * DelayedRunnable, so that first read throws if invoke returns null or another type.
     */
    private val timerLazy = lazy { ShowcasePosterAction(this, 1).invoke() as DelayedRunnable }
    val timer: DelayedRunnable? by timerLazy

    init {
        layoutParams = layoutParams
            ?: LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        val view = LayoutInflater.from(context).inflate(R.layout.showcase_poster_card, this)
        binding = ShowcasePosterBinding.bind(view)
    }

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            // Branches are tried in order: a non-empty epgId wins even when countdownDate is also
            // set, so the countdown form needs a null or empty epgId.
            when {
                // Event showcase
                !field?.epgId.isNullOrEmpty() -> binding?.apply {
                    ivShowcase.loadImageFromUrl(field?.imagePath ?: "")
                    ivShowcase.setOnClickListener(null)
                    // setOnClickListener(null) does not reset clickability, so it is cleared
                    // explicitly; in this form the badge, not the image, takes clicks.
                    ivShowcase.isClickable = false
                    llEventShowCase.makeMeVisible()
                    llPromotionalShowCase.makeMeGone()
                    llCountDownShowCase.makeMeGone()
                    btvTitle.text = field?.EPG?.title.toUpperCase()
                    btvSubtitle.text = field?.EPG?.subtitle.toUpperCase()
                    btvTitle.makeMeVisible()
                    btvSubtitle.makeMeVisible()

                    field.let {
                        val overlay = overlay
                        val ivPlay = ivPlay
                        val title = titleView
                        // Treated as upcoming when there is no start time or isEventStarted
                        // reports, against requestTime, that it has not started; otherwise the
                        // card gets live-now styling with the play icon.
                        if (it?.EPGStartTime == null || !it.EPGStartTime.isEventStarted(
                                field?.requestTime
                            )
                        ) {
                            ivPlay.makeMeGone()
                            overlay.backgroundTintList = ContextCompat.getColorStateList(
                                this@ShowcasePosterView.context,
                                R.color.transparent_bg
                            )
                            // The start time goes through convertDateTo, is turned into text and
                            // parsed as an ISO date-time; text in any other format makes parse
                            // throw DateTimeParseException.
                            val eventStart = LocalDateTime.parse(
                                field?.EPGStartTime.convertDateTo().toString(),
                                DateTimeFormatter.ISO_DATE_TIME
                            )
                            // Takes the first three letters of the English enum name, so a
                            // WEDNESDAY start gives WED regardless of locale.
                            val day = eventStart.dayOfWeek.name.substring(0, 3)
                            // LocalTime.toString prints HH:mm and adds seconds only when they are
                            // non-zero, so 20:30:00 becomes 20:30.
                            val date = eventStart.toLocalTime().toString()
                            title.text =
                                this@ShowcasePosterView.context.getString(
                                    R.string.turning_on_soon,
                                    GeneralUtils.concatThreeStrings(day, ", ", date)
                                )
                            // Upcoming text uses size 12 and live text uses 14, and the same view
                            // is reused across assignments, so each branch sets its own size.
                            title.textSize = 12f
                        } else {
                            ivPlay.makeMeVisible()
                            overlay.backgroundTintList = ContextCompat.getColorStateList(
                                this@ShowcasePosterView.context,
                                R.color.wolfSecondaryColor
                            )
                            title.text = this@ShowcasePosterView.context.getString(R.string.live_now)
                            title.textSize = 14f
                        }
                    }

                    leftBadge.setOnClickListener {
                        // field is read when the click happens, so the badge passes whichever item
                        // is assigned at that moment.
                        primaryCallback?.invoke(field)
                        eventShowCaseListener?.invoke()
                    }
                }

                // Countdown showcase
                !field?.countdownDate.isNullOrEmpty() -> binding?.apply {
                    ivShowcase.loadImageFromUrl(field?.imagePath ?: "")
                    llEventShowCase.makeMeGone()
                    llPromotionalShowCase.makeMeGone()
                    llCountDownShowCase.makeMeVisible()
                    // Only the countdown form makes the whole image clickable.
                    ivShowcase.setOnClickListener {
                        primaryCallback?.invoke(field)
                        countdownClickListener?.invoke()
                    }
                }

                // Promotional showcase
                field?.epgId == null && field?.countdownDate.isNullOrEmpty() -> binding?.apply {
                    ivShowcase.loadImageFromUrl(field?.imagePath ?: "")
                    ivShowcase.setOnClickListener(null)
                    ivShowcase.isClickable = false
                    // Title, subtitle and button are each hidden when null and shown with their
                    // text otherwise, so an empty string is still shown.
                    if (field?.title == null) {
                        btvPromotionalTitle.makeMeGone()
                    } else {
                        btvPromotionalTitle.makeMeVisible()
                        btvPromotionalTitle.text = field?.title
                    }
                    if (field?.subtitle == null) {
                        btvPromotionalSubtitleTitle.makeMeGone()
                    } else {
                        btvPromotionalSubtitleTitle.makeMeVisible()
                        btvPromotionalSubtitleTitle.text = field?.subtitle
                    }
                    if (field?.buttonLabel == null) {
                        btnPromotinal.makeMeGone()
                    } else {
                        btnPromotinal.makeMeVisible()
                        btnPromotinal.text = field?.buttonLabel
                    }
                    llEventShowCase.makeMeGone()
                    llPromotionalShowCase.makeMeVisible()
                    llCountDownShowCase.makeMeGone()
                    btnPromotinal.setOnClickListener {
                        primaryCallback?.invoke(field)
                        promotinalShowCaseListener?.invoke()
                    }
                }
            }

        }

    /**
     * Dropping the binding along with the views makes later categoryItem assignments skip all
     * their writes instead of touching the removed views.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
