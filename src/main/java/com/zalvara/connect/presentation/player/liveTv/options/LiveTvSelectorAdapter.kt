/*
 * Fills a RecyclerView in the live TV selector with either programme-guide rows or channel cards,
 * and the selector view's current item type decides which. Items are held in an AsyncListDiffer.
 * The item count and every bind read its current list, and the view type picks both the holder
 * that is created and the bind branch that runs. Binding asks the selector view for the player's
 * current time, the playing video data and the selected guide, so rows follow playback and not
 * only the wall clock. Each click listener built here is given the selector view, so taps are
 * routed back to it.
 */
package com.zalvara.connect.presentation.player.liveTv.options

import app.binding.HorizontalPosterBinding
import app.binding.PosterGridItemBinding
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.extensions.*
import adapter.ChannelViewHolder
import adapter.ItemClickListener
import adapter.LiveTvItemViewHolder
import adapter.PlayButtonClickListener
import adapter.TvGuideItemCallback
import java.time.LocalDateTime
import java.util.Date

/**
 * Keeps the selector view for resources, player state and click routing, and the context for dp
 * conversion, drawables and themed colours.
 */
class LiveTvSelectorAdapter(
    private val selectorView: LiveTvSelectorView,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pendingItems: ArrayList<*>? = null
    var guideItems: List<TvGuideItemUi>? = null
    /**
     * Its channel logo is drawn on every programme row. When it or its logo is null, no image is
     * loaded, so a recycled row keeps whatever image it showed before.
     */
    var selectedGuide: TvGuideItemUi? = null

    /**
     * RecyclerView only asks for a type when the count is above zero, and getItemCount returns
     * zero while itemType is null, so the non-null assertion is reached only with a type set.
     */
    override fun getItemViewType(position: Int) = selectorView.itemType!!.viewType

    /**
     * Diffs list updates off the main thread and notifies this adapter. Every bind and the count
     * read its currentList, so rows reflect the last list the differ committed.
     */
    private val differ = AsyncListDiffer(this, TvGuideItemCallback())

    /**
     * A null item type means no rows at all, even if the differ already holds a list.
     */
    override fun getItemCount() = selectorView.itemType?.let {
        differ.currentList.size
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add spacing at the start and end

        var marginStart = context.dpToPx(15) // Default margin
        var marginEnd = 0 // Default margin

        // Example with three rows: row 0 gets 30dp start and 0 end, row 1 gets 15dp start and 0
        // end, row 2 gets 15dp start and 30dp end. A lone row counts as first, so it gets only the
        // wider start margin.
        if (position == 0) {
            marginStart = context.dpToPx(30) // Margin for the first item
        } else if (position == itemCount - 1) {
            marginEnd = context.dpToPx(30) // Margin for the last item
        }


        val items = differ.currentList
        when (holder) {
            is LiveTvItemViewHolder -> {
                // Margins are written back on every bind because holders are recycled between
                // positions.
                val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams?.marginStart = marginStart
                layoutParams?.marginEnd = marginEnd
                holder.binding.root.layoutParams = layoutParams

                val epg = items[position] as EpgUi
                with(holder.binding) {
                    val startTime = epg.startTime?.convertDateTo()
                    val endTime = epg.endTime?.convertDateTo()
                    subtitleView.text = selectorView.resources.getString(
                        R.string.label_date_timeline,
                        "${startTime?.formatDateAs("HH")}:${startTime?.formatDateAs("mm")}",
                        "${endTime?.formatDateAs("HH")}:${endTime?.formatDateAs("mm")}"
                    )
                    selectedGuide?.channel?.logo?.let {
                        imageView.loadImageFromUrl(it)
                    }
                    metaView.text = epg.title
                    durationView.text = epg.subtitle.toUpperCase()
                    val playerView = selectorView.getPlayerView()
                    // The player's position is preferred, so rows match what is playing. Without a
                    // player, the current UTC time in millis is used instead.
                    val currentTime = playerView?.currentTime ?: getCurrentTime(
                        getTimeZoneUTC().toZoneId()
                    ).toMillis()
                    // True only when the player exposes a minimum time and the programme starts
                    // after it. A missing player, minimum or start time gives false, which blocks
                    // the play button below.
                    val comparison =
                        playerView?.minTime?.toLocalDateTime()?.let { startTime?.isAfter(it) } == true

                    val isCurrent = epg.isCurrent(currentTime)

                    // Live markers split on timing: leftFrame marks the live programme airing now,
                    // and rightFrame marks live programmes that are not current.
                    leftFrame.isVisible = epg.isLive == true && isCurrent
                    rightFrame.isVisible = epg.isLive == true && !isCurrent
                    titleView.isVisible = isCurrent
                    // Playable means not current, already started, and starting after the player's
                    // minimum. A null start counts as 0, so it passes the started check but fails
                    // comparison.
                    val isPlayable =
                        !isCurrent && (epg.startTime?.toDate()?.time ?: 0L) <= Date().time && comparison // For Playback
                    // Remindable means not current, starting in the future and not yet in a
                    // reminder. A null start counts as 0, so it is never remindable. Example: a
                    // programme an hour ahead with no reminder shows the share button.
                    val isRemindable =
                        !isCurrent && (epg.startTime?.toDate()?.time ?: 0L) > Date().time && !epg.isInReminder // For Reminder

                    playButton.isVisible = isPlayable
                    shareButton.isVisible = isRemindable
                    // Marks a reminder that is already set, and is hidden whenever the play button
                    // is shown.
                    divider.isVisible = epg.isInReminder && !isPlayable

                    // Listeners are reassigned on every bind, so a recycled row never acts on its
                    // previous programme. The trailing number tells ItemClickListener which
                    // control fired: 0 for share, 1 for divider.
                    shareButton.setOnClickListener(ItemClickListener(selectorView, epg, 0));
                    divider.setOnClickListener(ItemClickListener(selectorView, epg, 1));
                    // The background is set in both branches, so a recycled row drops the
                    // highlight of its previous programme.
                    if (isCurrent) {
                        val input = context.getString(R.string.text_on_18)

                        // Construct a SpannableStringBuilder to apply styles
                        val spannableString = SpannableStringBuilder(input)

// Find the positions of the first and last '-' characters
                        val firstIndex = input.indexOf("-")
                        // With a single '-', both indices point at it and both spans land on the
                        // same character. With none, both are -1 and no image is added.
                        val secondIndex = input.lastIndexOf("-")

// Apply ImageSpan at the first and last '-'
                        if (firstIndex >= 0) {
                            spannableString.setSpan(
                                ImageSpan(context, R.drawable.ic_reverse),
                                firstIndex,
                                firstIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        if (secondIndex >= 0) {
                            spannableString.setSpan(
                                ImageSpan(context, R.drawable.ic_reverse),
                                secondIndex,
                                secondIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        titleView.setText(spannableString, TextView.BufferType.NORMAL)
                        // Selecting the TextView is what lets a marquee ellipsize start scrolling.
                        titleView.isSelected = true
                        contentLayout.setBackgroundColor(selectorView.resources.getColor(R.color.gray13, context.theme))
                    } else {
                        contentLayout.setBackgroundColor(selectorView.resources.getColor(R.color.default_bg_color, context.theme))
                    }
                    playButton.setOnClickListener(ItemClickListener(epg, selectorView));
                }

            }

            is ChannelViewHolder -> {
                val layoutParams = holder.binding.overlay.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginStart = marginStart
                layoutParams.marginEnd = marginEnd
                holder.binding.overlay.layoutParams = layoutParams
                val vData = selectorView.getVideoData();
                // Matches the playing video's channel against this row's channel to decide whether
                // this card is the one on screen.
                val currentPlaying = vData?.channelId == items[position].channel?.id
                // Picks the programme airing at the reference time: player time for the playing
                // channel, UTC now otherwise. It falls back to the first guide entry, or to null
                // when the channel has no guide list.
                val currentIndexData =
                    items[position].epgList?.firstOrNull {
                        it.isCurrent(
                            if (currentPlaying) selectorView.getPlayerView()?.currentTime
                                ?: getCurrentTime(getTimeZoneUTC().toZoneId()).toMillis()
                            else getCurrentTime(getTimeZoneUTC().toZoneId()).toMillis()
                        )
                    } ?: items[position].epgList?.firstOrNull()


                holder.binding.apply {
                    titleView.text = currentIndexData?.title
                    ratingView.text = currentIndexData?.subtitle.toUpperCase()
                    items[position].channel?.logo?.let {
                        poster.loadImageFromUrl(it)
                    }
                    // The playing card shows the badge and the live subtitle. Other cards show the
                    // time range and the favourite button instead.
                    badgeCard.isVisible = currentPlaying;
                    subtitleView.isVisible = currentPlaying;
                    timeView.isVisible = !currentPlaying;
                    favoriteButton.isVisible = !currentPlaying;
                    val startTime = currentIndexData?.startTime?.convertDateTo()
                    val endTime = currentIndexData?.endTime?.convertDateTo()
                    // Same hour-and-minute range as on programme rows, reused below in the
                    // time-left text and the time view.
                    val duration = selectorView.resources.getString(
                        R.string.label_date_timeline,
                        "${startTime?.formatDateAs("HH")}:${startTime?.formatDateAs("mm")}",
                        "${endTime?.formatDateAs("HH")}:${endTime?.formatDateAs("mm")}"
                    );

                    if (currentPlaying) {
                        actionView?.setBackgroundColor(
                            selectorView.resources.getColor(
                                R.color.gray13,
                                context.theme
                            )
                        )
                        currentIndexData?.let {
                            val live = selectorView.resources.getString(R.string.text_live)
                            val timeStr = selectorView.resources.getString(
                                R.string.text_time_left, duration
                            )
                            // Html.fromHtml parses the joined text, so markup in the string
                            // resources is rendered rather than shown. The '-' separators are then
                            // swapped for images, as on programme rows.
                            val input = Html.fromHtml("$live  -  $timeStr  -  $live", 0)

                            // Construct a SpannableStringBuilder to apply styles
                            val spannableString = SpannableStringBuilder(input);

// Find the positions of the first and last '-' characters
                            val firstIndex = input.indexOf("-");
                            val secondIndex = input.lastIndexOf("-");

// Apply ImageSpan at the first and last '-'
                            if (firstIndex >= 0) {
                                spannableString.setSpan(
                                    ImageSpan(context, R.drawable.ic_reverse),
                                    firstIndex,
                                    firstIndex + 1,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }
                            if (secondIndex >= 0) {
                                spannableString.setSpan(
                                    ImageSpan(context, R.drawable.ic_reverse),
                                    secondIndex,
                                    secondIndex + 1,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }
                            // Selection is cleared before the new text is set and restored
                            // afterwards, so the marquee runs on the new text.
                            subtitleView.isSelected = false;
                            subtitleView.setText(spannableString, TextView.BufferType.NORMAL);
                            subtitleView.isSelected = true;
                        }

                    } else {
                        actionView?.setBackgroundColor(
                            selectorView.resources.getColor(
                                R.color.default_bg_color,
                                context.theme
                            )
                        )
                        // A card with no programme shows an empty time instead of a range.
                        timeView.text = currentIndexData?.let {
                            duration
                        } ?: ""
                    }
                    // Seconds elapsed since the programme started
                    val total = (if (currentPlaying) startTime?.getSecondDifference(
                        selectorView.getPlayerView()?.currentTime?.toLocalDateTime()
                            ?: LocalDateTime.now()
                    ) else startTime?.getSecondDifference(LocalDateTime.now()))
                        ?: 0L
                    // Seconds left until the programme ends
                    val progress = (if (currentPlaying) (selectorView.getPlayerView()?.currentTime?.toLocalDateTime()
                        ?: LocalDateTime.now()).getSecondDifference(
                        endTime
                            ?: LocalDateTime.now()
                    ) else LocalDateTime.now().getSecondDifference(endTime ?: LocalDateTime.now()))
                    // Share of the programme already past: elapsed over elapsed plus remaining.
                    // Example: 600 seconds in with 1800 left gives 600/2400 = 0.25, so 25. When
                    // both are 0, the float division yields NaN, and Kotlin's toInt turns NaN into
                    // 0.
                    progressBar.progress = (((total.toFloat() / (total + progress)) * 100)).toInt()
                    // Receives the whole list, the position and the chosen programme, so the click
                    // can act on this card's current entry.
                    favoriteButton.setOnClickListener(
                        PlayButtonClickListener(
                            items,
                            position,
                            currentIndexData,
                            selectorView
                        )
                    )
                }
            }
        }
    }

    /**
     * View type 0 gives a programme row and 1 a channel card. Any other value falls back to the
     * programme row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = when (viewType) {
        0 -> LiveTvItemViewHolder(
            PosterGridItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )

        // The channel card is inflated without attaching, leaving RecyclerView to add it.
        1 -> ChannelViewHolder(
            HorizontalPosterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        else -> LiveTvItemViewHolder(
            PosterGridItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

}
