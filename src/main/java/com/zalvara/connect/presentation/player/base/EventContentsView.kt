/*
 * Shows an event's detail panel: title and subtitle, team logos, a start-time tag, either a
 * countdown or a play layout, and a tabbed pager of related, timeline, stats and line-up pages.
 * setPlayerView should run before setEventContents, because setEventContents reads the player's
 * video data, adapter and poster view to fill in stream ids, titles and the time tag.
 * setEventContents then sorts the event into one of three states by its start and end times, and
 * either starts minutesTimer for a countdown or shows the play layout. Both timers call
 * updateCountdown, which hands over to secondsTimer within the final day and calls preparePlayer
 * once the start has passed.
 */
package com.zalvara.connect.presentation.player.base

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.hideWithAnim
import com.zalvara.connect.extensions.isTablet
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showWithAnim
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.luigiPlayer.player.PlayerAdapter
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.utils.Timer
import com.zalvara.connect.presentation.databinding.ViewVideoDetailBinding
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.custom_views.BeinPager
import app.ui.components.TabsPagerAdapter
import androidx.fragment.app.FragmentActivity
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.presentation.player.base.eventPage.fragment.LineUpFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.StatsFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlin.math.max

/**
 * Inflates view_video_detail into itself as root and, in init, takes match-parent layout params in
 * both directions.
 */
