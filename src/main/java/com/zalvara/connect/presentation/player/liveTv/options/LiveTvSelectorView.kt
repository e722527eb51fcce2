/*
 * Shows a horizontal list over a live TV player in one of two modes: the programme guide for one
 * channel, or the channels that have a programme airing now. The PlayerView constructor links the
 * panel to a player, sets the mode, records the playing channel and asks the hosting
 * BasePlayerActivity for guide data. The reply comes back in tvGuideResponse or channelsResponse,
 * which pick or filter items, pass them to the inner adapter and scroll toward the current entry.
 * The adapter binds rows from one AsyncListDiffer and judges what is current from the player's
 * clock. Row buttons seek the player, switch channel, or add and remove reminders.
 */
package com.zalvara.connect.presentation.player.liveTv.options

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentDate
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.getSecondDifference
import com.zalvara.connect.extensions.getTimeZoneUTC
import com.zalvara.connect.extensions.toMillis
import com.zalvara.connect.extensions.toMillisNonNull
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.toDate
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.databinding.ItemTvChannelBinding
import com.zalvara.connect.presentation.databinding.ItemTvGuideBinding
import com.zalvara.connect.presentation.databinding.ViewLiveTvSelectorBinding
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack
import com.zalvara.connect.extensions.checkAlarmPermission
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.isCurrent
import com.zalvara.connect.extensions.requestNotificationPermission
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Date
import com.zalvara.connect.extensions.toLocalDateTime

/**
 * The XML-style constructors never set type, and setType is private, so a panel built only from a
 * context keeps type null and shows no rows.
 */
class LiveTvSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Stays null until setType runs; getItemCount returns 0 while it is null, so getItemViewType,
     * which dereferences it with !!, is not reached for an empty list.
     */
    private var type: TvItemType? = null
    /**
     * A weak reference, so the panel does not keep the player alive. Every access goes through
     * getPlayerView and tolerates null; with no player, fetches, seeks and reminder clicks do
     * nothing.
     */
    private var playerViewReference: WeakReference<PlayerView?> = WeakReference(null)
    private val viewBinding: ViewLiveTvSelectorBinding
    /**
     * Holds the last guide programme list, refilled in place by update. getPrograms returns this
     * same object, so callers see later refills.
     */
    private val programs: ArrayList<EpgUi> = ArrayList()

    /**
     * The channel the guide is showing. onVisibilityChanged compares it with the player's channel
     * to decide whether to fetch again.
     */
    var channelId: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_tv_selector, this)
        viewBinding = ViewLiveTvSelectorBinding.bind(this)
        // Keeps params already set by a parent and otherwise fills the parent as a FrameLayout
        // child.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
        )

        viewBinding.closeButton.setOnClickListener {
            getPlayerView()?.closeOptions()
        }
    }

    /**
     * Order matters. Init blocks and property initializers run in declaration order, so
     * liveTvAdapter only exists once the primary constructor finishes; setType must therefore run
     * here and not in init. setType must also run before makeNetworkRequests, which branches on
     * type. channelId must be set before the reply arrives, because tvGuideResponse matches on it.
     */
    constructor(playerView: PlayerView, type: TvItemType) : this(playerView.context) {
        setPlayerView(playerView)
        setType(type)
        channelId = getVideoData()?.channelId
        makeNetworkRequests()
    }

    fun getPlayerView(): PlayerView? {
        return playerViewReference.get()
    }

    /**
     * Yields null when there is no player or its video data is of another kind; channel
     * comparisons then treat the playing channel id as null.
     */
    internal fun getVideoData(): LiveTvVideoData? {
        return getPlayerView()?.videoData?.let {
            if (it is LiveTvVideoData) it else null
        }
    }

    private fun setPlayerView(playerView: PlayerView) {
        playerViewReference = WeakReference(playerView)
    }

    /**
     * Installs a new horizontal LinearLayoutManager and the adapter on each call. The title passes
     * through parseAsHtml, so the string resources may hold markup. A null type gives an empty
     * title.
     */
    private fun setType(type: TvItemType) {
        this.type = type
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false,
        )
        viewBinding.recyclerView.adapter = liveTvAdapter

        val title = when (this.type) {
            TvItemType.TV_GUIDE -> resources.getString(R.string.live_tv_guide)
            TvItemType.TV_CHANNEL -> resources.getString(R.string.live_tv_channels)
            else -> ""
        }
        viewBinding.titleTextview.text = title.parseAsHtml()
    }

    fun getPrograms(): List<EpgUi> {
        return programs
    }

    /**
     * Both modes fetch the same guide data and differ only in the callback. If requestListener is
     * not a BasePlayerActivity, nothing is requested and the loading indicator keeps showing.
     */
    fun makeNetworkRequests() {
        when (type) {
            TvItemType.TV_GUIDE -> {
                (getPlayerView()?.requestListener as? BasePlayerActivity)?.requestTvGuide(::tvGuideResponse)
            }

            TvItemType.TV_CHANNEL -> {
                (getPlayerView()?.requestListener as? BasePlayerActivity)?.requestTvGuide(::channelsResponse)
            }
            else -> Unit
        }
    }

    /**
     * An error leaves the list and loading indicator as they were. A channel is kept when any
     * programme has start < now < end, both strict: with a programme from 10:00 to 11:00, a time
     * of exactly 10:00 does not keep it. A null current date drops every channel.
     */
    private fun channelsResponse(uiModel: TvGuideUi? = null, error: String? = null) {
        if (error != null) return

        val currentTime = getCurrentDate()
        var shownChannels: List<TvGuideItemUi>? = null
        viewBinding.apply {
            // Only channels with a program airing right now
            (uiModel?.items)
                ?.filterTo(ArrayList<TvGuideItemUi>()) { guide ->
                    val isContainTime = guide.epgList?.any {
                        val startTime = it.startTime.convertDateTo()
                        val endTime = it.endTime.convertDateTo()
                        currentTime != null && currentTime.isAfter(startTime) && currentTime.isBefore(endTime)
                    } ?: false

                    isContainTime
                }
                ?.let { channels ->
                    loading.fadeOut()
                    // The submitted list is kept so the scroll index refers to the filtered rows
                    // and not to the full model.
                    shownChannels = channels
                    liveTvAdapter.submitList(channels)
                }
        }

        // The index is taken from the filtered channel list that was submitted. A missing match
        // gives -1 and no scroll, and null items give 0.
        val scrollPosition =
            shownChannels?.map { it.channel }?.indexOfFirst { it?.id == getVideoData()?.channelId } ?: 0

        // The scroll target is two past the match: a match at index 3 scrolls toward position 5.
        if (scrollPosition >= 0) {
            viewBinding.recyclerView.smoothScrollToPosition(scrollPosition + 2)
        }
    }

    /**
     * Takes the first item whose channel id equals channelId. With no match nothing is submitted
     * and the loading indicator stays up. tvGuideItem is set before submitList so bound rows can
     * read that channel's logo.
     */
    private fun tvGuideResponse(uiModel: TvGuideUi? = null, error: String? = null) {
        if (error != null) return

        val guide = (uiModel?.items)?.firstOrNull {
            it.channel?.id == channelId
        }

        guide?.let {
            viewBinding.apply {
                loading.fadeOut()
                liveTvAdapter.tvGuideItem = guide
                liveTvAdapter.submitList(guide.epgList)
            }

            // Refills programs from the same epgList that was submitted, so the scroll index below
            // lines up with the adapter rows. A null epgList leaves programs with its previous
            // contents.
            guide.epgList?.let { programs.update(it) }
            // The current time is the player's position when available, otherwise the present UTC
            // time in millis. It is read again for each programme inside the lambda.
            val scrollPosition = programs.indexOfFirst { program ->
                val currentTime =
                    getPlayerView()?.currentTime ?: getCurrentTime(getTimeZoneUTC().toZoneId()).toMillisNonNull()
                program.isCurrent(currentTime)
            }

            // No airing programme gives -1 and no scroll.
            if (scrollPosition < 0) return
            viewBinding.recyclerView.smoothScrollToPosition(scrollPosition + 2)
        }
    }

    /**
     * Clears and refills the same list object instead of replacing it.
     */
    private fun ArrayList<EpgUi>.update(programs: List<EpgUi>) {
        clear()
        addAll(programs)
    }

    /**
     * fadeIn runs on every layout pass, not only the first one.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewBinding.recyclerView.fadeIn()
    }

    /**
     * In guide mode with a changed channel, this fetches again and shows the loading indicator. In
     * every other case, including channel mode always, all rows are rebound so the time-based
     * marks, buttons and progress follow the clock.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE && getPlayerView() != null) {
            if (getVideoData()?.channelId != channelId && type != TvItemType.TV_CHANNEL) {
                channelId = getVideoData()?.channelId
                makeNetworkRequests()
                viewBinding.loading.fadeIn()
            } else {
                liveTvAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * One adapter serves both modes. The row kind comes from the panel's type, not from each item,
     * so all rows in a list share one holder class. Both list kinds go through a single
     * AsyncListDiffer<Any>.
     */
    private val liveTvAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // This and channelList remember the last list submitted in each mode, so an equal list can
        // be skipped.
        var tvGuideList: List<EpgUi>? = null
        var tvGuideItem: TvGuideItemUi? = null
        var channelList: ArrayList<TvGuideItemUi>? = null

        // Compares with List equals, so a new list with equal contents is not resubmitted.
        // Otherwise the differ computes changes off the main thread before updating rows.
        fun submitList(guideList: List<EpgUi>?) {
            if (tvGuideList != guideList) {
                tvGuideList = guideList
                recyclerListDiffer.submitList(guideList)
            }
        }

        fun submitList(channelList: ArrayList<TvGuideItemUi>) {
            if (this.channelList != channelList) {
                this.channelList = channelList
                recyclerListDiffer.submitList(channelList as List<Any>)
            }
        }

        // Item sameness is decided by the callback from getDiffUtilCallBack.
        private val recyclerListDiffer = AsyncListDiffer<Any>(this, getDiffUtilCallBack())

        // Both modes count the differ's current list; a null type gives 0 rows.
        override fun getItemCount(): Int {
            return when (type) {
                TvItemType.TV_GUIDE -> recyclerListDiffer.currentList.size
                TvItemType.TV_CHANNEL -> recyclerListDiffer.currentList.size
                else -> 0
            }
        }

        // The enum value is the view type, which onCreateViewHolder maps back: 1 becomes a channel
        // row and anything else a guide row.
        override fun getItemViewType(position: Int): Int {
            return type!!.value
        }

        inner class TvGuideViewHolder(val binding: ItemTvGuideBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class TvChannelViewHolder(val binding: ItemTvChannelBinding) :
            RecyclerView.ViewHolder(binding.root)

        // Default margins are start 15dp and end 0. The first row gets a 30dp start, and the last
        // row gets a 30dp end. With a single row, the position 0 branch matches first, so its end
        // margin stays 0.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var startMargin: Int = 15.dpToPx(context)
            var endMargin = 0
            when (position) {
                0 -> {
                    startMargin = 30.dpToPx(context)
                    endMargin = 0
                }

                itemCount - 1 -> {
                    endMargin = 30.dpToPx(context)
                }
            }

            if (holder is TvGuideViewHolder) {
                val mainLayoutParam = (holder.binding.rootView.layoutParams as RecyclerView.LayoutParams).apply {
                    marginStart = startMargin
                    marginEnd = endMargin
                }

                holder.binding.rootView.layoutParams = mainLayoutParam

                val guideList = recyclerListDiffer.currentList as? List<EpgUi> ?: return
                val program = guideList[position]

                val startTime = program.startTime?.convertDateTo()
                val endTime = program.endTime?.convertDateTo()

                val timeLabel = resources.getString(
                    R.string.live_tv_program_range,
                    "${startTime?.formatDateAs("HH")}:${startTime?.formatDateAs("mm")}",
                    "${endTime?.formatDateAs("HH")}:${endTime?.formatDateAs("mm")}",
                )

                holder.binding.apply {
                    timeText.text = timeLabel
                    tvGuideItem?.channel?.logo?.let {
                        channelLogo.loadImageFromUrl(it)
                    }
                    tvGuideTitle.text = program.title
                    tvGuideDescription.text = program.subtitle.toUpperCase()

                    // Uses the player's position when it exists, otherwise the present UTC time in
                    // millis. Playable means that moment falls inside this programme.
                    val currentTime = getPlayerView()
                        ?.currentTime
                        ?: getCurrentTime(getTimeZoneUTC().toZoneId()).toMillisNonNull()
                    val playable = program.isCurrent(currentTime)
                    // isPlayable is true only when the programme starts after the player's
                    // minTime; a null start gives false.
                    val isPlayable = startTime?.isAfter(getPlayerView()?.minTime?.toLocalDateTime()) ?: false

                    // Live programmes show one of two marks: activeLiveView when airing at the
                    // player's time, and liveView otherwise.
                    activeLiveView.visibility =
                        if (program.isLive == true && playable) VISIBLE else GONE
                    liveView.visibility =
                        if (program.isLive == true && !playable) VISIBLE else GONE
                    statusText.visibility = if (playable) VISIBLE else GONE

                    // Play shows for a programme not airing now, whose start has passed on the
                    // device clock and which isPlayable allows; a missing start counts as 0 and so
                    // has passed. Reminder shows for a future start not already reminded. For
                    // example, at 17:00 a programme from 18:00 to 19:00 offers a reminder, and at
                    // 20:00 it offers play if it starts after minTime. Note that playable uses the
                    // player clock while these checks use the device clock.
                    val setPlayButtonVisibility =
                        !playable && (program.startTime?.toDate()?.time ?: 0L) <= Date().time && isPlayable
                    val setReminderButtonVisibility =
                        !playable && (program.startTime?.toDate()?.time ?: 0L) > Date().time && !program.isInReminder
                    playButton.visibility = if (setPlayButtonVisibility) VISIBLE else GONE
                    reminderButton.visibility =
                        if (setReminderButtonVisibility) VISIBLE else GONE
                    // The reminder-set mark shows whenever a reminder exists, unless the play
                    // button is showing.
                    reminderSetView.visibility =
                        if (program.isInReminder && !setPlayButtonVisibility) VISIBLE else GONE

                    // Runs only when checkAlarmPermission passes. It stores the programme on the
                    // activity, adds the reminder in the view model, then asks for notification
                    // permission; the trailing lambda adds the reminder event.
                    reminderButton.setOnClickListener {
                        getPlayerView()?.requestListener?.let {
                            val activity = it as BasePlayerActivity
                            if (activity.checkAlarmPermission()) {
                                activity.reminderEpgData = program
                                activity.viewModel.addReminder(program)
                                activity.requestNotificationPermission(
                                    activity,
                                    message = activity.getString(R.string.tv_guide_reminders_permission_message),
                                    positiveButtonText = activity.getString(R.string.tv_guide_reminders_permission_yes),
                                    negativeButtonText = activity.getString(R.string.tv_guide_reminders_permission_no),
                                    launcher = activity.permissionLauncher,
                                ) {
                                    activity.addReminderEvent(program)
                                }
                            }
                        }
                    }

                    // Tapping the set mark removes this programme's reminder through the
                    // activity's view model.
                    reminderSetView.setOnClickListener {
                        getPlayerView()?.requestListener?.let {
                            it as BasePlayerActivity
                            it.viewModel.removeReminder(program)
                        }
                    }

                    // The first and last '-' in the now-playing string are each drawn as a play
                    // icon by a one-character ImageSpan. If the string has only one dash, both
                    // spans cover that same character. Setting selected lets TextView run marquee
                    // scrolling if the layout enables it.
                    if (playable) {
                        val nowPlaying = context.getString(R.string.tv_guide_now_playing)
                        val spannableString = SpannableStringBuilder(nowPlaying)
                        val firstDashIndex = nowPlaying.indexOfFirst { it.toString() == "-" }
                        val lastDashIndex = nowPlaying.indexOfLast { it.toString() == "-" }

                        if (firstDashIndex >= 0) {
                            spannableString.setSpan(
                                ImageSpan(context, R.drawable.ic_play_ghost),
                                firstDashIndex,
                                firstDashIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                            )
                        }
                        if (lastDashIndex >= 0) {
                            spannableString.setSpan(
                                ImageSpan(context, R.drawable.ic_play_ghost),
                                lastDashIndex,
                                lastDashIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                            )
                        }
                        statusText.setText(
                            spannableString,
                            TextView.BufferType.NORMAL,
                        )
                        statusText.isSelected = true

                        mainLayout.setBackgroundColor(resources.getColor(R.color.bright_purple, context.theme))
                    } else {
                        mainLayout.setBackgroundColor(resources.getColor(R.color.bg_dark_purple, context.theme))
                    }

                    // Converts the start time to UTC, then to epoch seconds times 1000, giving
                    // millis for seekTo. A start of 12:00:00 UTC seeks to that second exactly. The
                    // options close only if a time was found.
                    playButton.setOnClickListener {
                        val progTime: Long? = program.startTime
                            ?.convertDateTo(targetTimeZone = getTimeZoneUTC())
                            ?.toEpochSecond(ZoneOffset.UTC)
                            ?.times(1000)
                        if (progTime != null) {
                            getPlayerView()?.seekTo(progTime)
                            getPlayerView()?.playerControlsView?.closeOptionView()
                        }
                    }
                }
            } else if (holder is TvChannelViewHolder) {
                val mainLayoutParam = (holder.binding.rootView.layoutParams as RecyclerView.LayoutParams).apply {
                    marginStart = startMargin
                    marginEnd = endMargin
                }

                holder.binding.rootView.layoutParams = mainLayoutParam

                // Binds one channel row from the differ's list at this position.
                val channels = recyclerListDiffer.currentList as? List<TvGuideItemUi> ?: return

                val videoDataChannelId = getVideoData()?.channelId
                // The playing channel gets the live mark and status text, while other rows show
                // the time label and a play button.
                val isCurrentChannel =
                    videoDataChannelId == channels[position].channel?.id

                // For the playing channel, the programme shown is the one current at the player's
                // position, which may lag real time. Other channels use the present UTC time. If
                // none matches, the last programme in the list is shown.
                val program = channels[position].epgList?.firstOrNull {
                    val currentTime = if (isCurrentChannel) {
                        getPlayerView()
                            ?.currentTime
                            ?: getCurrentTime(getTimeZoneUTC().toZoneId()).toMillisNonNull()
                    } else {
                        getCurrentTime(getTimeZoneUTC().toZoneId()).toMillisNonNull()
                    }
                    it.isCurrent(currentTime)
                } ?: channels[position].epgList?.lastOrNull()

                // Declared outside the binding block so the progress step below can read them.
                var startTime: LocalDateTime? = null
                var endTime: LocalDateTime? = null

                holder.binding.apply {
                    currentProgramName.text = program?.title
                    tvGuideDescription.text = program?.subtitle.toUpperCase()

                    channels[position].channel?.logo?.let {
                        channelLogo.loadImageFromUrl(it)
                    }
                    liveMark.visibility = if (isCurrentChannel) VISIBLE else GONE
                    statusText.visibility = if (isCurrentChannel) VISIBLE else GONE
                    timeText.visibility = if (isCurrentChannel) GONE else VISIBLE
                    playButton.visibility = if (isCurrentChannel) GONE else VISIBLE

                    startTime = program?.startTime?.convertDateTo()
                    endTime = program?.endTime?.convertDateTo()

                    // The same label goes to timeText for other channels, or into the status
                    // marquee for the playing one.
                    val timeLabel = resources.getString(
                        R.string.live_tv_program_range,
                        "${startTime?.formatDateAs("HH")}:${startTime?.formatDateAs("mm")}",
                        "${endTime?.formatDateAs("HH")}:${endTime?.formatDateAs("mm")}",
                    )

                    if (isCurrentChannel) {
                        mainLayout.setBackgroundColor(resources.getColor(R.color.bright_purple, context.theme))

                        program?.let {
                            val nowPlaying = resources.getString(R.string.live_tv_channel_now_playing)
                            val text = resources.getString(
                                R.string.live_tv_channel_status,
                                timeLabel,
                            )
                            // Builds "nowPlaying - label - nowPlaying" in legacy HTML mode. Its
                            // first and last dashes then become play icons, as in guide rows.
                            val liveStatusText = Html.fromHtml(
                                "$nowPlaying  -  $text  -  $nowPlaying",
                                Html.FROM_HTML_MODE_LEGACY,
                            )
                            val spannableString = SpannableStringBuilder(liveStatusText)
                            val firstDashIndex = liveStatusText.indexOfFirst { it.toString() == "-" }
                            val lastDashIndex = liveStatusText.indexOfLast { it.toString() == "-" }

                            if (firstDashIndex >= 0) {
                                spannableString.setSpan(
                                    ImageSpan(context, R.drawable.ic_play_ghost),
                                    firstDashIndex,
                                    firstDashIndex + 1,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                )
                            }
                            if (lastDashIndex >= 0) {
                                spannableString.setSpan(
                                    ImageSpan(context, R.drawable.ic_play_ghost),
                                    lastDashIndex,
                                    lastDashIndex + 1,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                )
                            }

                            // Clearing and then setting selected around setText resets the
                            // selected state after the text changes.
                            statusText.isSelected = false
                            statusText.setText(spannableString, TextView.BufferType.NORMAL)
                            statusText.isSelected = true
                        }
                    } else {
                        mainLayout.setBackgroundColor(resources.getColor(R.color.bg_dark_purple, context.theme))
                        if (program != null) {
                            timeText.text = timeLabel
                        }
                    }

                    // Elapsed and remaining seconds of the program give its progress
                    val currentTime = (
                        if (isCurrentChannel) {
                            startTime?.let {
                                val time = getPlayerView()?.currentTime?.toLocalDateTime() ?: LocalDateTime.now()
                                it.getSecondDifference(time)
                            }
                        } else {
                            startTime?.getSecondDifference(LocalDateTime.now())
                        }
                        ) ?: 0L

                    // Total is the remaining seconds to the end plus the elapsed seconds, and
                    // progress is elapsed divided by total times 100. Example: a programme from
                    // 10:00 to 11:00 viewed at 10:15 gives 900 elapsed and 2700 remaining, so 3600
                    // total and progress 25. When both are 0, 0/0 gives NaN, which toInt turns
                    // into 0.
                    val total = (
                        if (isCurrentChannel) {
                            val time = getPlayerView()?.currentTime?.toLocalDateTime() ?: LocalDateTime.now()
                            // With no end time, remaining is measured from the player's time to
                            // now, which is 0 when the player has no time.
                            if (endTime == null) {
                                time.getSecondDifference(LocalDateTime.now())
                            } else {
                                time.getSecondDifference(endTime!!)
                            }
                        } else {
                            LocalDateTime.now().getSecondDifference(endTime ?: LocalDateTime.now())
                        }
                        ) + currentTime

                    (programProgress as ProgressBar).progress = ((currentTime.toFloat() / total) * 100).toInt()

                    // Another channel's row switches the player to that channel.
                    playButton.setOnClickListener {
                        // Builds new LiveTvVideoData from this row's programme. It loads only when
                        // the player's context is a PlayerActivity, then closes the options.
                        if (program != null) {
                            (getPlayerView()?.context as? PlayerActivity)?.loadVideoData(LiveTvVideoData(program))
                            getPlayerView()?.playerControlsView?.closeOptionView()
                        }
                    }
                }
            }
        }

        // Inflates a row against the parent without attaching it, so onBindViewHolder can cast its
        // layoutParams to RecyclerView.LayoutParams and set margins.
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                TvItemType.TV_CHANNEL.value -> TvChannelViewHolder(
                    ItemTvChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
                else -> TvGuideViewHolder(
                    ItemTvGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }
        }
    }

    /**
     * The values double as RecyclerView view type ids, so they must stay distinct.
     */
    enum class TvItemType(val value: Int) {
        TV_GUIDE(0),
        TV_CHANNEL(1),
    }
}