@Suppress("UNCHECKED_CAST")
class EventContentsView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Chosen by comparing the current time with the event's start and end: before the start is
     * PreMatch, after the end is PostMatch, anything else is LiveMatch.
     */
    enum class EpgState { PreMatch, LiveMatch, PostMatch }

    /**
     * Cached so repeated setEventContents calls attach one adapter; it is created only when the
     * context is a FragmentActivity, and it is dropped on detach.
     */
    var beinPagerAdapter: TabsPagerAdapter? = null

    /**
     * inflate attaches the layout to this view, so bind(this) finds the child views under this
     * root.
     */
    val viewBinding: ViewVideoDetailBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_video_detail, this)
        ViewVideoDetailBinding.bind(this)
    }

    /**
     * Both timers are built with the same arguments and run updateCountdown; which one is running
     * decides whether the day/hour/minute or the seconds display is kept current. Being lazy,
     * neither exists until first used.
     */
    private val minutesTimer: Timer by lazy { Timer(this, 1000L, true) { updateCountdown() } }
    private val secondsTimer: Timer by lazy { Timer(this, 1000L, true) { updateCountdown() } }

    /**
     * Last match given to bindMatch; an equal match makes bindMatch return early.
     */
    private var match: SportBillyGetMatchModel? = null
    /**
     * As a plain Java field it can be assigned directly, which skips setPlayerView and its
     * listener registration.
     */
    @JvmField
    var playerView: PlayerView? = null
    /**
     * Event last given to setEventContents; updateCountdown reads its start time on each tick.
     */
    private var eventContents: EventUiModel? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Both watch buttons go through the same preparePlayer path.
        viewBinding.watchLiveButton.setOnClickListener {
            preparePlayer()
        }

        viewBinding.watchFromStartButton.setOnClickListener {
            preparePlayer()
        }

        // Closes through the player's adapter; with no player set, the tap does nothing.
        viewBinding.backButton.setOnClickListener {
            playerView?.adapter?.close()
        }

        // Safe calls because these buttons are nullable in the binding, which view binding does
        // when a view is absent from some versions of the layout.
        viewBinding.showDetailsButton?.setOnClickListener {
            showDetails()
        }
        viewBinding.hideDetailsButton?.setOnClickListener {
            hideDetails()
        }
    }

    /**
     * Starts and shows the loading shimmer, or stops and hides it; setEventContents turns it off
     * first, so content replaces the placeholder as soon as data arrives.
     */
    fun configureShimmer(show: Boolean) {
        if (show) {
            viewBinding.shimmerLayout.startShimmer()
            viewBinding.shimmerContainer.makeMeVisible()
            viewBinding.shimmerLayout.makeMeVisible()
        } else {
            viewBinding.shimmerLayout.stopShimmer()
            viewBinding.shimmerContainer.makeMeGone()
            viewBinding.shimmerLayout.makeMeGone()
        }
    }

    /**
     * Does nothing when the event has no start time. Once the start has passed, the player is
     * prepared and the countdown stops.
     */
    private fun updateCountdown() {
        val now = getCurrentTime()
        val matchStartDateTime = eventContents?.EventStartTime?.convertDateTo() ?: return
        if (now.isAfter(matchStartDateTime)) {
            preparePlayer()
        }
        // Negative once the start has passed. E.g. 90,061 s left gives totalMinutes 1,501,
        // totalHours 25, days 1, then hours 1 and minutes 1, shown as 01 01 01.
        val diff = now.until(matchStartDateTime, ChronoUnit.SECONDS)
        val totalMinutes = diff / 60
        val totalHours = totalMinutes / 60
        // Clamped so a passed start gives 0 days, which sends control into the seconds branch
        // below.
        val days = max(totalHours / 24, 0L)

        // Within the final day this view switches to the seconds container, which shows the time
        // left to the second (none once started). Each secondsTimer tick returns here again.
        if (days == 0L) {
            viewBinding.daysContainer.visibility = View.GONE
            viewBinding.secondsContainer.visibility = View.VISIBLE
            // Clamped so the display reads 00:00:00 after the start instead of a negative time;
            // e.g. 3,725 s shows 01:02:05.
            val left = max(diff, 0L)
            viewBinding.secondsTextView.text = "%02d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60)
            // Stops minutesTimer so that from here only secondsTimer calls back.
            minutesTimer.stop()
            if (now.isAfter(matchStartDateTime)) secondsTimer.stop() else secondsTimer.start()
            return
        }

        // Hours left within the current day, 0 to 23.
        val hours = max(totalHours - 24 * days, 0L)
        // Less than a minute left still shows one minute
        val minutes = if (diff < 60L) 1L else totalMinutes - hours * 60 - 24 * days * 60

        // Each field is padded to two digits; 100 days or more prints in full.
        viewBinding.daysTextView.text = if (days < 10L) "0$days" else days.toString()
        viewBinding.hoursTextView.text = if (hours < 10L) "0$hours" else hours.toString()
        viewBinding.minutesTextView.text = if (minutes < 10L) "0$minutes" else minutes.toString()
    }

    /**
     * Releases the cached pager adapter so a later setEventContents builds a new one from the
     * current context.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        beinPagerAdapter = null
    }

    /**
     * Hides whichever overlay layout is showing, sliding it by its own height, then starts
     * playback. Reached from both watch buttons, from updateCountdown once the start passes, and
     * from outside callers.
     */
    fun preparePlayer(): Unit = with(viewBinding) {
        if (liveMatchPlayLayout.isVisible) {
            liveMatchPlayLayout.hideWithAnim(liveMatchPlayLayout.height)
        }
        if (preMatchTimeLayout.isVisible) {
            preMatchTimeLayout.hideWithAnim(preMatchTimeLayout.height)
        }
        // The view is already preparing while the event page shows, so its adapter loads the stream (play/play).
        playerView?.run { if (state == PlayerView.State.Idle) prepare() else adapter.prepare() }
        // Stops the day/hour/minute countdown once playback is requested.
        minutesTimer.stop()
    }

    /** Writes the event's start into the time tag: day, month and time, e.g. "16 Dec 20:00". */
    private fun writeTimeTag(start: LocalDateTime) {
        viewBinding.startTimeTextView.text = start.formatDateAs("dd MMM HH:mm")
    }

    /**
     * Skips a match equal to the one already bound. When the player's poster view is a
     * PlayerPosterView, copies the player's title and subtitle into the header in upper case.
     */
    fun bindMatch(match: SportBillyGetMatchModel) {
        if (this.match == match) {
            return
        }
        this.match = match

        // Only a PlayerPosterView carries the event read below; any other poster type leaves the
        // header untouched.
        val posterView = playerView?.adapter?.posterView as? PlayerPosterView
        if (posterView != null) {
            val currentMatch = this.match
            val title = playerView?.videoData?.title
            val titleSub = playerView?.videoData?.titleSub
            if (currentMatch != null) {
                (viewBinding.titleTextView as TextView?)?.text = title.toUpperCase()
                (viewBinding.titleSubTextView as TextView?)?.text = titleSub.toUpperCase()
                val start = posterView.event?.EventStartTime.convertDateTo()
                if (start != null) {
                    val now = getCurrentTime()
                    val end = posterView.event?.EventEndTime?.convertDateTo()
                    val epgState = when {
                        now.isBefore(start) -> EpgState.PreMatch
                        end != null && now.isAfter(end) -> EpgState.PreMatch
                        else -> EpgState.PreMatch
                    }
                }
            }
        }
    }

    /**
     * Accessor paired with setPlayerView for callers that use methods rather than the field.
     */
    fun getPlayerView(): PlayerView? {
        return playerView
    }

    /**
     * Each call adds a new listener to the given player, so passing the same player twice
     * registers two, and a replaced player keeps its listener.
     */
    fun setPlayerView(playerView: PlayerView?) {
        this.playerView = playerView
        // On any zoom change the show-details button is hidden; entering fullscreen also slides
        // the details panel back.
        playerView?.addListener(object : PlayerView.Listener {
            override fun onZoomStatusChanged(view: PlayerView, fullscreen: Boolean) {
                viewBinding.showDetailsButton?.makeMeGone()
                if (fullscreen) {
                    hideDetails()
                }
            }
        })
    }

    fun getEventContents(): EventUiModel? {
        return eventContents
    }

    /**
     * Main entry once event data arrives: fills missing stream ids, writes titles, poster, logos
     * and time tag, rebuilds the pager tabs, then picks the countdown or play layout. A null event
     * hides the logos and tag, then returns before the tabs, leaving timers and layouts as they
     * were.
     */
    fun setEventContents(eventUiModel: EventUiModel?) {
        configureShimmer(false)
        // Stored first so the following steps and later timer ticks read the new event.
        eventContents = eventUiModel
        (playerView?.videoData as? MatchVideoData).let { videoData ->
            if ((videoData?.id ?: "").isEmpty() && (videoData?.epgId ?: "").isEmpty()) {
                // The untagged video; when every video is tagged (a past event's replay), the first.
                (eventContents?.VodList?.find { it.videoTag == null } ?: eventContents?.VodList?.firstOrNull())?.let {
                    // Choosing a recording clears the channel and EPG ids so the video data points
                    // only at the recording.
                    videoData?.id = it.cmsContentId ?: ""
                    videoData?.vodId = it.id ?: ""
                    videoData?.channelId = null
                    videoData?.epgId = null
                }
                // The untagged airing is the event's feed; else the airing that is live now.
                (eventContents?.EpgList?.find { it.videoTag == null } ?: eventContents?.EpgList?.find { it.IsLive == true })?.let {
                    // A matching airing overrides any recording picked above and clears its ids,
                    // so an airing wins over a recording.
                    videoData?.channelId = it.channelId
                    videoData?.epgId = it.id
                    videoData?.id = ""
                    videoData?.vodId = ""
                }
            }
        }

        eventContents?.let {
            it.Title?.let { title ->
                playerView?.title = title
                (viewBinding.titleTextView as TextView?)?.text = title.toUpperCase()
            }
        }

        eventContents?.let {
            it.Subtitle?.let { subTitle ->
                playerView?.titleSub = subTitle
                (viewBinding.titleSubTextView as TextView?)?.text = subTitle
            }
        }
        playerView?.adapter?.updatePoster(eventContents?.Poster)

        ((playerView?.adapter as PlayerAdapter?)?.posterView as? PlayerPosterView)?.apply {
            val event = eventContents
            with(viewBinding) {
                // Logos and time tag show only when there is an event; the score views stay
                // invisible but keep their space.
                startTimeTextView.visibility = if (event != null) VISIBLE else GONE
                homeTeamImageView.visibility = if (event != null) VISIBLE else GONE
                awayTeamImageView.visibility = if (event != null) VISIBLE else GONE
                scoreTextView?.visibility = View.INVISIBLE
                scoreButton?.visibility = View.INVISIBLE
            }
            if (event != null) {
                // Stored on the poster view so bindMatch can later read the event's times from it.
                this.event = event
                (viewBinding.titleTextView as TextView?)?.text = event.Title.toUpperCase()
                (viewBinding.titleSubTextView as TextView?)?.text = event.Subtitle.toUpperCase()
                event.HomeTeamLogo?.let {
                    viewBinding.homeTeamImageView.loadImageFromUrl(
                        it,
                        null
                    )
                }
                event.AwayTeamLogo?.let {
                    viewBinding.awayTeamImageView.loadImageFromUrl(
                        it,
                        null
                    )
                }
                // When the start cannot be converted, the tag text and tint stay as they were.
                val startDateTime =
                    event.EventStartTime.convertDateTo()

                startDateTime?.let { start ->
                    val now = getCurrentTime()

                    val end =
                        event.EventEndTime?.convertDateTo()

                    val epgState = when {
                        // Same three-way split as near the end of setEventContents, except that
                        // here a missing start skips the block instead of counting as live.
                        now.isBefore(start) -> EpgState.PreMatch
                        end != null && now.isAfter(end) -> EpgState.PostMatch
                        else -> EpgState.LiveMatch
                    }

                    val startTimeTextView = viewBinding.startTimeTextView
                    when (epgState) {
                        EpgState.PreMatch -> {
                            writeTimeTag(start)
                        }

                        EpgState.LiveMatch -> {
                            viewBinding.liveTagView?.visibility = VISIBLE
                            if (context.isTablet()) writeTimeTag(start)
                            else {
                                // Phones show whole minutes since the start, rounded down; e.g.
                                // 2,999 s after the start gives 49.
                                startTimeTextView.text =
                                    resources.getString(
                                        R.string.player_live_time_tag,
                                        (LocalDateTime.from(start)
                                            .until(now, ChronoUnit.SECONDS) / 60).toString()
                                    )
                            }
                        }

                        EpgState.PostMatch -> {
                            writeTimeTag(start)
                        }
                    }

                    // Tablets keep a transparent tag background before and during the match, while
                    // phones tint it by state; PostMatch is black on both.
                    val timeDrawableColor = when (epgState) {
                        EpgState.PreMatch -> {
                            if (context.isTablet()) {
                                R.color.transparent
                            } else {
                                R.color.pre_match_primary_color
                            }
                        }

                        EpgState.LiveMatch -> {
                            if (context.isTablet()) {
                                R.color.transparent
                            } else {
                                R.color.live_tv_red
                            }
                        }

                        EpgState.PostMatch -> R.color.black
                    }

                    startTimeTextView.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context, timeDrawableColor
                        )
                }
            }
        }

        eventContents?.let {
            // Tabs are cleared first so that rebinding does not stack duplicates.
            with(viewBinding.beinPager as BeinPager) {
                clearTabs()

                addTab(context.getString(R.string.txt_header_related)) {
                    RelatedFragment().apply { event = it }
                }

                // optaId is read from SportBillyId and gomatchId from OptaId; the timeline tab
                // receives optaId as its event id.
                val optaId = it.SportBillyId
                val gomatchId = it.OptaId?.toInt()

                // Timeline, stats and line-up tabs need both ids non-null and non-zero; otherwise
                // only the Related tab is added.
                if (optaId != null && gomatchId != null && optaId != 0 && gomatchId != 0) {
                    addTab(context.getString(R.string.txt_header_timeline)) {
                        TimelineFragment().apply { eventId = optaId.toLong(); playerWidget = playerView }
                    }
                    addTab(context.getString(R.string.txt_header_stats)) {
                        StatsFragment()
                    }
                    addTab(context.getString(R.string.txt_header_line_up)) {
                        LineUpFragment()
                    }
                }


                setBackgroundColor(Color.TRANSPARENT)
                setTabBackgroundColor(Color.TRANSPARENT)

                // Reuses the cached adapter; with none cached and a context that is not a
                // FragmentActivity, null is attached.
                attachAdapter(beinPagerAdapter ?: (context as? FragmentActivity)?.let { TabsPagerAdapter(it) }?.also { beinPagerAdapter = it })
            }
        } ?: return

        // Both timers stop and the day display comes back, so a rebind starts from a known state
        // before the branch below restarts what it needs.
        minutesTimer.stop()
        secondsTimer.stop()

        viewBinding.daysContainer.visibility = View.VISIBLE
        viewBinding.secondsContainer.visibility = View.GONE


        val now = getCurrentTime()

        val start =
            eventContents?.EventStartTime?.convertDateTo()

        val end =
            eventContents?.EventEndTime?.convertDateTo()

        // Here a missing start falls through to LiveMatch unless the end has passed.
        val epgState = when {
            start != null && now.isBefore(start) -> EpgState.PreMatch
            end != null && now.isAfter(end) -> EpgState.PostMatch
            else -> EpgState.LiveMatch
        }


        when (epgState) {
            EpgState.PreMatch -> {
                // Only PreMatch starts a countdown; the other two states show the play layout at
                // once.
                minutesTimer.start(true)
                viewBinding.preMatchTimeLayout.showWithAnim()
                viewBinding.liveMatchPlayLayout.makeMeGone()
            }

            EpgState.LiveMatch -> {
                viewBinding.liveMatchPlayLayout.showWithAnim()
                viewBinding.preMatchTimeLayout.makeMeGone()
            }

            EpgState.PostMatch -> {
                viewBinding.liveMatchPlayLayout.showWithAnim() // a past event's replay is watched from here
                viewBinding.preMatchTimeLayout.makeMeGone()
            }
        }
    }

    /**
     * Slides the details container by animating its start margin from its current value to -474
     * dp, writing the layout params back on each frame so the container is laid out again.
     * Starting from the current margin means the slide begins wherever an earlier one left it.
     */
    internal fun showDetails() {
        val startMargin: Int = (viewBinding.detailsContainer?.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        val finalMargin = (-474).dpToPx(context)

        val animator = ValueAnimator.ofInt(startMargin, finalMargin).apply {
            addUpdateListener { valueAnimator ->
                val params = viewBinding.detailsContainer?.layoutParams as? MarginLayoutParams
                params?.marginStart = valueAnimator.animatedValue as Int
                viewBinding.detailsContainer?.layoutParams = params
            }
        }

        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(animator)
            start()
        }
    }

    /**
     * Counterpart of showDetails: animates the start margin from its current value back to 0,
     * started directly rather than through an AnimatorSet with an explicit interpolator.
     */
    private fun hideDetails() {
        val startMargin: Int = (viewBinding.detailsContainer?.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        ValueAnimator.ofInt(startMargin, 0).apply {
            addUpdateListener { valueAnimator ->
                val params = viewBinding.detailsContainer?.layoutParams as? MarginLayoutParams
                params?.marginStart = valueAnimator.animatedValue as Int
                viewBinding.detailsContainer?.layoutParams = params
            }
        }.start()
    }
}
